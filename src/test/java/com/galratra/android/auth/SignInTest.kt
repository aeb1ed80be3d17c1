package com.galratra.android.auth

import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util2.PreferenceHelper
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.webview.CordovaPage
import com.galratra.android.webview.ShadowDeviceCookieManager
import com.galratra.android.SignedInApp
import com.welnolor.nexo.aimandroidsdk.activity.CustomTabActivity
import com.welnolor.nexo.aimandroidsdk.activity.SchemeActivity
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.IdentityProviderBroker
import stubs.server.StandInServer
import javax.crypto.Cipher

/**
 * Job 2: the sign-in screen: wizard slides, a user's second sign-in with its cache kept, the app's
 * error for an empty user ID, the app's own alert when the identity provider of a federated sign-in
 * refuses it, the federated login opened from the wizard and from the realm change dialog, the page's
 * stored fingerprint password, and the sign-in SDK's OLP sign-in from the login wizard to the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignInTest {

    @Test
    fun aReturningFederatedUserSeesTheLoginWizardSlides() {
        PreferenceHelper.saveLastLoginUserType(GalraTraApplication.appComponent().sharedPreferences, PreferenceHelper.LoginType.FEDERATED)
        val texts = AppStart.visibleTexts(AppStart.launch().get())
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome", "Sign in", "With your user ID and password", "Privacy")))
    }

    /** AppUpgradedReceiver's restart signal recreates the screen, which shows the landing again. */
    @Test
    @Config(shadows = [ShadowDeviceCookieManager::class])
    fun theLandingComesBackAfterTheUpgradeSignal() {
        PreferenceHelper.saveLastLoginUserType(GalraTraApplication.appComponent().sharedPreferences, PreferenceHelper.LoginType.FEDERATED)
        // Earlier tests' screens stay registered with the process-wide manager: a new one, as in a new process.
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        val screen = AppStart.launch()
        LocalBroadcastManager.getInstance(screen.get()).sendBroadcast(Intent("AppUpgradeEvent").putExtra("action", "AppUpgradeComplete"))
        AppStart.settle()
        val texts = AppStart.visibleTexts(screen.get())
        assertTrue(texts.toString(), texts.containsAll(listOf("Welcome", "Sign in", "Privacy")))
    }

    /** The same user signs in again after a sign-out; the page reads back its user-cache entry of the first sign-in. */
    @Test
    fun theSameUserSignsInAgainAndReadsBackItsCache() {
        server.addUser("hvo", "secret", tncAccepted = true)
        assertEquals(PluginResult.Status.OK.ordinal, SignInPage(AppStart.launch().get()).signIn("hvo", "secret").status)
        assertTrue(CordovaPage(server.baseUrl + "/pages/pay.html").call("Cache", "putCache", "draft", JSONObject("{\"a\":1}"))!!.success)
        val graph = GalraTraApplication.getAppComponent()
        graph.networkStore.logout(graph.remoteConfigClient, true)
        AppStart.settle()
        assertEquals(PluginResult.Status.OK.ordinal, SignInPage(AppStart.launch().get()).signIn("hvo", "secret").status)
        assertEquals("{\"a\":1}", CordovaPage(server.baseUrl + "/pages/pay.html").call("Cache", "getCache", "draft")!!.payload)
    }

    @Test
    fun anEmptyUserIdGetsTheAppsError() {
        val empty = SignInPage(AppStart.launch().get()).fetchUser("")
        assertEquals(PluginResult.Status.ERROR.ordinal, empty.status)
        assertEquals("Error, could not obtain user object", empty.strMessage)
    }

    @Test
    fun aSignInTheIdentityProviderRefusesComesBackAsTheAppsOwnAlert() {
        val screen = AppStart.launch()
        // The federated sign-in's redirect to the app, with the identity provider's error codes instead of a session.
        screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wisadpsso://sso?GroupErrorCode=02&ErrorCode=105")))
        AppStart.settle(300)
        val texts = AppStart.visibleTexts(screen.get())
        assertTrue(texts.toString(), texts.containsAll(listOf("Network Error", "An unknown error occurred. Please try again. (105)", "OK")))
    }

    /** The federated login the app opened last (a Custom Tab or the browser: a view of its URL). */
    private fun openedLogin(): Uri = shadowOf(RuntimeEnvironment.getApplication()).let { app ->
        generateSequence { app.nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }.data!! }

    @Test
    @Config(shadows = [ShadowDeviceCookieManager::class])
    fun aReturningFederatedUsersContinueOpensTheFederatedLogin() {
        val prefs = GalraTraApplication.appComponent().sessionStore
        PreferenceHelper.saveLastLoginUserType(prefs, PreferenceHelper.LoginType.FEDERATED)
        // The client url of the user's last federated sign-in.
        prefs.putString("fed_client_url", server.baseUrl + "/federation/oauth/client/v2/app?run=true")
        val activity = AppStart.launch().get()
        AppStart.tap(activity, "Sign in")
        AppStart.tap(activity, "Continue")
        assertEquals("/federation/oauth/client/v2/app", openedLogin().path)
    }

    @Test
    fun anAdpRealmUsersContinueOpensTheFederatedLogin() {
        server.addUser("legacy", "pass2", realmId = "ADP")
        val activity = AppStart.launch().get()
        // The page's look-up gets no answer: the realm change dialog takes over.
        assertNull(AppStart.callPlugin(SignInPage(activity).webView, "Auth", "fetchUser", JSONArray().put("legacy")))
        assertTrue(AppStart.visibleTexts(activity).contains("Sign-in has changed"))
        AppStart.tap(activity, "Continue")
        assertEquals("federation.example", openedLogin().host)
    }

    @Test
    fun aStoredPasswordIsReadyForTheFingerprintUntilItsCacheIsReset() {
        val page = SignInPage(AppStart.launch().get())
        // The user's password kept for the fingerprint sign-in, as a REST request's biometric data stores it.
        GalraTraApplication.getAppComponent().notificationStore
            .storeBiometricData(Cipher.getInstance("RSA/ECB/PKCS1Padding"), "secret", "jdoe", "PWD")
        fun pwdReady() = JSONObject(AppStart.callPlugin(page.webView, "Auth", "getBiometricStatus", JSONArray().put("jdoe"))!!.message)
            .getBoolean("PWDReady")
        assertTrue(pwdReady())
        AppStart.callPlugin(page.webView, "Auth", "resetBiometricCache", JSONArray().put("jdoe"))
        assertFalse(pwdReady())
    }

    @Test
    @Config(shadows = [ShadowDeviceCookieManager::class])
    fun anOlpUserSignsInWithTheSignInSdkToTheHomeScreen() {
        server.addUser("olp", "unused", tncAccepted = true)
        ipb.addUser("olp", "pa55word")
        val ipbBase = ipb.startHttps("/ipb/v2/mobile")
        // Shared login left on by an earlier session; the OLP config from the server.
        GalraTraApplication.appComponent().sessionStore.putBoolean("debug_one_login_enabled", true)
        server.putJson("/remoteconfig", """{"wisely_native_config_android": "{\"disableOLP\": false}",
            "android_olp_config": "[{\"environment\": \"PROD\", \"clientUrl\": {\"href\": \"$ipbBase/ipb/v2/mobile\"}}]"}""")
        val screen = AppStart.launch().get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val started = mutableListOf<Intent>()
        fun started(type: Class<*>): Intent? {
            generateSequence { app.nextStartedActivity }.forEach { started.add(it) }
            return started.lastOrNull { it.component?.className == type.name }
        }
        AppStart.tap(screen, "Sign in")
        AppStart.tap(screen, "Continue")

        val tabHostIntent = started(CustomTabActivity::class.java)!!
        val tabHost = Robolectric.buildActivity(CustomTabActivity::class.java, tabHostIntent).setup()
        // The user signs in on the OLP page in the tab; its redirect brings the session id back.
        val sessionId = ipb.olpSignIn("olp", "pa55word")
        tabHost.newIntent(Intent(tabHostIntent).setData(Uri.parse("wisadpsso://olp?sessionId=$sessionId&transaction_id=t-1&apiHost=$ipbBase")))
        Robolectric.buildActivity(SchemeActivity::class.java, started(SchemeActivity::class.java)).create()
        SignedInApp.until { started(com.galratra.android.ui.MainActivity::class.java) != null }

        assertTrue(started.map { it.component?.className }.toString(), started(com.galratra.android.ui.MainActivity::class.java) != null)
        assertEquals("olp", GalraTraApplication.appComponent().networkStore.getServerSession()?.userID)
    }

    companion object {
        lateinit var server: StandInServer
        lateinit var ipb: IdentityProviderBroker

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            // The sign-in SDK's IPB (HTTPS, started by its test), trusted by the app's client as a device trusts the real one.
            ipb = IdentityProviderBroker(server).apply { trustInThisJvm(true) }
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            ipb.trustInThisJvm(false)
            ipb.stop()
            server.stop()
        }
    }
}
