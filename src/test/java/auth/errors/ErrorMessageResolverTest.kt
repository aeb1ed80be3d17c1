/*
 * Uses a Robolectric context to call ErrorMessageResolver on four failures, one for each rule it
 * applies in turn.
 */
package auth.errors

import android.app.Application
import com.solsaren.exceptions.BackendBusinessException
import d7.ServiceError
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The message the offers screens show for a failed call: the server's own messages, the
 * error_description of an auth error body, else the default text.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorMessageResolverTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun serverMessagesThenAuthBodyThenDefault() {
        val business = BackendBusinessException(
            listOf(ServiceError(null, "Card already linked", "E1"), ServiceError("t", "Try later", "E2"))
        )
        // toUserMessage joins every service error's message with a newline in list order,
        // including the error whose first field is null.
        assertEquals("Card already linked\nTry later", ErrorMessageResolver.toUserMessage(context, business))
        // getErrorMessage gives only the first error's message.
        assertEquals("Card already linked", ErrorMessageResolver.getErrorMessage(business))

        val authBody = Exception("""{"error":"invalid_grant","error_description":"Session expired"}""")
        // A plain exception whose message is an auth JSON body yields its error_description.
        assertEquals("Session expired", ErrorMessageResolver.toUserMessage(context, authBody))

        // A blank error_description counts as absent, so the default text is shown.
        assertEquals(
            "Something went wrong. Please try again.",
            ErrorMessageResolver.toUserMessage(context, Exception("""{"error":"x","error_description":" "}"""))
        )
        // A message that is not JSON also gets the default text.
        assertEquals("Something went wrong. Please try again.", ErrorMessageResolver.toUserMessage(context, Exception("timeout")))
    }
}
