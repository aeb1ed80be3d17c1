package com.galratra.android.webview

import android.content.Intent
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.util2.GsonConfig
import com.galratra.android.GalraTraApplication
import com.galratra.android.SignedInApp
import com.galratra.android.maffmanager.MaffFileUtils
import com.galratra.android.models.journey.ServerSession
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.io.File

/**
 * Job 4: the web view stack of a Cordova page: cookies and user agent (ADPWebView), the common
 * files and the redbox rewrite with the intercepted POST body (AdpWebViewClient), mailto: and tel:
 * links, the downtime retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebViewStackTest {

    private fun request(url: String, method: String = "GET", redirect: Boolean = false) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = redirect
        override fun hasGesture() = false
        override fun getMethod() = method
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun webViewStack() {
        val session = """{"SpringboardJourney": {"deeplinks": [], "SpringboardController": {"_comments": "",
            "identifier": "root", "model": {}}}, "apiServerURL": "${server.apiUrl}", "associateOID": "G1",
            "orgOID": "O1", "encKey": "k"}"""
        GalraTraApplication.getAppComponent().getNetworkStore()
            .setServerSession(GsonConfig.createGson().fromJson(session, ServerSession::class.java))
        val page = CordovaPage(server.baseUrl + "/pages/stack.html")
        val web = page.webView.view as WebView
        val client = shadowOf(web).webViewClient as AdpWebViewClient

        // Cookies and user agent.
        val cookies = CookieManager.getInstance().getCookie(server.baseUrl + "/pages/stack.html")
        assertTrue(cookies, cookies.contains("ADP-Cordova-Type=android") && cookies.contains("ADP-Mobile-Experience=oneux"))
        assertTrue(web.settings.userAgentString, web.settings.userAgentString.contains(" GalraTra/23.40.0 "))

        // A common file of the mini apps, served from the common folder; nothing outside it.
        val common = File(MaffFileUtils.getMiniAppCacheDir(RuntimeEnvironment.getApplication()), "common").apply { mkdirs() }
        File(common, "theme.css").writeText("body{}")
        val css = client.shouldInterceptRequest(web, request(server.baseUrl + "/static/common/theme.css"))!!
        assertEquals("body{}", css.data.readBytes().decodeToString())
        // A page's ../cordova/cordova.js: cordova-android 10.1.1's own.
        val cordovaJs = client.shouldInterceptRequest(web, request("file://${common.parent}/cordova/cordova.js"))!!
        assertTrue(cordovaJs.data.readBytes().decodeToString().contains("PLATFORM_VERSION_BUILD_LABEL = '10.1.1'"))

        // Under a redbox route, API calls are rewritten to it and carry the body the page's
        // interception script handed over.
        val received = mutableListOf<String>()
        server.route("POST", "/api/redboxroute/") { call ->
            received.add(call.path + " " + call.text())
            StandInServer.Answer(200, """{"ok": true}""".toByteArray())
        }
        client.onPageStarted(web, server.apiUrl + "/redboxroute/app", null)
        val interception = shadowOf(web).getJavascriptInterface("interception") as PostInterceptJavascriptInterface
        interception.setPostBody("""{"month": 5}""")
        // The web view asks for resources off the main thread (Volley answers on the main looper).
        val answer = SignedInApp.offMain { client.shouldInterceptRequest(web, request(server.baseUrl + "/pay/data.json", "POST")) }
        assertNotNull(answer)
        assertEquals("""{"ok": true}""", answer!!.data.readBytes().decodeToString())
        assertEquals(listOf("""/api/redboxroute/pay/data.json {"month": 5}"""), received)

        // mailto: an e-mail to compose; tel: without telephony, an alert.
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:hr@example.com?subject=Pay&cc=payroll@example.com")))
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, mail.action)
        assertArrayEquals(arrayOf("hr@example.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertArrayEquals(arrayOf("payroll@example.com"), mail.getStringArrayExtra(Intent.EXTRA_CC))
        assertEquals("Pay", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:5551234"))
        assertTrue(com.galratra.android.AppStart.topDialog() != null)

        // A redirect to the downtime page: three reloads, then the page is left to it.
        repeat(3) { assertTrue(client.shouldOverrideUrlLoading(web, request(server.baseUrl + "/downtime", redirect = true))) }
        assertEquals(3, web.getTag(com.welnolor.wiselymobile.R.id.webview_retry_count_tag))
        assertFalse(client.shouldOverrideUrlLoading(web, request(server.baseUrl + "/downtime", redirect = true)))
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
