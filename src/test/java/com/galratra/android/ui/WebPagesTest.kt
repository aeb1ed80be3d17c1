/*
 * Covers the web page activity and the bill-pay web page activity through their WebViews' shadows.
 * request() builds a main-frame, user-gestured GET request, so a test can ask a page's
 * WebViewClient directly whether it overrides a URL. The first test checks the title, the loaded
 * URL and headers, the did-finish result holding URL history on back, the registration-success
 * redirect that closes the page, and an intent without url. The second checks which links the
 * bill-pay page keeps.
 */
package com.galratra.android.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 3: the web page (WebPageActivity) and the bill-pay page (PapayaWebPageActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebPagesTest {

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun webPageLoadsWithHeadersAndReturnsItsHistoryOrRegistration() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebPageActivity::class.java)
            .putExtra("url", "https://pay.example/statements").putExtra("title", "Statements")
            .putExtra("headers", hashMapOf("X-Token" to "t1"))
        val controller = Robolectric.buildActivity(WebPageActivity::class.java, intent)
        // The calling activity is set before setup, so the page has a caller from the start and
        // can return a result to it.
        shadowOf(controller.get()).setCallingActivity(ComponentName("com.welnolor.wiselymobile", "Caller"))
        val activity = controller.setup().get()
        assertEquals("Statements", activity.supportActionBar!!.title)
        val web = activity.findViewById<WebView>(com.welnolor.wiselymobile.R.id.webview)
        val shadow = shadowOf(web)
        assertEquals("https://pay.example/statements", shadow.lastLoadedUrl)
        assertEquals("t1", shadow.lastAdditionalHttpHeaders["X-Token"])

        // The page loads; back hands the caller its history.
        shadow.webViewClient.onPageStarted(web, "https://pay.example/statements", null)
        shadow.webViewClient.onPageFinished(web, "https://pay.example/statements")
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        val history = JSONObject(shadowOf(activity).resultIntent.getStringExtra("did-finish")!!)
        assertEquals(true, history.getJSONArray("urlHistory").getJSONObject(0).getBoolean("https://pay.example/statements"))

        // Registration success: the redirect URL as the result.
        val second = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        val web2 = second.findViewById<WebView>(com.welnolor.wiselymobile.R.id.webview)
        // shouldOverrideUrlLoading returns false for the registration-success URL, yet the page
        // still finishes and returns the full URL, query included, as redirectUrl.
        assertFalse(shadowOf(web2).webViewClient.shouldOverrideUrlLoading(web2, request("https://pay.example/ewa/registration/success?id=9")))
        assertTrue(second.isFinishing)
        assertEquals("https://pay.example/ewa/registration/success?id=9",
            JSONObject(shadowOf(second).resultIntent.getStringExtra("did-finish")!!).getString("redirectUrl"))

        // No URL: the page closes.
        assertTrue(Robolectric.buildActivity(WebPageActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), WebPageActivity::class.java)).setup().get().isFinishing)
    }

    @Test
    fun billPayPageKeepsItsOwnLinks() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PapayaWebPageActivity::class.java)
            .putExtra("url", "https://sdk.billpay-staging.papayapay.com/start")
        val activity = Robolectric.buildActivity(PapayaWebPageActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(com.welnolor.wiselymobile.R.id.webview)
        val client = shadowOf(web).webViewClient
        assertEquals("https://sdk.billpay-staging.papayapay.com/start", shadowOf(web).lastLoadedUrl)
        // A link on the same bill-pay host stays in the page (false) and the page stays open;
        // mailto is taken out of the web view (true); a URL on another host also returns false.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://sdk.billpay-staging.papayapay.com/pay")))
        assertFalse(activity.isFinishing)
        assertTrue(client.shouldOverrideUrlLoading(web, request("mailto:help@papayapay.com")))
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://bank.example/login")))
    }
}
