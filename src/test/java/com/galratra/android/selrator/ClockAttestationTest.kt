package com.galratra.android.selrator

import android.widget.RadioButton
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Job 3: the server answers an online punch with attestation questions; the clock opens the
 * attestation screen (AttestationFragment), the answer chosen there goes back to the clock, which
 * sends the punch again with it; a required question left unanswered is refused on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockAttestationTest : ClockServerTest() {

    @Test
    fun answersToTheQuestionsAfterAPunchAreSent() {
        server.clock.worker(ClockJourney.AOID).attestationQuestions = JsonParser.parseString("""
            [{"questionID": "break", "questionText": "Did you take your meal break?", "requiredIndicator": true,
              "answerOptions": [{"answerID": "yes", "answerValue": "Yes"}, {"answerID": "no", "answerValue": "No"}]}]
            """).asJsonArray
        val clock = ClockJourney.openClock(server, "OnlinePunchAppController")
        ClockJourney.button(clock, "Punch").performClick()
        assertTrue(ClockSignIn.await { ClockJourney.find(clock.window.decorView, "Did you take your meal break?") != null })

        // A required question left unanswered: the screen says so and nothing is sent.
        ClockJourney.button(clock, "Submit").performClick()
        assertTrue(ClockSignIn.await { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true })
        val refusal = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Please answer every required question.", shadowOf(refusal).message.toString())
        refusal.dismiss()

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
}
