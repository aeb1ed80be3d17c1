package com.galratra.android.auth

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.auth.ui.AuthAppActivity
import com.galratra.android.selrator.ClockJourney
import com.galratra.android.selrator.ClockSignIn
import com.galratra.android.selrator.ui.SelraTorActivity
import com.galratra.android.ui.MainActivity
import com.galratra.android.webview.ShadowDeviceCookieManager
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONObject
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
import standin.TimeClockHandler
import stubs.server.StandInServer
import stubs.server.StandInServer.Answer

/**
 * Job 5, the time clock route: a signed-in clock user opening the quick-clock deep link on the
 * sign-in screen is sent to the clock (AuthAppPresenter.displaySelraTor → showSelraTorDialog), which
 * opens with the link and takes a punch; after sign-out the sign-in page's quick clock (the Action
 * plugin's OpenSelraTorAction) opens the offline clock.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockRouteTest {

    @Test
    fun quickClockDeepLinkOpensTheClock() {
        val session = ClockSignIn.signIn(server)
        val punchManager = GalraTraApplication.getAppComponent().getSelraTorStore()
        // The clock token first, as the home screen fetches it (the online check needs it stored).
        ClockSignIn.offMain { kotlinx.coroutines.runBlocking { punchManager.tokenAuth.getTokenForScope("mobile_clock") } }
        punchManager
            .setOnlinePunchMetaUri(TimeClockHandler.META_PATH + "?aoid=" + session.associateOID, session.associateOID, false)
        val link = "wisadp://clockOffline.punch"
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthAppActivity::class.java).putExtra("Deeplink", link)
        Robolectric.buildActivity(AuthAppActivity::class.java, intent).setup()
        val clock = awaitStarted(SelraTorActivity::class.java)
        assertEquals(link, clock.getStringExtra("Deeplink"))
        // The clock opens with the link and takes a punch.
        val screen = ClockJourney.open(clock)
        ClockJourney.button(screen, "Punch").performClick()
        assertTrue(ClockSignIn.await { server.clock.worker(session.associateOID).entries.size == 1 })
        ClockJourney.controller.pause().stop().destroy()
    }

    /**
     * With no network the clock check answers at once, in onCreate before the
     * screen is attached; the link still opens the clock.
     */
    @Test
    fun quickClockDeepLinkOpensTheClockWhenTheCheckAnswersAtOnce() {
        val app = RuntimeEnvironment.getApplication()
        ClockJourney.tapClock(server, "SelraTorAppController")
        assertTrue(ClockSignIn.await(15000) { GalraTraApplication.getAppComponent().getSelraTorStore().isSelraTorAvailable })
        generateSequence { shadowOf(app).nextStartedActivity }.count()
        @Suppress("DEPRECATION")
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val link = "wisadp://clockOffline.punch?src=bar"
        Robolectric.buildActivity(AuthAppActivity::class.java, Intent(app, AuthAppActivity::class.java).putExtra("Deeplink", link)).setup()
        assertEquals(link, awaitStarted(SelraTorActivity::class.java).getStringExtra("Deeplink"))
    }

    @Test
    fun afterSignOutTheSignInPagesQuickClockOpensTheClock() {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AUTO_TIME, 1)
        ClockJourney.tapClock(server, "SelraTorAppController")
        val punchManager = GalraTraApplication.getAppComponent().getSelraTorStore()
        assertTrue(ClockSignIn.await(15000) { punchManager.isSelraTorAvailable })
        val screen = signOut()
        // The page's quick clock.
        AppStart.callPlugin(SignInPage(screen).webView, "Action", "processAction", JSONArray().put(JSONObject("{\"OpenSelraTorAction\": {}}")))
        ClockJourney.button(ClockJourney.open(awaitStarted(SelraTorActivity::class.java)), "Punch").performClick()
        assertTrue(ClockSignIn.await { punchManager.selraTorManager.getPunchCount() == 1L })
        ClockJourney.controller.pause().stop().destroy()
    }

    /**
     * A federated user set up the offline clock from the home screen; after a new
     * start (a new process) the landing's "Clock in or out" opens the clock, which punches.
     */
    @Test
    @Config(shadows = [ShadowDeviceCookieManager::class])
    fun landingClockOpensTheClockAfterANewStart() {
        ClockJourney.button(landingClockAfterANewStart("clockfed", "SelraTorAppController"), "Punch").performClick()
        assertTrue(ClockSignIn.await { GalraTraApplication.getAppComponent().getSelraTorStore().selraTorManager.getPunchCount() == 1L })
        ClockJourney.controller.pause().stop().destroy()
    }

    /**
     * With the online clock too, the landing's clock asks the server for the online meta with the last
     * session's clock token (kept under the stored, upper-cased user id) and the punch goes to the server.
     */
    @Test
    @Config(shadows = [ShadowDeviceCookieManager::class])
    fun landingClockIsOnlineAfterANewStartForAUserWithBothClocks() {
        val clock = landingClockAfterANewStart("c.both", "OnlinePunchAppController", "SelraTorAppController")
        assertTrue(AppStart.visibleTexts(clock).toString(), "Online" in AppStart.visibleTexts(clock))
        ClockJourney.button(clock, "Punch").performClick()
        assertTrue(ClockSignIn.await { server.clock.worker(ClockJourney.AOID).entries.size == 1 })
        ClockJourney.controller.pause().stop().destroy()
    }

    /** With only the online clock, after sign-out the landing has "Clock in or out", which opens the clock. */
    @Test
    @Config(shadows = [ShadowDeviceCookieManager::class])
    fun landingClockOpensTheOnlineClockAfterSignOutForAnOnlineOnlyUser() {
        signInAndTapClocks("c.online", "OnlinePunchAppController")
        AppStart.tap(signOut(), "Clock in or out")
        val clock = ClockJourney.open(awaitStarted(SelraTorActivity::class.java))
        assertTrue(AppStart.visibleTexts(clock).toString(), "Online" in AppStart.visibleTexts(clock))
        ClockJourney.controller.pause().stop().destroy()
    }

    /** Federated sign-in, the clock items tapped on the home screen, a new process, the landing's clock: its screen. */
    private fun landingClockAfterANewStart(user: String, vararg controllers: String): SelraTorActivity {
        signInAndTapClocks(user, *controllers)
        AppStart.newProcess()
        AppStart.tap(AppStart.launch().get(), "Clock in or out")
        return ClockJourney.open(awaitStarted(SelraTorActivity::class.java))
    }

    /** Federated sign-in, then the clock items tapped on the home screen. */
    private fun signInAndTapClocks(user: String, vararg controllers: String) {
        val app = RuntimeEnvironment.getApplication()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        server.addUser(user, "not-used", realmId = "ISI", tncAccepted = true, session = ClockJourney.session(*controllers))
        server.clock.workers.clear()
        server.clock.worker(ClockJourney.AOID)
        // The IdP: the session id of its redirect opens the user's server session.
        server.route("GET", "/federation/oauth/client/v2/app") {
            val body = JsonObject().apply { addProperty("refreshBlob", "blob"); addProperty("apiServerURL", server.apiUrl); addProperty("realmID", "ISI") }
            Answer.json(200, body, mapOf("Set-Cookie" to "${StandInServer.SESSION_COOKIE}=${server.openSession(user)}; Path=/"))
        }
        GalraTraApplication.getAppComponent().sessionStore.putString("fed_client_url", server.baseUrl + "/federation/oauth/client/v2/app?run=true")
        AppStart.launch().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wisadp://sso?sessionId=idp-1")))
        AppStart.settle(2000)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        controllers.indices.forEach { AppStart.tap(home, ClockJourney.itemTitle(it)) }
        assertTrue(ClockSignIn.await(15000) { GalraTraApplication.getAppComponent().getSelraTorStore().let { if ("SelraTorAppController" in controllers) it.isSelraTorAvailable else it.isAnyPunchAvailable } })
        AppStart.settle(1000)
        generateSequence { shadowOf(app).nextStartedActivity }.count()
    }

    /** The app's sign-out (the idle warning's Sign Out) opens the sign-in screen again: that screen. */
    private fun signOut(): AuthAppActivity {
        val graph = GalraTraApplication.getAppComponent()
        graph.networkStore.logout(graph.remoteConfigClient, true)
        val screen = Robolectric.buildActivity(AuthAppActivity::class.java, awaitStarted(AuthAppActivity::class.java)).setup().get()
        AppStart.settle()
        return screen
    }

    /** The next activity of [type] the app starts (the ones started before it are passed over). */
    private fun awaitStarted(type: Class<*>): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var started: Intent? = null
        assertTrue("${type.simpleName} not started", ClockSignIn.await(15000) {
            started = generateSequence { app.nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            started != null
        })
        return started!!
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
