/*
 * Opens PdfActivity as its launcher does and checks the viewer with a served document, a file URL,
 * a data URL and a missing document. open starts the activity from a plain host through
 * PdfActivity.startPdfActivity and builds the viewer from the captured intent. It then polls until
 * the pager has an adapter, the activity is finishing, or the unavailable dialog is shown.
 * ShadowPdfProcessor takes page counts and sizes from the generated document bytes and records
 * drawn pages in a static list. The class's StandInServer answers the routed URLs.
 */
package com.galratra.android.pdfviewer.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager
import com.galratra.android.AppStart
import com.welnolor.wiselymobile.R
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import stubs.server.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfProcessor::class])
class PdfActivityTest {

    /** Opens the viewer with the intent PdfActivity.startPdfActivity sends (ActionPlugin's PDF flow). */
    private fun open(url: String, title: String): ActivityController<PdfActivity> {
        // ActionPlugin opens it from the web view's activity.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The X-Doc header passed here is what the served route later reads back. The started
        // intent is taken from the host's shadow instead of being launched.
        PdfActivity.startPdfActivity(host, url, title, hashMapOf("X-Doc" to "1"))
        val intent = shadowOf(host).nextStartedActivity
        val controller = Robolectric.buildActivity(PdfActivity::class.java, intent).setup()
        // The three conditions cover success, an early finish and the error dialog, so waiting
        // stops at whichever outcome comes first.
        waitFor { pager(controller.get())?.adapter != null || controller.get().isFinishing ||
            controller.get().supportFragmentManager.findFragmentByTag("PdfUnavailableDialogFragment") != null }
        return controller
    }

    /**
     * Settles in 100 ms steps until check holds or 5000 ms of wall time pass. It returns quietly
     * on timeout, so the caller's next assertion is what fails.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) AppStart.settle(100)
    }

    private fun pager(activity: Activity): ViewPager? = find(activity.window.decorView)

    /**
     * Depth-first search for the first ViewPager under view, or null if there is none.
     */
    private fun find(view: android.view.View): ViewPager? {
        if (view is ViewPager) return view
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun aServedPdfIsShownPageByPageWithGoToPagePrintAndShareAndComesFromTheCacheNextTime() {
        // Captured by the route lambda: downloads counts server hits, and sentHeader keeps the
        // X-Doc value of the latest request.
        var downloads = 0
        var sentHeader: String? = null
        // Two pages of 612x792 points and one of 300x400, so the pager must hold three items.
        val doc = ShadowPdfProcessor.document(612 to 792, 612 to 792, 300 to 400)
        server.route("GET", "/docs/statement.pdf") { call ->
            downloads++
            sentHeader = call.header("X-Doc")
            StandInServer.Answer(200, doc, "application/pdf")
        }
        val url = server.baseUrl + "/docs/statement.pdf"
        val activity = open(url, "statement.pdf").get()
        assertEquals(1, downloads)
        assertEquals("1", sentHeader)
        assertEquals(3, pager(activity)!!.adapter!!.count)
        assertEquals(0, pager(activity)!!.currentItem)
        // Page 0 is drawn on opening; the rendered list is static and shared, so the checks use
        // contains.
        assertTrue(ShadowPdfProcessor.rendered.contains(0))

        // Go to page 3 through the page selection dialog.
        PdfPageSelectionFragment().show(activity.supportFragmentManager, "PdfPageSelectionFragment")
        AppStart.settle(200)
        val dialog = (activity.supportFragmentManager.findFragmentByTag("PdfPageSelectionFragment") as DialogFragment).dialog as AlertDialog
        dialog.findViewById<EditText>(R.id.pdf_go_to_dialog_edit_text_id)!!.setText("3")
        // Entering 3 and confirming moves the pager to index 2, the zero-based index of page 3,
        // and draws that page.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.settle(200)
        assertEquals(2, pager(activity)!!.currentItem)
        assertTrue(ShadowPdfProcessor.rendered.contains(2))

        // Share offers a content URI of the file under its title to other apps.
        activity.onOptionsItemSelected(RoboMenuItem(com.welnolor.mobilechat.R.id.email))
        // The email item starts a chooser. The intent it wraps has type application/pdf, and
        // reading its EXTRA_STREAM URI must give back exactly the served bytes.
        AppStart.settle(200)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        val shared = activity.contentResolver.openInputStream(send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes() }
        assertTrue(shared.contentEquals(doc))

        // Print hands the document to the print manager.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.print))
        // No assertion follows the print item; it only has to run without throwing.
        AppStart.settle(200)

        // A second opening of the same URL reads the cached file.
        open(url, "statement.pdf")
        // The download count stays at 1 on the second opening, so the file came from the cache.
        assertEquals(1, downloads)
    }

    @Test
    fun fileAndDataPdfsOpenToo() {
        val doc = ShadowPdfProcessor.document(612 to 792, 612 to 792)
        val file = File(RuntimeEnvironment.getApplication().filesDir, "local.pdf").apply { writeBytes(doc) }
        // The same two-page document, opened from a file URL and then from a base64 data URL,
        // gives a two-item pager each time.
        assertEquals(2, pager(open("file://" + file.absolutePath, "Local").get())!!.adapter!!.count)
        val data = "data:application/pdf;base64," + Base64.encodeToString(doc, Base64.NO_WRAP)
        assertEquals(2, pager(open(data, "Inline").get())!!.adapter!!.count)
    }

    @Test
    fun anUnavailableDocumentShowsItsDialogAndOkClosesTheViewer() {
        // No route is added for this path. The viewer must show its unavailable dialog, and
        // pressing its positive button finishes the activity.
        val activity = open(server.baseUrl + "/docs/missing.pdf", "missing.pdf").get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("PdfUnavailableDialogFragment") as DialogFragment
        val dialog = fragment.dialog as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        AppStart.settle(200)
        assertTrue(activity.isFinishing)
    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
