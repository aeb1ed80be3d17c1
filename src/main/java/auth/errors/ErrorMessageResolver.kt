/*
 * Turns any Throwable into text for the user: toUserMessage maps known exception types to their
 * own message or to string resources, and falls back to reading the exception message as a JSON
 * error body. Every failed or blank parse falls back to the generic error string. getErrorMessage
 * is separate; it returns only backend display messages, or null.
 */
package auth.errors

import android.content.Context
import com.amazonaws.AmazonClientException
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.solsaren.exceptions.BackendBusinessException
import com.solsaren.exceptions.BackendException
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.solsaren.poweredby.R
import dosh.core.exceptions.ActivateSlideToRevealException

object ErrorMessageResolver {

    /**
     * Built once and reused for every parse.
     */
    private val errorAdapter: TypeAdapter<ErrorResponse> =
        Gson().getAdapter(ErrorResponse::class.java)

    fun toUserMessage(
        context: Context,
        error: Throwable,
    ): String {
        // The first matching branch wins, so a type that extends another listed type must stay
        // above it.
        return when (error) {
            is ActivateSlideToRevealException -> context.getString(
                R.string.errorMessageSlideToReveal,
                defaultErrorMessage(
                    context
                )
            )

            is CodeMismatchException -> error.errorMessage
            is BackendBusinessException -> error.joinedMessages()
            is BackendException -> error.errorMessage()
            is AmazonClientException -> defaultErrorMessage(context)
            is ApolloNetworkException -> context.getString(R.string.errorMessageNetwork)
            else -> parseErrorMessage(context, error.message)
        }
    }

    @Suppress("SwallowedException")
    private fun parseErrorMessage(context: Context, errorMessage: String?): String {
        return try {
            // The message is read as a JSON body; a null result fails at the !! below and goes to
            // the default.
            val error = errorAdapter.fromJson(
                errorMessage
            )
            // A blank description such as "  " also yields the default message.
            error!!.getErrorDescription()?.takeIf(String::isNotBlank)
                ?: defaultErrorMessage(context)
        } catch (e: Exception) {
            defaultErrorMessage(context)
        }
    }

    private fun defaultErrorMessage(context: Context): String {
        return context.getString(R.string.errorMessage)
    }

    /**
     * first() throws on an empty errors list.
     */
    private fun extractMessage(e: Throwable): String? {
        return when (e) {
            is BackendBusinessException -> e.errors.first().displayMessage
            is BackendException -> e.error.displayMessage
            else -> null
        }
    }

    /**
     * Unlike toUserMessage, gives null rather than default text for unmatched types.
     */
    fun getErrorMessage(error: Throwable): String? = extractMessage(error)
}
