package com.galratra.android.selrator

import android.widget.RadioButton
import com.galratra.android.selrator.ui.SelraTorActivity
import com.google.gson.JsonParser
import org.junit.After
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

    /**
     * Punches; the server asks [questions] (id to its one answer option); each is answered and
     * the answers submitted.
     */
    private fun punchAndAnswer(clock: SelraTorActivity, vararg questions: Pair<String, String>) {
        server.clock.worker(ClockJourney.AOID).attestationQuestions = JsonParser.parseString(questions.joinToString(",", "[", "]") { (id, answer) ->
            """{"questionID": "$id", "questionText": "$id?", "answerOptions": [{"answerID": "$id-a", "answerValue": "$answer"}]}"""
        }).asJsonArray
        ClockJourney.button(clock, "Punch").performClick()
        // A question's title shows once its answers listen (both come with its binding).
        assertTrue(ClockSignIn.await { ClockJourney.find(clock.window.decorView, questions.last().first + "?") != null })
        questions.forEach { (ClockJourney.find(clock.window.decorView, it.second) as RadioButton).performClick() }
        ClockJourney.button(clock, "Submit").performClick()
    }

    /** A second punch's attestation sends its own question's answer only, not the first punch's too. */
    @Test
    fun aSecondAttestationSendsOnlyItsOwnAnswers() {
        val worker = server.clock.worker(ClockJourney.AOID)
        worker.minimumPunchIntervalSeconds = 0
        val clock = ClockJourney.openClock(server, "OnlinePunchAppController")
        punchAndAnswer(clock, "inj-q" to "Not injured", "rest-q" to "Rested")
        assertTrue(ClockSignIn.await { worker.entries.singleOrNull()?.has("attestation") == true })
        punchAndAnswer(clock, "meal-q" to "Meal taken")
        assertTrue(ClockSignIn.await { worker.entries.size == 2 && worker.entries.last().has("attestation") })
        val sent = worker.entries.last().getAsJsonObject("attestation").getAsJsonArray("questionAnswers")
        assertEquals(listOf("meal-q"), sent.map { it.asJsonObject.get("questionID").asString })
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }

    /** An optional question left unanswered is not sent as if its last option had been picked. */
    @Test
    fun anOptionalQuestionLeftUnansweredIsNotSent() {
        val worker = server.clock.worker(ClockJourney.AOID)
        worker.attestationQuestions = JsonParser.parseString("""
            [{"questionID": "inj-q", "questionText": "inj-q?", "answerOptions": [{"answerID": "inj-q-a", "answerValue": "Not injured"}]},
             {"questionID": "rest-q", "questionText": "rest-q?", "requiredIndicator": false,
              "answerOptions": [{"answerID": "rest-q-a", "answerValue": "Rested"}]}]
            """).asJsonArray
        val clock = ClockJourney.openClock(server, "OnlinePunchAppController")
        ClockJourney.button(clock, "Punch").performClick()
        assertTrue(ClockSignIn.await { ClockJourney.find(clock.window.decorView, "rest-q?") != null })
        (ClockJourney.find(clock.window.decorView, "Not injured") as RadioButton).performClick()
        ClockJourney.button(clock, "Submit").performClick()
        assertTrue(ClockSignIn.await { worker.entries.singleOrNull()?.has("attestation") == true })
        val sent = worker.entries.single().getAsJsonObject("attestation").getAsJsonArray("questionAnswers")
        assertEquals(listOf("inj-q"), sent.map { it.asJsonObject.get("questionID").asString })
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }

    /** The server serves the whole class: each test starts with no clock entries. */
    @After
    fun resetServer() = server.clock.workers.clear()
}
