package com.galratra.android.selrator

import android.widget.RadioButton
import com.google.gson.JsonParser
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Job 3: the server answers an online punch with attestation questions; the clock opens the
 * attestation screen (AttestationFragment), the answer chosen there goes back to the clock, which
 * sends the punch again with it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockAttestationTest {

    @Test
    fun answersToTheQuestionsAfterAPunchAreSent() {
        server.clock.worker(ClockJourney.AOID).attestationQuestions = JsonParser.parseString("""
            [{"questionID": "break", "questionText": "Did you take your meal break?", "requiredIndicator": true,
              "answerOptions": [{"answerID": "yes", "answerValue": "Yes"}, {"answerID": "no", "answerValue": "No"}]}]
            """).asJsonArray
        val clock = ClockJourney.openClock(server, "OnlinePunchAppController")
        ClockJourney.button(clock, "Punch").performClick()
        assertTrue(ClockSignIn.await { ClockJourney.find(clock.window.decorView, "Did you take your meal break?") != null })

        (ClockJourney.find(clock.window.decorView, "No") as RadioButton).performClick()
        ClockJourney.button(clock, "Submit").performClick()
        val entries = server.clock.worker(ClockJourney.AOID).entries
        assertTrue(ClockSignIn.await { entries.singleOrNull()?.has("attestation") == true })
        val answer = entries.single().getAsJsonObject("attestation").getAsJsonArray("questionAnswers").single().asJsonObject
        assertEquals("break", answer.get("questionID").asString)
        assertEquals("no", answer.getAsJsonArray("answers").single().asJsonObject.get("answerID").asString)
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }

    companion object {
        lateinit var server: StandInServer
        @Volatile var crash: Throwable? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> if (crash == null) crash = e }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
