/*
 * Tests time-off review actions against a StandInServer started once for the whole class. Each
 * test signs in through ClockSignIn, seeds requests on server.clock, and starts
 * IntentForwardingActivity with the extras a push action carries. Outcomes are read from each
 * request's status on the server and from the activities the app starts. One test swaps the
 * server's GraphQL handler for a failing reply and restores it in finally. Another posts two
 * pushes through WiselyFcmListenerService and fires the first notification's Reject action.
 */
package com.galratra.android.selrator

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.galratra.android.GalraTraApplication
import com.galratra.android.push.WiselyFcmListenerService
import com.galratra.android.ui.IntentForwardingActivity
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Job 7: a time-off push's decline action reaches IntentForwardingActivity (as the push's
 * PendingIntent opens it), which sends the review through TimeManager's GraphQL mutation; a review
 * the server refuses opens the app instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TimeOffReviewTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds the intent a push action delivers: the actionable flag plus the worker, the request
     * and the review status to send.
     */
    private fun pushAction(aoid: String, requestId: String, action: String) =
        Intent(app, IntentForwardingActivity::class.java)
            .putExtra("actionable", true)
            .putExtra("associateOID", aoid)
            .putExtra("timeOffRequestID", requestId)
            .putExtra("actionStatusCode", action)

    @Test
    fun refusedReviewOpensTheAppInstead() {
        val session = ClockSignIn.signIn(server)
        server.clock.addTimeOffRequest(session.associateOID, "TOR-2")
        // The request is already approved, so the server refuses the rejection sent below and its
        // status must stay approved.
        server.clock.timeOffRequests["TOR-2"]!!.status = "approved"

        Robolectric.buildActivity(IntentForwardingActivity::class.java, pushAction(session.associateOID, "TOR-2", "rejected")).setup()

        // The server refuses a second review: the callback reports failure and the push opens the app.
        var opened: Intent? = null
        // Each nextStartedActivity call removes one intent from the queue, so the result is kept
        // inside the condition the moment it appears.
        ClockSignIn.await { opened = shadowOf(app).nextStartedActivity; opened != null }
        assertNotNull(opened)
        assertEquals("approved", server.clock.timeOffRequests["TOR-2"]!!.status)
    }

    /** A refusal carrying no message, or two, opens the app once. */
    @Test
    fun refusalWithNoOrTwoMessagesOpensTheAppOnce() {
        val session = ClockSignIn.signIn(server)
        @Suppress("UNCHECKED_CAST")
        val handlers = StandInServer::class.java.getDeclaredField("graphQl").apply { isAccessible = true }.get(server) as MutableMap<String, Any>
        val review = handlers["PostTimeOffReview"]!!
        try {
            // Two failing replies: one with no resourceMessages, and one whose text begins with a
            // comma so that it joins the JSON after requestStatusCode and carries two empty
            // processMessages.
            for (messages in listOf("", ""","resourceMessages":[{"processMessages":[{},{}]}]""")) {
                server.onGraphQl("PostTimeOffReview") { _, _ ->
                    JsonParser.parseString("""{"TimeOffReview":{"confirmMessage":{"requestStatusCode":{"codeValue":"failed"}$messages}}}""")
                }
                Robolectric.buildActivity(IntentForwardingActivity::class.java, pushAction(session.associateOID, "TOR-3", "approved")).setup()
                // The first start is awaited, then a further 500 ms lets any second start arrive;
                // counting the sequence drains the queue, so each loop pass begins empty.
                ClockSignIn.await { shadowOf(app).peekNextStartedActivity() != null }
                ClockSignIn.await(500) { false }
                assertEquals(1, generateSequence { shadowOf(app).nextStartedActivity }.count())
            }
        } finally {
            handlers["PostTimeOffReview"] = review
        }
    }

    /** Two time-off pushes open: Reject on the first one's notification rejects the first request. */
    @Test
    fun rejectOnAnEarlierPushReviewsItsOwnRequest() {
        val session = ClockSignIn.signIn(server)
        val tokenAuth = GalraTraApplication.getAppComponent().getSelraTorStore().tokenAuth
        // Fetches a token for the mobile_clock scope on a background thread, blocking until it
        // returns, before any push arrives.
        ClockSignIn.offMain { runBlocking { tokenAuth.getTokenForScope("mobile_clock") } }
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Finds the posted notification whose text is "Review" plus the id; it returns null until
        // that push has been shown.
        fun posted(id: String) = notifications.allNotifications.find { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == "Review $id" }
        val service = Robolectric.buildService(WiselyFcmListenerService::class.java).create().get()
        for (id in listOf("PTO-6001", "PTO-6002")) {
            server.clock.addTimeOffRequest(session.associateOID, id)
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf("title" to "Time off",
                "body" to "Review $id", "category" to "timeoff", "data-timeOffRequestID" to id, "data-associateOID" to session.associateOID,
                "data-action-01-reviewStatusCode-codeValue" to "approved", "data-action-02-reviewStatusCode-codeValue" to "rejected")).build())
            assertTrue(ClockSignIn.await { posted(id) != null })
        }
        // Each push declares an approve and a reject action; the Reject action of the first push's
        // notification is used, even though a later push was posted after it.
        val reject = posted("PTO-6001")!!.actions.single { it.title.toString() == "Reject" }
        // savedIntent is the intent the action's PendingIntent would send, so starting the
        // activity with it acts like tapping Reject.
        Robolectric.buildActivity(IntentForwardingActivity::class.java, shadowOf(reject.actionIntent).savedIntent).setup()
        assertTrue(ClockSignIn.await { server.clock.timeOffRequests["PTO-6001"]!!.status == "rejected" })
        // The second request stays pending, so the action reviewed its own request and not the
        // latest push's.
        assertEquals("pending", server.clock.timeOffRequests["PTO-6002"]!!.status)
    }

    companion object {
        /**
         * Shared by every test in the class; it is set in startServer before any test runs.
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
