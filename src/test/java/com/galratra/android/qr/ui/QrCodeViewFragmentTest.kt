package com.galratra.android.qr.ui

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import barcode.BarcodeViewModel
import barcode.BarcodeViewModelFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.welnolor.wiselymobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/** Hosts the QR view as QrActivity does in write mode: the value sits in the activity's BarcodeViewModel. */
class QrWriteHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        ViewModelProvider(this, BarcodeViewModelFactory(VALUE)).get(BarcodeViewModel::class.java)
        supportFragmentManager.beginTransaction().add(android.R.id.content, QrCodeViewFragment()).commitNow()
    }

    companion object {
        const val VALUE = "wisadp://clock/transfer?code=42"
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QrCodeViewFragmentTest {

    // The binding of qr_code_viewer is found through com.galratra.android.DataBinderMapperImpl,
    // which joins the build with part 5's bindings; until then inflate gives no binding.
    @Ignore("needs com.galratra.android.DataBinderMapperImpl in the build")
    @Test
    fun writeShowsTheCodeCopiesItAndSharesItAsPdf() {
        val activity = Robolectric.buildActivity(QrWriteHostActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as QrCodeViewFragment
        val image = activity.findViewById<ImageView>(R.id.barcode_image)

        // The image is a QR code that reads back as the value.
        val bitmap: Bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(
            RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(QrWriteHostActivity.VALUE, read.text)

        // A long press copies the value.
        image.performLongClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(QrWriteHostActivity.VALUE, clipboard.primaryClip!!.getItemAt(0).text)

        // Share writes a PDF and offers it to other apps.
        assertTrue(fragment.onOptionsItemSelected(RoboMenuItem(R.id.share_qr_code)))
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val head = activity.contentResolver.openInputStream(uri)!!.use { String(it.readNBytes(4)) }
        assertEquals("%PDF", head)
    }
}
