/*
 * Drives the offline clock's transfer screen under Robolectric to check its QR transfer code from
 * start to finish. The first test picks a department and a job with TransferScreen.pick and opens
 * the code view. It then decodes the shown bitmap with ZXing, and checks that a long click copies
 * the URL, that the share menu sends a PDF stream, and that a discovered tag receives the URL as
 * an NDEF record, which ShadowNdef captures. The second test feeds frames built by frameOf
 * straight into the BarcodeReaderView found on screen. Both tests tear down ClockJourney's
 * controller and rethrow any crash that ClockServerTest captured.
 */
package com.galratra.android.selrator

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galratra.android.nfc.ShadowNdef
import com.galratra.android.qr.ShadowPdfDocument
import com.galratra.android.selrator.TransferScreen.pick
import com.galratra.android.selrator.TransferScreen.shows
import com.galratra.android.selrator.ui.SelraTorActivity
import com.github.wrdlbrnft.betterbarcodes.views.reader.BarcodeReaderView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import com.welnolor.wiselymobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * Job 5: the transfer screen's code (QrCodeViewFragment) holds the wisadp:// transfer URL built from
 * the picked codes; the URL is copied, shared as PDF and written to an NFC tag. A scanned transfer
 * code (OfflineTransferQRScannerFragment) fills the transfer screen's rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h800dp", shadows = [ShadowPdfDocument::class, ShadowNdef::class])
class ClockTransferQrTest : ClockServerTest() {

    /**
     * The Robolectric application; the package manager, clipboard and content resolver below are
     * all read from it.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Depth-first search that checks the view itself before its children, in child order, and
     * returns the first instance of type, or null when none matches.
     */
    private fun <T : View> find(type: Class<T>, view: View): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i))?.let { return it }
        return null
    }

    /**
     * Copies every pixel into a row-major ARGB array (stride equals width) and decodes it as a QR
     * code; QRCodeReader throws when it finds no code, so an unreadable image fails the test with
     * an exception rather than an assertion.
     */
    private fun decode(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
    }

    /** A camera frame showing a QR code of [text]. */
    private fun frameOf(text: String): Bitmap {
        // The BitMatrix is indexed [x, y], so x runs across columns; set bits become black pixels
        // on white, giving the reader a dark-on-light code.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) frame.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return frame
    }

    /**
     * Tag has no public constructor, so the static createMockTag is called by reflection, with a
     * four-byte id, one tech marked NDEF and that tech's extras bundle.
     */
    private fun ndefTag(): Tag {
        val create = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType)
        val extras = Bundle().apply { putInt("ndefmaxlength", 512); putInt("ndefcardstate", 2); putInt("ndeftype", 2) }
        return create.invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(6 /* NDEF */), arrayOf(extras), 1L) as Tag
    }

    @Test
    fun transferCodeIsCopiedSharedAndWrittenToATag() {
        // Declares the NFC feature before the clock opens, so that NfcAdapter.getDefaultAdapter
        // returns an adapter that can be shadowed and enabled below.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        val clock = TransferScreen.openClock(server)
        Shadow.extract<ShadowNfcAdapter>(NfcAdapter.getDefaultAdapter(clock)).setEnabled(true)
        ClockJourney.button(clock, "Transfer").performClick()
        assertTrue(ClockSignIn.await { shows(clock, "Department") })
        pick(clock, "Department", "Assembly")
        pick(clock, "Job", "Fitter")
        clock.findViewById<View>(R.id.transfer_qr_button).performClick()
        assertTrue(ClockSignIn.await { clock.findViewById<View>(R.id.pdf_barcode_image) != null })

        // D100 and J20 are the codes TransferScreen registers for Assembly and Fitter, the names
        // picked above.
        val url = "wisadp://timeEntryManagement/clockEntryManagement/clockOffline.punch?type=transfer&department=D100&job=J20"
        val image = clock.findViewById<ImageView>(R.id.pdf_barcode_image)
        // Beside the code, the codes it holds.
        assertTrue(listOf("Department", "Assembly", "Job", "Fitter").all { shows(clock, it) })
        assertEquals(url, decode((image.drawable as BitmapDrawable).bitmap))
        // A long click on the code copies the URL; the first item of the primary clip must be
        // exactly that text.
        image.performLongClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text)

        // clickMenuItem returns true only when the item was handled; the started activity carries
        // the send intent under EXTRA_INTENT, as a chooser does.
        assertTrue(shadowOf(clock).clickMenuItem(R.id.share_qr_code))
        val send = shadowOf(clock).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", send.type)
        // The bytes are read as ISO-8859-1 so that each byte maps to one char, and the PDF header
        // and the single page count can be searched as text.
        val pdf = app.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!)!!
            .use { String(it.readBytes(), Charsets.ISO_8859_1) }
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains("/Count 1"))

        // ShadowNdef.written is static and shared, so it is cleared before the write; single()
        // below then demands exactly one written message.
        ShadowNdef.written.clear()
        clock.findViewById<View>(R.id.pdf_button_save).performClick()
        // The tag's intent comes through the screen's NFC foreground dispatch.
        ClockJourney.controller.newIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ndefTag()))
        assertEquals(url, ShadowNdef.written.single().records[0].toUri().toString())
        ShadowNdef.written.clear()
        // The activity is destroyed before any crash captured by the base class is rethrown.
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }

    @Test
    fun scannedTransferCodeFillsTheRows() {
        // The camera permission is granted up front so the scanner can start without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val clock = TransferScreen.openClock(server)
        ClockJourney.button(clock, "Transfer").performClick()
        assertTrue(ClockSignIn.await { shows(clock, "Department") })
        assertTrue(shadowOf(clock).clickMenuItem(R.id.scan_qr_code))
        var reader: BarcodeReaderView? = null
        // await only returns a boolean, so the found reader is captured into the outer variable
        // from inside the condition.
        assertTrue(ClockSignIn.await { reader = find(BarcodeReaderView::class.java, clock.window.decorView); reader != null })

        // A code that is no clock transfer leaves the scanner scanning.
        reader!!.onPreviewFrame(frameOf("https://example.org/badge/42"))
        // The condition never holds, so this just lets 300 ms pass, giving a wrongly accepted code
        // time to change the screen before the check below.
        ClockSignIn.await(300) { false }
        assertTrue(reader!!.isRunning && reader!!.isShown)
        // D200 and J10 are the codes registered for Packing and Welder, so seeing both names
        // proves the scanned URL filled both rows.
        reader!!.onPreviewFrame(frameOf(
            "wisadp://timeEntryManagement/clockEntryManagement/clockOffline.punch?type=transfer&department=D200&job=J10"))
        assertTrue(ClockSignIn.await { shows(clock, "Packing") && shows(clock, "Welder") })
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }
}
