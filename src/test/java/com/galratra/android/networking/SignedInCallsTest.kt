/*
 * Runs the networking pieces against a StandInServer after a real sign-in: scoped token fetching
 * and expiry, caching and refreshing of downloaded bundles, outbound SSO redirects, session
 * cookies with gzip on REST calls, and the HTTP cache. SignedInApp.signIn provides the signed-in
 * component, and every blocking or suspend call goes through SignedInApp.offMain. Each test signs
 * in for itself, and the routes it needs are added to the shared server.
 */
package com.galratra.android.networking

import app.di.factories.TokenAuthenticatorFactory
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.auth.SignInPage
import com.galratra.android.networking.tokenauth.NetworkErrorTracker
import com.galratra.android.networking.tokenauth.TokenAnalytics
import com.galratra.android.SignedInApp
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Jobs 1, 4, 5 and 8 (outbound SSO) of the session part (job 12, the FCM token: PushHandlingTest), signed in against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SignedInCallsTest {

    @Test
    fun mobileTokenIsFetchedStoredSentAndExpiredPerScope() {
        val c = SignedInApp.signIn(server)
        // The authenticator is built from the signed-in component's stores and clients, the same
        // way the app builds it.
        val factory = TokenAuthenticatorFactory()
        val tokenAuth = factory.createTokenAuthenticator(c.sessionStore, c.remoteConfigClient, c.gson,
            factory.getUserId(c.networkStore, c.sessionStore), TokenAnalytics(c.analyticsTracker),
            NetworkErrorTracker(c.analyticsTracker), c.networkStore, c.appVersion, c.backgroundErrors)

        // The first request for a scope fetches a token and returns it as Authorization and scope
        // headers.
        val headers = SignedInApp.offMain { runBlocking { tokenAuth.getHeadersForScope("mobile_clock") } }
        assertEquals("mobile_clock", headers["scope"])
        val jwt = headers["Authorization"]!!
        assertTrue(tokenAuth.hasTokenForScope("mobile_clock"))
        // A token exists only for the scope that was asked for.
        assertFalse(tokenAuth.hasTokenForScope("mobile_pay"))
        // The stored token is sent again without a new fetch.
        assertEquals(jwt, SignedInApp.offMain { runBlocking { tokenAuth.getTokenForScope("mobile_clock") } }!!.access_token)

        // The server's "token invalid" answer expires it.
        assertTrue(tokenAuth.handleTokenErrorBody("""{"GroupErrorCode":"BT01","ErrorCode":"50021"}""", "mobile_clock"))
        // Handling that error dropped the stored token for the scope.
        assertFalse(tokenAuth.hasTokenForScope("mobile_clock"))
    }

    @Test
    fun tokensOfTwoScopesAreBothKept() {
        val c = SignedInApp.signIn(server)
        val factory = TokenAuthenticatorFactory()
        val tokenAuth = factory.createTokenAuthenticator(c.sessionStore, c.remoteConfigClient, c.gson,
            factory.getUserId(c.networkStore, c.sessionStore), TokenAnalytics(c.analyticsTracker),
            NetworkErrorTracker(c.analyticsTracker), c.networkStore, c.appVersion, c.backgroundErrors)

        // Two fetches in a row, one for each scope, through the same authenticator.
        SignedInApp.offMain { runBlocking { tokenAuth.getHeadersForScope("mobile_clock") } }
        SignedInApp.offMain { runBlocking { tokenAuth.getHeadersForScope("mobile_pay") } }
        // The second scope's token is stored beside the first one, not in its place.
        assertTrue(tokenAuth.hasTokenForScope("mobile_clock"))
        assertTrue(tokenAuth.hasTokenForScope("mobile_pay"))
    }

    @Test
    fun miniAppIsDownloadedUnzippedAndThenServedFromTheCache() {
        val c = SignedInApp.signIn(server)
        // Builds an in-memory zip that holds a single index.html with the given page.
        fun zip(page: String) = ByteArrayOutputStream().also { out ->
            ZipOutputStream(out).use { z ->
                z.putNextEntry(ZipEntry("index.html")); z.write(page.toByteArray()); z.closeEntry()
            }
        }.toByteArray()
        server.putMaff("/app/main/assets/pay.maff", zip("<html>pay</html>"))
        val url = server.baseUrl + "/app/main/assets/pay.maff"
        val maff = c.maffRepository

        // The first load downloads and unzips the bundle and returns the folder that holds its
        // files.
        val path = SignedInApp.offMain { maff.loadMaffFromUrl(url, CoroutineScope(Dispatchers.IO)) }
        assertEquals("<html>pay</html>", File(path, "index.html").readText())

        // Second load: the cached copy; the refresh sends its ETag and the server's 304 keeps it.
        assertEquals(path, SignedInApp.offMain { maff.loadMaff(java.net.URL(url), true) })
        // The cache lookup for the URL points to the same folder.
        assertEquals(path, maff.getCachedMaffPath(java.net.URL(url)))
        assertTrue(File(path, "index.html").exists())

        // A new bundle: the copy in use is handed out and stays as it is while the refresh
        // downloads the new one, which the next start installs.
        server.putMaff("/app/main/assets/pay.maff", zip("<html>pay 2</html>"))
        // The refresh's coroutines become children of this Job, so the test can wait for them.
        val refresh = Job()
        assertEquals(path, SignedInApp.offMain { maff.loadMaffFromUrl(url, CoroutineScope(Dispatchers.IO + refresh)) })
        // Waits for the background refresh to finish before checking that the folder in use is
        // unchanged.
        runBlocking { refresh.children.forEach { it.join() } }
        assertEquals("<html>pay</html>", File(path, "index.html").readText())
        // Installing staged bundles replaces the content in the same folder.
        maff.installStagingMaffs()
        assertEquals("<html>pay 2</html>", File(path, "index.html").readText())
    }

    @Test
    fun outboundSsoReturnsTheRedirectOfTheSignedInSession() {
        // Answers 401 without a session user. Otherwise it redirects to redirect_uri with code set
        // to user-clientId and the state echoed back. For bea with clientId benefits and state s1,
        // that gives ...?code=bea-benefits&state=s1.
        server.route("GET", "/sso/outbound") { call ->
            if (call.userId == null) StandInServer.Answer(401)
            else StandInServer.Answer(302, headers = mapOf("Location" to call.query.getValue("redirect_uri") +
                "?code=" + call.userId + "-" + call.query.getValue("clientId") + "&state=" + call.query["state"]))
        }
        // Signs in with an extra config value that points the SSO client at the route above.
        val c = SignedInApp.signIn(server, "bea", "pass2",
            JsonObject().apply { addProperty("outboundSSOAuthURI", "/sso/outbound") })

        val location = SignedInApp.offMain {
            // "benefits" ends up as the clientId parameter and the extra map as the state, as the
            // expected redirect shows.
            c.ssoClient.startOutboundSso("benefits", "https://partner.example/cb", mapOf("state" to "s1"))
        }
        assertEquals("https://partner.example/cb?code=bea-benefits&state=s1", location)
    }

    @Test
    fun restCallSendsTheSessionCookieUnzipsAndRefusesALoginPage() {
        // Counts every request, including those answered with the login page.
        val hits = java.util.concurrent.atomic.AtomicInteger()
        server.route("GET", "/api/v1/profile") { call ->
            hits.incrementAndGet()
            // Without a session the route answers 200 with an HTML login page, not an error
            // status.
            if (call.userId == null) return@route StandInServer.Answer(200,
                "<html><!--login_failed--><body>Sign in</body></html>".toByteArray(), "text/html")
            val json = """{"user":"${call.userId}"}""".toByteArray()
            // Gzip is applied only when the request's Accept-Encoding asks for it.
            val gzip = call.header("accept-encoding")?.contains("gzip") == true
            val body = if (!gzip) json else ByteArrayOutputStream().also { o -> java.util.zip.GZIPOutputStream(o).use { it.write(json) } }.toByteArray()
            StandInServer.Answer(200, body, StandInServer.JSON, mapOf("Cache-Control" to "private, max-age=300") +
                (if (gzip) mapOf("Content-Encoding" to "gzip") else emptyMap()))
        }
        val network = SignedInApp.signIn(server, "dan", "pass4").remoteConfigClient
        // Returns true with the body on success. offMain wraps a failure in ExecutionException, so
        // the test gets false and the cause's text.
        fun get(): Pair<Boolean, String> = try {
            true to SignedInApp.offMain { runBlocking { String(network.executeJourneyRequest(server.apiUrl + "/v1/profile").bodyBytes) } }
        } catch (e: java.util.concurrent.ExecutionException) {
            false to e.cause.toString()
        }

        assertEquals(true to """{"user":"dan"}""", get())

        // Without the session (cookies gone, cache emptied) the server answers its login page: an error.
        (java.net.CookieHandler.getDefault() as java.net.CookieManager).cookieStore.removeAll()
        // Clears the cache as well, otherwise the max-age=300 answer would be served again without
        // a request.
        network.clearCaches()
        assertFalse(get().first)
        // Two hits show that both calls reached the server, with none served from the cache.
        assertEquals(2, hits.get())
    }

    @Test
    fun aSecondCallWithinMaxAgeIsAnsweredFromTheCache() {
        val hits = java.util.concurrent.atomic.AtomicInteger()
        server.route("GET", "/api/v1/team") {
            hits.incrementAndGet()
            StandInServer.Answer(200, """{"team":1}""".toByteArray(), StandInServer.JSON, mapOf("Cache-Control" to "private, max-age=300"))
        }
        // Signed in on the sign-in screen, as a user is: the server session sets up the encrypted cache of the calls.
        server.addUser("eve", "pass5", tncAccepted = true)
        SignInPage(AppStart.launch().get()).signIn("eve", "pass5")
        val network = GalraTraApplication.getAppComponent().remoteConfigClient
        repeat(2) {
            assertEquals("""{"team":1}""", SignedInApp.offMain { runBlocking { String(network.executeJourneyRequest(server.apiUrl + "/v1/team").bodyBytes) } })
        }
        // One hit across two calls: the second call was served from the cache within max-age.
        assertEquals(1, hits.get())
    }

    companion object {
        /**
         * Started once for the class; tests add their users and routes as they go.
         */
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }
}
