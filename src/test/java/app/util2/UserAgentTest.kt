/*
 * Prints a UserAgent under a 411dp-wide screen and checks the text's start (version and sw/411)
 * and end (build and the "QA" environment). It also checks that building the token-request form
 * leaves the cached toString unchanged.
 */
package app.util2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp")
class UserAgentTest {

    @Test
    fun printsVersionScreenWidthBuildAndEnvironment() {
        val agent = UserAgent(RuntimeEnvironment.getApplication(), "QA", "realm", false)
        val text = agent.toString()
        // The sw/411 part follows the w411dp qualifier set in @Config.
        assertTrue(text, text.startsWith("WISELY/23.40.0 sw/411 ( Android "))
        assertTrue(text, text.endsWith(" Build/4599.G Env/QA"))
        // The cached string stays as it is for a token-request copy.
        agent.toStringFor(true, AppOrigin.UNKNOWN)
        assertEquals(text, agent.toString())
    }
}
