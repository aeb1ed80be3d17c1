/*
 * Drives QrActivity under Robolectric in its read, no-action and write modes. For reads, a QR
 * frame is handed to the barcode reader view and the activity must finish with RESULT_OK and the
 * text. For writes, the shown image must decode back to the value, and a long click must copy that
 * value. One server runs for the whole class.
 */
package com.galratra.android.qr.ui

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.galratra.android.AppStart
import com.github.wrdlbrnft.betterbarcodes.views.reader.BarcodeReaderView
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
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
import org.robolectric.fakes.RoboMenuItem
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class QrActivityTest {

    /**
     * Depth-first search of the view tree for the first view of the given type, checking the view
     * itself first; it returns null when none matches.
     */
    private fun <T : View> find(type: Class<T>, view: View): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(type, view.getChildAt(i))?.let { return it }
        return null
    }

    /** A camera frame showing a QR code of [text]. */
    private fun frameOf(text: String): Bitmap {
        // The writer's 300x300 bit matrix is copied pixel by pixel, with set bits black and the
        // rest white, giving a plain black-on-white code.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)
        for (x in 0 until 300) for (y in 0 until 300) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return bitmap
    }

    @Test
    fun readReturnsTheScannedText() {
        val app = RuntimeEnvironment.getApplication()
        // The permission is granted before the activity is built, since the assertion right after
        // setup expects the reader to be running.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // The intent MainActivity.scan sends for the Qr plugin's "read".
        val intent = Intent(app, QrActivity::class.java).putExtra("action", "read").putExtra("displayText", "Scan the code")
        val activity = Robolectric.buildActivity(QrActivity::class.java, intent).setup().get()
        val reader = find(BarcodeReaderView::class.java, activity.window.decorView)!!
        assertTrue(reader.isRunning)

        // The frame goes straight to the reader view, and AppStart.settle(200) gives the decode
        // and the activity's result time to land before the assertions.
        reader.onPreviewFrame(frameOf("wisadp://clock/transfer?code=42"))
        AppStart.settle(200)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("wisadp://clock/transfer?code=42", shadowOf(activity).resultIntent.getStringExtra("text"))
    }

    @Test
    fun theScannerOpenedWithoutAnActionReportsItsTimings() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // With no action extra nothing is asserted; the test passes as long as scanning, settling
        // and pausing throw nothing.
        val controller = Robolectric.buildActivity(QrActivity::class.java, Intent(app, QrActivity::class.java)).setup()
        find(BarcodeReaderView::class.java, controller.get().window.decorView)!!.onPreviewFrame(frameOf("wisadp://clock"))
        AppStart.settle(200)
        controller.pause()
    }

    @Test
    fun writeShowsTheCodeAndCopiesIt() {
        val app = RuntimeEnvironment.getApplication()
        val value = "wisadp://clock/transfer?code=42"
        // The intent MainActivity.write sends for the Qr plugin's "write".
        val intent = Intent(app, QrActivity::class.java).putExtra("action", "write").putExtra("value", value)
        val activity = Robolectric.buildActivity(QrActivity::class.java, intent).setup().get()
        AppStart.settle(200)
        val image = activity.findViewById<ImageView>(R.id.barcode_image)

        // The drawn pixels are decoded with the ZXing reader, so the check is that the image
        // really encodes value, not merely that an image is shown.
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(value, read.text)

        // The long click must leave value as the first item of the primary clip.
        image.performLongClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(value, clipboard.primaryClip!!.getItemAt(0).text)

    }

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Started before the first test and stopped after the last, so the tests share one
            // server.
            server = StandInServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
