package com.galratra.android.push

import android.app.NotificationManager
import android.content.Context
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.auth.SignInPage
import com.galratra.android.ui.MainActivity
import com.galratra.android.notificationcenter.models.NotificationTarget
import com.galratra.android.ui.IntentForwardingActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import app.util2.md5
import app.util2.sha256
import store.NotificationTargetStore
import stubs.server.StandInServer
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class PushHandlingTest {

    /**
     * Runs block on a new single-thread executor and waits for its result, so database reads and
     * writes happen off the test's main thread; an exception thrown in block comes back wrapped by
     * Future.get.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * Builds an FCM message whose data map holds exactly the given pairs.
     */
    private fun message(vararg data: Pair<String, String>): RemoteMessage =
        RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()

    /**
     * Settles the app in 100 ms steps until check passes or 10 s have gone by, then asserts check
     * once more so that a timeout fails with the message what.
     */
    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!check() && System.currentTimeMillis() < end) AppStart.settle(100)
        assertTrue(what, check())
    }

    @Test
    fun aPushIsPostedToTheForwardingActivityAndStored() {
        val app = RuntimeEnvironment.getApplication()
        val component = GalraTraApplication.appComponent
        val gson = component.getGson()
        // Maps category "news" to the "inbox" group, giving the push below, which has category
        // news, a target.
        val targets: Map<String, NotificationTarget> = gson.fromJson(
            """{"today":{"groups":[{"group":"inbox","icon":"bell.png","categories":[{"category":"news"}]}]}}""",
            object : TypeToken<Map<String, NotificationTarget>>() {}.type)
        // Saved before the message arrives, so the target is already there when the service
        // handles it.
        offMain { NotificationTargetStore.save(component.getDatabase(), gson, targets) }
        // As PushBackendRegistration leaves it after registering the signed-in user "ann".
        component.getSessionStore().putString("fcmRegistrationUser", sha256("ann"))

        val service = Robolectric.buildService(WiselyFcmListenerService::class.java).create().get()
        // The data field becomes the deeplink that the notification opens and the centre stores.
        service.onMessageReceived(message("messageId" to "m-9", "title" to "Pay day", "body" to "Your pay statement is ready",
            "category" to "news", "data" to "wisadp://pay"))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("the push is posted") { shadowOf(manager).allNotifications.isNotEmpty() }
        val posted = shadowOf(manager).allNotifications.single()
        // savedIntent is the Intent the notification's content PendingIntent was made from.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(IntentForwardingActivity::class.java.name, opens.component!!.className)
        assertEquals("wisadp://pay", opens.getStringExtra("Deeplink"))
        assertEquals("Pay day", opens.getStringExtra("PushTitle"))
        assertEquals("m-9", opens.getStringExtra("PushMessageId"))

        val repository = component.getNotificationCenter()
        // The push is stored for "ann", the user recorded as registered above, and counted exactly
        // once.
        waitFor("the push is stored") { offMain { repository.getNotificationCountSync("ann") } == 1 }
        val stored = offMain { repository.getNotificationsForWidget2("ann") }.single().notification
        assertEquals(listOf("Pay day", "Your pay statement is ready", "wisadp://pay"), listOf(stored.title, stored.body, stored.deeplink))
        // Stored under the id it was posted under, so removing it from the centre cancels it.
        assertEquals(manager.activeNotifications.single().id, stored.os_id)
    }

    @Test
    fun configStateSetsTheUrgentUpdateFlagAndPostsNothing() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = GalraTraApplication.appComponent.getSharedPreferences()
        // Starting from false means a true afterwards can only come from the message.
        prefs.edit().putBoolean("rc_urgent_update", false).commit()
        val service = Robolectric.buildService(WiselyFcmListenerService::class.java).create().get()
        service.onMessageReceived(message("CONFIG_STATE" to "STALE"))
        AppStart.settle(300)
        // A STALE CONFIG_STATE sets the flag, and the check below shows it posts no notification.
        assertTrue(prefs.getBoolean("rc_urgent_update", false))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(shadowOf(manager).allNotifications.isEmpty())
    }

    @Test
    @Config(shadows = [TopicRequests::class], instrumentedPackages = ["com.google.firebase.messaging"])
    fun aNewTokenIsSavedPutToTheBackendAndTheRemoteConfigTopicSubscribed() {
        com.galratra.android.SignedInApp.signIn(server, "cy", "pass3")
        val service = Robolectric.buildService(WiselyFcmListenerService::class.java).create().get()
        service.onNewToken("token-1")
        val prefs = GalraTraApplication.appComponent.getSharedPreferences()
        waitFor("the token is saved") { prefs.getString("fcmRegistrationToken", null) == "token-1" }
        // The shadow recorded exactly one topic subscription, RC_UPDATE_wisely.
        assertEquals(listOf("RC_UPDATE_wisely"), TopicRequests.topics)
        // The token is put under a path holding the package name and then the token itself.
        val path = "/push/v1/devices/com.galratra.android/token-1"
        waitFor("the token is put to the backend") { server.resource(path) != null }
        // The stored request body must carry the token at
        // applicationDeviceRegistration.device.deviceID.id.
        val body = com.google.gson.JsonParser.parseString(String(server.resource(path)!!)).asJsonObject
        assertEquals("token-1", body.getAsJsonObject("applicationDeviceRegistration")
            .getAsJsonObject("device").getAsJsonObject("deviceID").get("id").asString)
    }

    /** Records the topics the app asks FirebaseMessaging to subscribe to (Firebase's own topic queue is process-wide). */
    @Implements(FirebaseMessaging::class)
    class TopicRequests {
        /**
         * Answers with an already completed task and records the topic in the companion's list.
         */
        @Implementation
        fun subscribeToTopic(topic: String): Task<Void> = Tasks.forResult<Void>(null).also { topics += topic }

        companion object {
            /**
             * Kept in the companion, so the test reads what any instance of the shadow recorded.
             */
            val topics = mutableListOf<String>()
        }
    }

    @Test
    @Config(shadows = [IssuedToken::class], instrumentedPackages = ["com.google.firebase.messaging"])
    fun theHomeScreenRegistersTheDevicesTokenForTheSignedInUser() {
        // dora is added with the terms already accepted.
        server.addUser("dora", "pass4", tncAccepted = true)
        var registeredFor: String? = null
        // Captures the user id of the request that registers token-0, the token IssuedToken hands
        // out.
        server.route("PUT", "/push/v1/devices/com.galratra.android/token-0") { call ->
            registeredFor = call.userId
            StandInServer.Answer.json(200, com.google.gson.JsonObject())
        }
        // Signs in through the sign-in page of the launched app.
        SignInPage(AppStart.launch().get()).signIn("dora", "pass4")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every activity started so far and keeps the last one aimed at MainActivity; last
        // throws if none is.
        val home = generateSequence { app.nextStartedActivity }.last { it.component?.className == MainActivity::class.java.name }
        // Creating the home screen from that intent is expected to register the token, so the
        // route above must then see a request.
        Robolectric.buildActivity(MainActivity::class.java, home).setup()
        waitFor("the token is registered") { registeredFor != null }
        assertEquals("dora", registeredFor)
    }

    /** The device's FCM token, issued before sign-in (FCM's own fetch and sync need Google's servers). */
    @Implements(FirebaseMessaging::class)
    class IssuedToken {
        /**
         * Answers token-0 at once with a completed task.
         */
        @Implementation
        fun getToken(): Task<String> = Tasks.forResult("token-0")

        /**
         * Reports auto-init as off.
         */
        @Implementation
        fun isAutoInitEnabled(): Boolean = false
    }

    @Test
    fun aTimeOffPushCarriesAcceptAndRejectActionsForAClockUser() {
        val app = RuntimeEnvironment.getApplication()
        val component = GalraTraApplication.appComponent
        val gson = component.getGson()
        // The server session names user ann, from which the token key below is derived.
        component.getNetworkStore().setServerSession(gson.fromJson("""{"userID":"ann"}""", com.galratra.android.models.journey.ServerSession::class.java))
        // A mobile_clock token as TokenAuth keeps a fetched one (per user, expiring in an hour).
        val token = """{"access_token":"jwt","expires_in":"3600","scope":"mobile_clock","expireDateTime":${System.currentTimeMillis() + 3_600_000}}"""
        // The key appends the md5 of the upper-cased user id to mobile_auth_tokens.
        component.getSessionStore().edit()
            .putString("mobile_auth_tokens" + md5("ANN"), gson.toJson(mapOf("tokens" to listOf(token)))).commit()

        val service = Robolectric.buildService(WiselyFcmListenerService::class.java).create().get()
        // Each data-action entry carries one review status code, and the other data- keys become
        // extras.
        service.onMessageReceived(message("messageId" to "m-5", "title" to "Time off", "body" to "Review Ann's request",
            "category" to "timeoff", "data-timeOffRequestID" to "TOR-7", "data-associateOID" to "A-3",
            "data-action-01-reviewStatusCode-codeValue" to "approved", "data-action-02-reviewStatusCode-codeValue" to "rejected"))

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        waitFor("the push is posted") { shadowOf(manager).allNotifications.isNotEmpty() }
        val actions = shadowOf(manager).allNotifications.single().actions
        // Gives one action per data-action entry, in order: Accept, then Reject.
        assertEquals(listOf("Accept", "Reject"), actions.map { it.title.toString() })
        val accept = shadowOf(actions[0].actionIntent).savedIntent
        val reject = shadowOf(actions[1].actionIntent).savedIntent
        assertEquals(IntentForwardingActivity::class.java.name, accept.component!!.className)
        // (Robolectric keeps the Intent object a PendingIntent was made from, so only the last status is seen here.)
        assertEquals("rejected", reject.getStringExtra("actionStatusCode"))
        // The accept intent carries the request id, the associate OID and the actionable flag set
        // to true.
        assertEquals(listOf("TOR-7", "A-3", true), listOf(accept.getStringExtra("timeOffRequestID"), accept.getStringExtra("associateOID"), accept.getBooleanExtra("actionable", false)))
    }

    companion object {
        private lateinit var server: StandInServer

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
