package com.galratra.android.nfc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.welnolor.wiselymobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A host screen as the app's NFC hosts are: it shows the scan dialog and hands intents to the controller. */
class NfcHostActivity : AppCompatActivity(), NfcController {
    override var tag: Tag? = null
    override var ndefMessage: NdefMessage? = null
    override var nfcListener: NfcListener? = null
    override var dialog: NfcAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onTagDiscovered(tag: Tag) {
        this.tag = tag
        writeTag()
    }

    override fun enableForeground(activity: Activity, displayText: String?) = enableNfcForeground(activity, displayText)

    override fun setDisplayText(activity: Activity, displayText: String) = showScanDialog(activity, displayText)

    override fun enableWriting(activity: Activity, content: String, displayText: String) =
        enableTagWriting(activity, content, displayText)
}

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NfcControllerTest {

    @Test
    fun ndefUriIsReadIntoTheListenerAndTheDialogClosesAfterSuccess() {
        val activity = Robolectric.buildActivity(NfcHostActivity::class.java).setup().get()
        val read = mutableListOf<Uri?>()
        activity.nfcListener = object : NfcListener {
            override fun onNfcRead(uri: Uri?) { read.add(uri) }
            override fun onNfcWriteResult(success: Boolean, error: String) {}
        }
        activity.showScanDialog(activity, "Hold your phone near the tag")
        val dialog = activity.dialog!!
        assertTrue(dialog.isShowing)
        assertEquals("Hold your phone near the tag", dialog.textView.text.toString())

        val uri = Uri.parse("wisadp://clock/transfer?code=42")
        assertTrue(activity.handleNfcIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, uri)))
        assertEquals(listOf<Uri?>(uri), read)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertFalse(dialog.isShowing)

        assertFalse(activity.handleNfcIntent(Intent(Intent.ACTION_VIEW, uri)))
        assertEquals(1, read.size)
    }

    @Test
    fun writingWithoutATagWritesNothingAndReportsNothing() {
        val activity = Robolectric.buildActivity(NfcHostActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        activity.nfcListener = object : NfcListener {
            override fun onNfcRead(uri: Uri?) {}
            override fun onNfcWriteResult(success: Boolean, error: String) { results.add(success) }
        }
        activity.ndefMessage = NfcMessages.createUriMessage(Uri.parse("wisadp://clock/transfer?code=42"))
        activity.writeTag()
        assertTrue(results.isEmpty())
        assertEquals("wisadp://clock/transfer?code=42", activity.ndefMessage!!.records[0].toUri().toString())
    }
}
