/*
 * Each test starts either from a real sign-in of the server's user or from a session stored
 * directly. It then calls plugin actions and asserts on the returned status and payload. Auth
 * actions go through AppStart.callPlugin on the sign-in screen's web view. The other plugins are
 * called through CordovaPage.call on pages served by the class's StandInServer, which the tests
 * give extra routes as they go.
 */
package com.galratra.android.plugins

import android.net.ConnectivityManager
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.auth.SignInPage
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.notificationcenter.models.NotificationTarget
import com.galratra.android.webview.CordovaPage
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.NotificationTargetStore
import stubs.server.StandInServer
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/**
 * Job 6, the plugins of the signed-in user: Auth on the sign-in screen, then Cache, REST and
 * Extension on a Cordova page once the sign-in has set up the user's session and caches; each
 * action called through the registered plugin.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountPluginsTest {

    /**
     * Launches the app, signs in on the sign-in screen, and fails the test unless the result is
     * OK.
     */
    private fun signIn(): SignInPage = SignInPage(AppStart.launch().get()).also {
        assertEquals(PluginResult.Status.OK.ordinal, it.signIn("jdoe", "secret").status)
    }

    /**
     * Packs the arguments in order into a JSONArray; a missing result fails on the non-null
     * assertion.
     */
    private fun auth(page: SignInPage, action: String, vararg args: Any?): PluginResult =
        AppStart.callPlugin(page.webView, "Auth", action, JSONArray().apply { args.forEach { put(it) } })!!

    @Test
    fun auth() {
        val page = signIn()
        // The user the page looked up, handed back to the app, is the user it answers.
        val user = JSONObject(page.fetchUser("jdoe").message)
        assertEquals(PluginResult.Status.OK.ordinal, auth(page, "setUser", user).status)
        assertEquals("jdoe", JSONObject(auth(page, "getUser").message).getJSONObject("user").getString("id"))
        assertEquals(PluginResult.Status.OK.ordinal, auth(page, "saveUserID", "jdoe").status)
        assertEquals("jdoe", auth(page, "getUserID").strMessage)
        // Without arguments getUserID answers a plain string; given the id and true, it answers a
        // JSON object with userID.
        assertEquals("jdoe", JSONObject(auth(page, "getUserID", "jdoe", true).message).getString("userID"))
        assertEquals(PluginResult.Status.OK.ordinal, auth(page, "saveBiometricFlag", "jdoe", true).status)
        val biometric = JSONObject(auth(page, "getBiometricStatus", "jdoe").message)
        // Even after saveBiometricFlag, the status reports PINReady as false.
        assertEquals(false, biometric.getBoolean("PINReady"))
        assertEquals(PluginResult.Status.OK.ordinal, auth(page, "resetBiometricCache", "jdoe").status)
        assertEquals(PluginResult.Status.OK.ordinal, auth(page, "deleteUserID").status)
        assertEquals(PluginResult.Status.OK.ordinal, auth(page, "authFailure").status)
        assertEquals(PluginResult.Status.OK.ordinal, auth(page, "wipeCache").status)
        // An unknown action comes back as an INVALID_ACTION result instead of throwing.
        assertEquals(PluginResult.Status.INVALID_ACTION.ordinal, auth(page, "nope").status)
    }

    @Test
    fun cacheAndRest() {
        signIn()
        val page = CordovaPage(server.baseUrl + "/pages/pay.html")
        // putCache and deleteCache both answer with the stored JSON, and getCache after the delete
        // answers a different payload.
        assertEquals("{\"a\":2}", page.call("Cache", "putCache", "k", JSONObject("{\"a\":2}"))!!.payload)
        assertEquals("{\"a\":2}", page.call("Cache", "getCache", "k")!!.payload)
        assertEquals("{\"a\":2}", page.call("Cache", "deleteCache", "k")!!.payload)
        assertEquals("s", page.call("Cache", "getCache", "k")!!.payload)

        // REST: the server's answer for the signed-in caller; a GET answered again from memory.
        var calls = 0
        // The route answers the caller's user id and a running call count. A count of 1 in the
        // second GET's body therefore shows that no second request reached the server.
        server.route("GET", "/pay/v1/statements") { call ->
            calls++
            StandInServer.Answer.json(200, JsonObject().apply { addProperty("user", call.userId); addProperty("count", calls) })
        }
        val get = JSONObject("""{"RESTRequest": {"URI": "/pay/v1/statements", "method": "GET", "headers": []}}""")
        // The first call waits up to 8000 ms, as the request goes to the server; the second is
        // answered without the longer wait.
        val first = JSONObject(page.call("REST", "invoke", get, millis = 8000)!!.payload).getJSONObject("RESTResponse")
        assertEquals(200, first.getInt("status"))
        assertEquals("jdoe", JSONObject(first.getString("body")).getString("user"))
        val again = JSONObject(page.call("REST", "invoke", get)!!.payload).getJSONObject("RESTResponse")
        assertEquals(1, JSONObject(again.getString("body")).getInt("count"))
        // A biometric request stores the user's credential (under the RSA key) before it is sent.
        assertTrue(page.call("REST", "invoke", JSONObject("""{"RESTRequest": {"URI": "/pay/v1/statements", "method": "GET",
            "headers": [], "biometric": true, "userId": "jdoe", "authMode": "PWD", "biometricData": "s3cret"}}"""), millis = 8000)!!.success)
        // The credential check reads through the notification store.
        assertTrue(GalraTraApplication.appComponent.getNotificationStore().hasStoredCredentials("jdoe"))
        // A server error reaches the page with the app's message.
        server.route("POST", "/pay/v1/fail") { StandInServer.Answer.json(500, JsonObject()) }
        // A 500 answer comes back as a failed call whose RESTResponse keeps status 500; the
        // payload is the assertion message if the check fails.
        val failed = page.call("REST", "invoke", JSONObject("""{"RESTRequest": {"URI": "/pay/v1/fail", "method": "POST", "body": "{}", "headers": []}}"""), millis = 8000)!!
        assertTrue(failed.payload, !failed.success && JSONObject(failed.payload).getJSONObject("RESTResponse").getInt("status") == 500)
        // An unknown REST action answers status 7, the same status the extension test expects for
        // an unknown Extension action.
        assertEquals(7, page.call("REST", "nope")!!.status)
    }

    @Test
    fun aGetMadeOfflineDoesNotHoldBackTheNextOne() {
        signIn()
        val page = CordovaPage(server.baseUrl + "/pages/pay.html")
        server.route("GET", "/pay/v1/balance") { StandInServer.Answer.json(200, JsonObject().apply { addProperty("balance", 12) }) }
        val get = JSONObject("""{"RESTRequest": {"URI": "/pay/v1/balance", "method": "GET", "headers": []}}""")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // The current network info is saved so it can be restored. With none active, the GET
        // answers at once with the no-connection message.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals("sNetwork connection not available", page.call("REST", "invoke", get)!!.payload)
        // Back online, the same GET goes to the server.
        shadowOf(connectivity).setActiveNetworkInfo(network)
        // Back online, the same GET must get a successful answer carrying the routed balance, so
        // the offline call left nothing that blocks or replaces it.
        val answer = page.call("REST", "invoke", get, millis = 8000)
        assertTrue(answer.toString(), answer != null && answer.success && answer.payload.contains("balance"))
    }

    @Test
    fun extension() {
        // No sign-in here: the session and targets are stored directly, and the two rows are
        // inserted off the main thread under the hashed user id.
        val component = GalraTraApplication.appComponent
        val gson = component.getGson()
        // The signed-in user, as the sign-in stores it.
        component.getNetworkStore().setServerSession(gson.fromJson("""{"userID": "jdoe"}""", ServerSession::class.java))
        val targets: Map<String, NotificationTarget> = gson.fromJson(
            """{"today":{"groups":[{"group":"inbox","icon":"bell.png","title":"Inbox","categories":[{"category":"news"}]}]}}""",
            object : TypeToken<Map<String, NotificationTarget>>() {}.type)
        val user = app.util2.sha256("jdoe")
        Executors.newSingleThreadExecutor().submit(Callable {
            NotificationTargetStore.save(component.getDatabase(), gson, targets)
            component.getNotificationCenter().insertNotification(null, "m-1", 11, "First", "Body one", "news", "wisadp://one", "", user)
            component.getNotificationCenter().insertNotification(null, "m-2", 12, "Second", "Body two", "news", "wisadp://two", "", user)
        }).get()
        val page = CordovaPage(server.baseUrl + "/pages/inbox.html")
        val listed = JSONObject(page.call("Extension", "getNotifications")!!.payload).getJSONArray("notifications")
        assertEquals(2, listed.length())
        // Marking m-1 read succeeds. Action x succeeds once for m-2 and fails the second time.
        // Marking with true and an empty id succeeds as well.
        assertTrue(page.call("Extension", "markAsReadNotification", false, "m-1")!!.success)
        assertTrue(page.call("Extension", "x", false, "m-2")!!.success)
        assertTrue(!page.call("Extension", "x", false, "m-2")!!.success)
        assertTrue(page.call("Extension", "markAsReadNotification", true, "")!!.success)
        // The badge count is passed as the string "3".
        assertTrue(page.call("Extension", "updateOtherEventsBadge", "3")!!.success)
        // The icon is the host's to show; a Cordova page has none, and nothing answers.
        assertNull(page.call("Extension", "displayNotificationIcon", true, millis = 300))
        assertTrue(!page.call("Extension", "displayNotificationIcon")!!.success)
        assertEquals(7, page.call("Extension", "nope")!!.status)
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            server.addUser("jdoe", "secret", tncAccepted = true)
            // Prints the thread and stack trace of any uncaught exception. The handler is set for
            // the whole JVM from the moment this class starts.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
