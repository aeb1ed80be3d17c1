/*
 * Drives federated sign-in against a local test server that plays the identity provider: a GET to
 * the federation path with a known sessionId answers with a refresh blob, the API URL and a
 * session cookie, and an unknown id gets 401. The server is started once for the class in the
 * companion and shared by all three tests. idpSessions both registers that route and holds the map
 * from session id to user, which each test fills before its redirect arrives. The fingerprint
 * tests call sensor() before launching the app.
 */
package com.galratra.android.sso

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.net.Uri
import androidx.biometric.BiometricManager
import app.util2.PreferenceHelper
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.SignedInApp
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.webview.ShadowDeviceCookieManager
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowFingerprintManager
import stubs.server.StandInServer
import stubs.server.StandInServer.Answer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/**
 * Job 8 of the session part: federated sign-in (ADPNativeSSOManager) against a stand-in IdP; from the
 * launcher, the fingerprint enabled after it and a fingerprint refresh the IdP refuses.
 */
@RunWith(RobolectricTestRunner::class)
class FederatedSsoTest {

    /** The IdP: a session id it gave out after the user signed in (in the browser) opens a server session. */
    private val idpSessions = ConcurrentHashMap<String, String>().also { sessions ->
        server.route("GET", "/federation/oauth/client/v2/app") { call ->
            val user = call.query["sessionId"]?.let { sessions[it] } ?: return@route Answer.json(401, JsonObject())
            // The refresh blob is built from the mapped user, so a session id mapped to dee yields
            // blob-dee, the value the third test expects; apiServerURL points back at the same
            // server.
            val body = JsonObject().apply {
                addProperty("refreshBlob", "blob-$user"); addProperty("apiServerURL", server.apiUrl); addProperty("realmID", "R1")
            }
            // The Set-Cookie header hands the app a server session opened for the mapped user, so
            // the app ends up signed in as whoever the session id names.
            Answer.json(200, body, mapOf("Set-Cookie" to "${StandInServer.SESSION_COOKIE}=${server.openSession(user)}; Path=/"))
        }
    }

