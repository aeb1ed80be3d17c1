/*
 * Drives FileChooserClient as a WebView's file chooser. onShowFileChooser shows an AlertDialog of
 * sources, and picking one starts a picker for a result under one of the client's request codes.
 * onActivityResult then hands the chosen Uri array, or null, to the page's ValueCallback. Answers
 * records every value delivered, so the tests check both how many answers arrived and what they
 * were.
 */
package app.filechooser

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileChooserClientTest {

    /**
     * Each delivered value is appended, including null, so a cancel shows up as one null entry.
     */
    private class Answers : ValueCallback<Array<Uri>> {
        val received = mutableListOf<Array<Uri>?>()
        override fun onReceiveValue(value: Array<Uri>?) {
            received.add(value)
        }
    }

    private fun activity(): Activity {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Read access to external storage is granted before any chooser is opened.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        return activity
    }

    @Test
    fun pdfChosenInTheDialogReachesThePage() {
        val activity = activity()
        val client = FileChooserClient(activity)
        val page = Answers()

        // Both the WebView and the chooser params are null, and the client still accepts the
        // request by returning true.
        assertTrue(client.onShowFileChooser(null, page, null))
        // Item 2 of the dialog is the entry this test expects to start the PDF picker.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(client.requestCodePdf, started.requestCode)
        // The started intent is a wrapper whose EXTRA_INTENT is the picker itself, and that
        // picker's type is application/pdf.
        val picker = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", picker.type)

        val pdf = Uri.parse("content://docs/bill.pdf")
        client.onActivityResult(client.requestCodePdf, Activity.RESULT_OK, Intent().setData(pdf))
        assertEquals(1, page.received.size)
        // The page receives exactly one answer: an array holding the one Uri from the result's
        // data.
        assertArrayEquals(arrayOf(pdf), page.received[0])
    }

    @Test
    fun aNewChooserCancelsThePendingOneAndACancelAnswersNull() {
        val client = FileChooserClient(activity())
        val first = Answers()
        val second = Answers()

        client.onShowFileChooser(null, first, null)
        client.onShowFileChooser(null, second, null)
        // Opening a second chooser while the first is pending answers the first with null.
        assertEquals(listOf<Array<Uri>?>(null), first.received)

        // Although no source was chosen for the second chooser, a canceled result under the
        // gallery request code answers it once, with null.
        client.onActivityResult(client.requestCodeGallery, Activity.RESULT_CANCELED, null)
        assertEquals(1, second.received.size)
        assertNull(second.received[0])
    }
}
