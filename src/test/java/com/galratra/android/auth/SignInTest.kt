package com.galratra.android.auth

import android.content.Intent
import android.net.Uri
import app.util2.PreferenceHelper
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.webview.ShadowDeviceCookieManager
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import javax.crypto.Cipher

/**
 * Job 2: the sign-in screen: wizard slides, the app's error for an empty user ID, the app's own
 * alert when the identity provider of a federated sign-in refuses it, the federated login opened
 * from the wizard and from the realm change dialog, the page's stored fingerprint password.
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
        prefs.putString2("fed_client_url", server.baseUrl + "/federation/oauth/client/v2/app?run=true")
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