    /** The device's fingerprint sensor (Robolectric's fingerprint shadow), with a finger enrolled. */
    private fun sensor(): ShadowFingerprintManager {
        // The permission, the system feature and a strong biometric that can authenticate are all
        // set, so both the platform and androidx biometric checks report a usable sensor.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(android.hardware.biometrics.BiometricManager::class.java))
            .apply { setCanAuthenticate(true); setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG) }
        // The returned fingerprint shadow is what a test uses to complete a scan, as
        // authenticationSucceeds does in the refused-refresh test.
        return Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java))
            .apply { setIsHardwareDetected(true); setHasEnrolledFingerprints(true) }
    }

    /**
     * A getter, not a stored value, so each use reads the sessionStore of the app component
     * current at that moment.
     */
    private val prefs get() = GalraTraApplication.getAppComponent().sessionStore

    @Test
    @Config(shadows = [ShadowDeviceCookieManager::class])
    fun aLowerCaseUsersFingerprintIsOfferedForSignInAtTheNextStart() {
        sensor()
        server.addUser("r.okoye", "not-used", tncAccepted = true)
        // The redirect below carries idp-2, so the route answers for this lower-case user id; an
        // id missing from the map would get 401.
        idpSessions["idp-2"] = "r.okoye"
        // Both fingerprint tests store fed_client_url before launch, pointing it at this server's
        // federation route.
        prefs.putString("fed_client_url", server.baseUrl + "/federation/oauth/client/v2/app?run=true")
        val first = AppStart.launch()
        // The IdP's redirect after the user signed in there, then Enable on the fingerprint slide.
        first.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wisadp://sso?sessionId=idp-2")))
        // The wait lets the route call finish and the fingerprint slide appear before Enable is
        // tapped.
        AppStart.settle(1000)
        AppStart.tap(first.get(), "Enable")
        // A second launch acts as the next start: the fingerprint sign-in text must show and the
        // enable text must not, and the whole text list is the failure message.
        val texts = AppStart.visibleTexts(AppStart.launch().get())
        assertTrue(texts.toString(), "Sign in with fingerprint" in texts && "Enable FingerPrint" !in texts)
    }

    @Test
    fun aRefusedFingerprintRefreshOpensTheFederatedLogin() {
        val finger = sensor()
        // As Enable leaves a returning federated user: the refresh blob under the fingerprint's key, the flag, the user id.
        PreferenceHelper.saveLastLoginUserType(prefs, PreferenceHelper.LoginType.FEDERATED)
        PreferenceHelper.saveUserId(prefs, "DEE")
        PreferenceHelper.setFingerprintAuth(prefs, "DEE", true)
        val biometrics = GalraTraApplication.getAppComponent().notificationStore
        biometrics.storeEncryptedUserData("blob-dee", "DEE", "FED2")
        prefs.putString("fed_client_url", server.baseUrl + "/federation/oauth/client/v2/app?run=true")
        // Every POST to the federation route now answers 401, so the refresh that the fingerprint
        // scan triggers is refused.
        server.route("POST", "/federation/oauth/client/v2/app") { Answer.json(401, JsonObject()) }
        val activity = AppStart.launch().get()
        AppStart.tap(activity, "Sign in with fingerprint")
        // Completing the scan after the tap is what sends the stored blob in that refused refresh.
        finger.authenticationSucceeds()
        SignedInApp.until { !biometrics.isAuthEnrolled("DEE", "FED2") }
        // All started activities are drained and the last VIEW intent is kept; its URI must be the
        // federation login path.
        val login = shadowOf(RuntimeEnvironment.getApplication()).let { app ->
            generateSequence { app.nextStartedActivity }.last { it.action == Intent.ACTION_VIEW }.data!! }
        assertEquals("/federation/oauth/client/v2/app", login.path)
    }

    @Test
    fun federatedSignInEndsWithTheServerSessionOfTheIdpSession() {
        // This user has no session-id mapping yet; the mapping is added only after the login page
        // opens, the same order as a browser sign-in.
        server.addUser("dee", "not-used")
        val c = GalraTraApplication.getAppComponent()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The future completes on onSessionRefreshed with the session and blob, or fails on
        // onFederationFailed; the other callbacks do nothing, so a timeout or cancel would leave
        // it uncompleted.
        val outcome = CompletableFuture<Pair<ServerSession, String>>()
        val flow = object : FederatedFlowInterface {
            override fun onSessionCreated(serverSession: ServerSession) {}
            override fun onFederationFailed() { outcome.completeExceptionally(AssertionError("federation failed")) }
            override fun onSessionRefreshed(serverSession: ServerSession, refreshBlob: String) { outcome.complete(serverSession to refreshBlob) }
            override fun onFederationTimeout() {}
            override fun onFederationCancelled() {}
            override fun onFingerprintStateChanged() {}
            override fun onFingerprintCompleted() {}
            override fun showLoading(show: Boolean) {}
        }
        val sso = ADPNativeSSOManager(activity, flow, c.adpGuid, c.networkStore, c.remoteConfigClient, c.notificationStore,
            c.localizationManager, c.analyticsTracker, c.sessionStore, c.gson)
        // The opened login URL must carry the component's adpGuid in the adpGuid parameter, as the
        // check below asserts.
        sso.clientUrl = server.baseUrl + "/federation/oauth/client/v2/app?run=true&adpGuid=<deviceUniqueID>"

        sso.openOAuthLoginChrome(activity, null)
        // The first started activity is the browser launch, and its data is the login URL.
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!
        assertEquals(c.adpGuid, login.getQueryParameter("adpGuid"))
        // The mf_transactionid from the login URL is sent back in the redirect, tying the redirect
        // to the login this manager began.
        val transaction = login.getQueryParameter("mf_transactionid")!!

        // The user signs in at the IdP, which redirects to the app with its session id.
        idpSessions["idp-1"] = "dee"
        // This redirect makes the GET route run with idp-1, which answers with blob-dee and a
        // server session for the mapped user.
        sso.handleFederatedIntent(Uri.parse("wisadp://sso?sessionId=idp-1&mf_transactionid=$transaction"))
        SignedInApp.until { outcome.isDone }

        // Besides the callback values, the network store must now hold that session, and the
        // session store must hold the route's API URL under sso_api_server_url.
        val (session, blob) = outcome.get()
        assertEquals("dee", session.userID)
        assertEquals("blob-dee", blob)
        assertEquals("dee", c.networkStore.getServerSession()?.userID)
        assertEquals(server.apiUrl, c.sessionStore.getString("sso_api_server_url", null))
    }

    companion object {
        /**
         * Set by startServer before any test runs and read by the idpSessions initializer, which
         * runs for every test instance, so the route is registered again for each test.
         */
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        /**
         * Stops the shared server after the last test of the class.
         */
        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }
}
