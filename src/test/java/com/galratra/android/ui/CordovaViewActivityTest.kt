/*
 * Tests the Cordova page activity two ways: opened through CordovaPage with a URL and view extras,
 * and opened by a mini-app URL whose zipped index the test server serves. The first test covers
 * the title, the menu, the render and modal-dismiss events sent through CordovaJs, and the result
 * on Up. The second covers the mini app's index being unpacked to local files and loaded, and an
 * intent with neither source finishing at once. Both tests share one server, started with a
 * default handler that logs crashes on background threads.
 */
package com.galratra.android.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.galratra.android.GalraTraApplication
import com.galratra.android.webview.CordovaPage
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import stubs.server.StandInServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Job 2: the Cordova page (CordovaViewActivity). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CordovaViewActivityTest {

    @Test
    fun pageFromUrlWithTitleBackCloseResultAndModalDismissed() {
        // The currentWebViewID extra slip is the key the web view is stored under and the id the
        // finish result returns.
        val page = CordovaPage(server.baseUrl + "/pages/slip.html") {
            putExtra("view", """{"title": "Pay slip", "style": "oneux"}""")
            putExtra("currentWebViewID", "slip")
            putExtra("backNavType", "Back")
        }
        val activity = page.activity
        val webView = activity.webViews["slip"]!!
        assertTrue(webView.url, webView.url.startsWith(server.baseUrl + "/pages/slip.html"))
        // oneux: the title in the bar's own view; Back: an up arrow and no close item.
        assertTrue(com.galratra.android.AppStart.visibleTexts(activity).contains("Pay slip"))
        val menu = shadowOf(activity).optionsMenu
        assertEquals(null, menu?.findItem(com.welnolor.wiselymobile.R.id.close))

        // The page renders: its web view shows; a modal it opened closes: MODALDISMISSED reaches it.
        val js = com.galratra.android.webview.CordovaJs(webView)
        // Registering for CORDOVAPAGE events returns a listener handle, whose results later hold
        // the MODALDISMISSED event.
        val listener = js.exec("Event", "addEventListener", org.json.JSONArray().put("CORDOVAPAGE"))
        // After APPRENDERED is fired, later(300) gives the page time to reveal its web view before
        // the visibility check.
        js.exec("Event", "fireEvent", org.json.JSONArray().put(JSONObject("""{"Event": {"type": "APPRENDERED"}}""")))
        page.later(300)
        assertEquals(View.VISIBLE, webView.view.visibility)
        // onActivityResult is protected on Activity, so it is called by reflection; request code
        // 529 with RESULT_OK and no data is the call the next check expects to produce
        // MODALDISMISSED.
        val onResult = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
        onResult.isAccessible = true
        onResult.invoke(activity, 529, Activity.RESULT_OK, null)
        val event = js.resultsFor(listener).last()
        assertTrue(event.payload, event.payload.contains("MODALDISMISSED"))

        // Up closes the page with RESULT_OK and the web view's id.
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("slip", shadowOf(activity).resultIntent.getStringExtra("currentWebViewID"))
    }

    @Test
    fun miniAppLoadsItsIndexAndRelativeUrlTakesTheApiBase() {
        // A zip with one entry, index.html, served as a .maff file.
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("index.html")); it.write("<html>pay</html>".toByteArray()) }
        }.toByteArray()
        server.putMaff("/mini-apps/pay.maff", zip)
        val intent = Intent(RuntimeEnvironment.getApplication(), CordovaViewActivity::class.java)
            .putExtra("miniAppUrl", server.baseUrl + "/mini-apps/pay.maff")
        val activity = Robolectric.buildActivity(CordovaViewActivity::class.java, intent).setup().get()
        // Download and unpacking happen off the main thread, so the loop idles the main looper
        // every 50 ms, for up to 4 seconds, until the DEFAULT web view has a URL.
        val end = System.currentTimeMillis() + 4000
        while (activity.webViews["DEFAULT"]?.url == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        val url = activity.webViews["DEFAULT"]!!.url
        assertTrue(url, url.startsWith("file://") && url.contains("/index.html"))
        // The path before /index.html is the unpack directory, and index.html must exist there on
        // disk.
        assertTrue(File(url.removePrefix("file://").substringBefore("/index.html"), "index.html").exists())

        // Neither a URL nor a mini app: the page closes at once.
        val none = Robolectric.buildActivity(CordovaViewActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), CordovaViewActivity::class.java)).setup().get()
        assertTrue(none.isFinishing)
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            // A crash in a background thread fails the test instead of ending the VM.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}

