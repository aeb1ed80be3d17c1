package com.galratra.android.sso

import android.app.Activity
import android.net.Uri
import com.galratra.android.GalraTraApplication
import com.galratra.android.SignedInApp
import com.galratra.android.models.journey.ServerSession
import com.google.gson.JsonObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import stubs.server.StandInServer.Answer
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/** Job 8 of the session part: federated sign-in (ADPNativeSSOManager) against a stand-in IdP. */
@RunWith(RobolectricTestRunner::class)
class FederatedSsoTest {

    @Test
    fun federatedSignInEndsWithTheServerSessionOfTheIdpSession() {
        server.addUser("dee", "not-used")
        // The IdP: a session id it gave out after the user signed in (in the browser) opens a server session.
        val idpSessions = ConcurrentHashMap<String, String>()
        server.route("GET", "/federation/oauth/client/v2/app") { call ->
            val user = call.query["sessionId"]?.let { idpSessions[it] } ?: return@route Answer.json(401, JsonObject())
            val body = JsonObject().apply {
                addProperty("refreshBlob", "blob-$user"); addProperty("apiServerURL", server.apiUrl); addProperty("realmID", "R1")
            }
            Answer.json(200, body, mapOf("Set-Cookie" to "${StandInServer.SESSION_COOKIE}=${server.openSession(user)}; Path=/"))
        }
        val c = GalraTraApplication.getAppComponent()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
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
        sso.clientUrl = server.baseUrl + "/federation/oauth/client/v2/app?run=true&adpGuid=<deviceUniqueID>"

        sso.openOAuthLoginChrome2(activity, null)
        val login = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!
        assertEquals(c.adpGuid, login.getQueryParameter("adpGuid"))
        val transaction = login.getQueryParameter("mf_transactionid")!!

        // The user signs in at the IdP, which redirects to the app with its session id.
        idpSessions["idp-1"] = "dee"
        sso.handleFederatedIntent2(Uri.parse("wisadp://sso?sessionId=idp-1&mf_transactionid=$transaction"))
        SignedInApp.until { outcome.isDone }

        val (session, blob) = outcome.get()
        assertEquals("dee", session.userID)
        assertEquals("blob-dee", blob)
        assertEquals("dee", c.networkStore.getServerSession()?.userID)
        assertEquals(server.apiUrl, c.sessionStore.getString("sso_api_server_url", null))
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }
}
