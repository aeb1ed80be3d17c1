/*
 * Runs the share-as-PDF path end to end. A session whose springboard has one web-page item is
 * installed, and the item is tapped in MainActivity. Its page calls the Qr plugin's write, and the
 * QrActivity that call starts is built. Clicking share must then offer a chooser whose send intent
 * streams a one-page application/pdf file.
 */
package com.galratra.android.qr.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util2.GsonConfig
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.plugins.PluginCalls
import com.galratra.android.qr.ShadowPdfDocument
import com.galratra.android.ui.MainActivity
import com.welnolor.wiselymobile.R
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
import stubs.server.StandInServer

/**
 * "Share as PDF": a page's Qr "write" opens the code's view (QrActivity,
 * QrCodeViewFragment); its share item writes the view as a one-page PDF and offers the file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [ShadowPdfDocument::class])
class QrSharePdfTest {

    /**
     * Depth-first search for the first TextView whose text equals text; it returns null when none
     * matches.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Climbs from the label to the nearest ancestor with a click listener, since the text view
     * found may sit inside the clickable item; the cast throws if the root is passed with none
     * found.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    @Test
    fun writtenCodeIsSharedAsPdf() {
        val session = """{"SpringboardJourney": {"deeplinks": [], "SpringboardController": {"_comments": "",
            "identifier": "root", "model": {}, "controlsToDisplay": [{"SpringboardControl": {"_comments": "",
            "identifier": "sb", "items": [{"SpringboardItem": {"identifier": "badge", "title": "Badge",
            "title_token": "", "controllerToInvoke": {"WebpageController": {"_comments": "", "identifier": "badge",
            "model": {}, "deeplink": "", "title": "Badge", "title_token": "", "webpage": {"url": "/pages/badge.html"}}}}}]}}]}},
            "apiServerURL": "${server.baseUrl}", "associateOID": "G1", "orgOID": "O1", "encKey": "k"}"""
        server.putResource("/pages/badge.html", "<html><body>Badge</body></html>".toByteArray(), "text/html")
        GalraTraApplication.getAppComponent().getNetworkStore()
            .setServerSession(GsonConfig.createGson().fromJson(session, ServerSession::class.java))
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        clickable(find(home.findViewById(R.id.springboard_container), "Badge")!!).performClick()
        AppStart.settle(500)
        // The page's web view is found under the controller identifier badge, which the plugin
        // calls go through.
        val page = PluginCalls(home.webViews["badge"]!!)

        page.call("Qr", "write", JSONObject("""{"value": "EMP-42"}"""), millis = 300)
        // write starts QrActivity from home, so the intent is read from the shadow's next started
        // activity and the activity is built from it.
        val qr = Robolectric.buildActivity(QrActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        AppStart.settle(200)
        assertTrue(shadowOf(qr).clickMenuItem(R.id.share_qr_code))

        val chooser = shadowOf(qr).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        val pdf = RuntimeEnvironment.getApplication().contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        // ISO-8859-1 maps every byte to one char, so the compressed image data cannot break the
        // text checks.
        val text = String(pdf, Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF-") && text.trimEnd().endsWith("%%EOF"))
        // MediaBox is written from the page info, so the shared view was drawn on a single 1100 by
        // 1600 page.
        assertTrue(text.contains("/Count 1") && text.contains("/MediaBox [0 0 1100 1600]"))
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
