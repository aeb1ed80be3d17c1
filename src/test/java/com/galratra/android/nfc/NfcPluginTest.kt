/*
 * Drives the Cordova NFC plugin under Robolectric. NfcHostActivity implements NfcController and
 * receives the plugin's read and write requests. The tests then hand it NFC intents of the kind
 * the platform delivers for a discovered tag. ShadowNdef takes the place of the tag's radio link:
 * it records successful writes in a shared list, or throws when failWrites is set. ndefTag builds
 * tags through the hidden Tag.createMockTag factory. Each test turns on the NFC system feature in
 * @Before and enables the default adapter before the plugin is built. It also settles the main
 * looper after execute and before handing the host an intent.
 */
package com.galratra.android.nfc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.plugins.NFCPlugin
import com.welnolor.wiselymobile.R
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import android.content.pm.PackageManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNfcAdapter
import stubs.server.StandInServer
import java.io.IOException
import java.time.Duration

/** A host screen as the app's NFC hosts are: it shows the scan dialog and hands intents to the controller. */
class NfcHostActivity : AppCompatActivity(), NfcController {
    /**
     * The NfcController helpers work on this controller state, and the tests read dialog directly
     * to see whether the scan dialog is showing.
     */
    override var tag: Tag? = null
    override var ndefMessage: NdefMessage? = null
    override var nfcListener: NfcListener? = null
    override var dialog: NfcAlertDialog? = null

    /**
     * setTheme runs before super.onCreate because AppCompat builds the window decor during
     * onCreate, and a theme set later would not apply to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    /**
     * tag is assigned before writeTag() is invoked, so anything writeTag reads from the tag field
     * sees the newly discovered tag rather than an earlier one.
     */
    override fun onTagDiscovered(tag: Tag) {
        this.tag = tag
        writeTag()
    }

    /**
     * This override and the two below forward their arguments unchanged to the matching
     * NfcController helper, so the host holds no NFC logic of its own.
     */
    override fun enableForeground(activity: Activity, displayText: String?) = enableNfcForeground(activity, displayText)

    override fun setDisplayText(activity: Activity, displayText: String) = showScanDialog(activity, displayText)

    override fun enableWriting(activity: Activity, content: String, displayText: String) =
        enableTagWriting(activity, content, displayText)
}

/** Stand-in for an NDEF tag's radio link (no NFC hardware under Robolectric): a writable or failing tag. */
@Implements(Ndef::class)
class ShadowNdef : org.robolectric.shadows.ShadowBasicTagTechnology() {
    /**
     * Every shadowed tag reports itself writable, so the only failure this shadow can produce is
     * the IOException thrown below.
     */
    @Implementation fun isWritable(): Boolean = true
    @Implementation fun writeNdefMessage(message: NdefMessage) {
        // With failWrites set, the write throws the IOException of a lost tag and records nothing;
        // otherwise the message is appended to written.
        if (failWrites) throw IOException("tag lost")
        written.add(message)
    }

    /**
     * Both fields are shared by every ShadowNdef instance and every test in the JVM. failWrites
     * has to be set back to false by the test that sets it. written only ever grows, and only
     * successful writes add to it.
     */
    companion object {
        var failWrites = false
        val written = mutableListOf<NdefMessage>()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowNdef::class])
class NfcPluginTest {

    /** What the page's callback receives, as Cordova's CallbackContext would send it to the web view. */
    private class PageCallback : CallbackContext("NFC1", null) {
        /**
         * sendPluginResult is overridden, so each result stays in this list in arrival order and
         * nothing goes to a web view.
         */
        val results = mutableListOf<PluginResult>()
        override fun sendPluginResult(pluginResult: PluginResult) { results.add(pluginResult) }
    }

    /**
     * Creates a Tag by reflection with one technology and one extras bundle for it. The default 6
     * gives an NDEF tag, and the extras carry the fields Ndef reads, such as a maximum length of
     * 512 bytes. For any other technology, Ndef.get returns null for the tag even though the same
     * extras are attached.
     */
    private fun ndefTag(tech: Int = 6 /* NDEF */): Tag {
        val create = Tag::class.java.getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType)
        val extras = Bundle().apply { putInt("ndefmaxlength", 512); putInt("ndefcardstate", 2); putInt("ndeftype", 2) }
        // The arguments are the id bytes, the technology list, the extras in the same order as the
        // list, and a long handle of 1.
        return create.invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(tech), arrayOf(extras), 1L) as Tag
    }

    /**
     * The analytics tracker comes from the app component. privateInitialize wraps the host in a
     * CordovaInterfaceImpl, so requests the plugin makes of its activity reach the
     * NfcHostActivity; the web view and preferences are null.
     */
    private fun plugin(host: NfcHostActivity): NFCPlugin =
        NFCPlugin(GalraTraApplication.appComponent.getAnalyticsTracker()).apply {
            privateInitialize("NFC", CordovaInterfaceImpl(host), null, null)
        }

    /**
     * NfcAdapter.getDefaultAdapter gives no adapter on a device without FEATURE_NFC, so the
     * feature is declared before each test.
     */
    @Before
    fun nfcHardware() {
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
    }

    @Test
    fun readAndWriteAnNdefUriThroughThePlugin() {
        val host = Robolectric.buildActivity(NfcHostActivity::class.java).setup().get()
        // The adapter is switched on before the plugin is created, so the read and write requests
        // below find NFC enabled.
        Shadow.extract<ShadowNfcAdapter>(NfcAdapter.getDefaultAdapter(host)).setEnabled(true)
        val nfc = plugin(host)

        // read: the scan dialog shows the page's text; a discovered NDEF URI answers the page.
        val read = PageCallback()
        nfc.execute("read", JSONArray().put(JSONObject().put("displayText", "Hold near the tag")), read)
        // Settling for 200 ms lets the posted work of execute run, so the scan dialog is showing
        // before any intent arrives.
        AppStart.settle(200)
        assertTrue(host.dialog!!.isShowing)
        val uri = Uri.parse("wisadp://clock/transfer?code=42")
        // An NDEF_DISCOVERED intent is claimed (true), and its data URI becomes the "value" of the
        // single result the read callback holds.
        assertTrue(host.handleNfcIntent(Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, uri)))
        assertEquals("wisadp://clock/transfer?code=42", JSONObject(read.results.single().message).getString("value"))
        // The dialog closes after its success; an intent that is no NFC discovery is left to the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertFalse(host.dialog!!.isShowing)
        // An ACTION_VIEW intent returns false and adds no second result, so the read callback
        // still holds exactly one answer.
        assertFalse(host.handleNfcIntent(Intent(Intent.ACTION_VIEW, uri)))
        assertEquals(1, read.results.size)

        // write: the URI goes to the next tag and the page hears of success.
        val write = PageCallback()
        // "value" carries the URI to store on the tag and "displayText" the text of the scan
        // dialog.
        nfc.execute("write", JSONArray().put(JSONObject().put("value", "wisadp://clock/transfer?code=7").put("displayText", "Hold to write")), write)
        AppStart.settle(200)
        // The tag arrives in EXTRA_TAG of a TAG_DISCOVERED intent. The first record of the one
        // message the shadow recorded must read back as the same URI.
        host.handleNfcIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ndefTag()))
        assertEquals("wisadp://clock/transfer?code=7", ShadowNdef.written.single().records[0].toUri().toString())
        // PluginResult.getStatus returns an int, hence the comparison with enum ordinals; exactly
        // one OK is expected.
        assertEquals(listOf(PluginResult.Status.OK.ordinal), write.results.map { it.status })
    }

    @Test
    fun aFailedWriteIsReportedAsAnErrorOnly() {
        val host = Robolectric.buildActivity(NfcHostActivity::class.java).setup().get()
        Shadow.extract<ShadowNfcAdapter>(NfcAdapter.getDefaultAdapter(host)).setEnabled(true)
        // failWrites is reset before the assertion, so a failing check cannot leave it on for the
        // tests that follow.
        ShadowNdef.failWrites = true
        val write = PageCallback()
        plugin(host).execute("write", JSONArray().put(JSONObject().put("value", "wisadp://x").put("displayText", "Hold")), write)
        AppStart.settle(200)
        host.handleNfcIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ndefTag()))
        ShadowNdef.failWrites = false
        // The page hears only ERROR, with no OK before it.
        assertEquals(listOf(PluginResult.Status.ERROR.ordinal), write.results.map { it.status })
    }

    @Test
    fun anNfcATagThatIsNotNdefFormattedIsReportedAsAnError() {
        val host = Robolectric.buildActivity(NfcHostActivity::class.java).setup().get()
        Shadow.extract<ShadowNfcAdapter>(NfcAdapter.getDefaultAdapter(host)).setEnabled(true)
        val write = PageCallback()
        plugin(host).execute("write", JSONArray().put(JSONObject().put("value", "wisadp://x").put("displayText", "Hold")), write)
        AppStart.settle(200)
        // Technology 1 is not NDEF, so the write must end in a single ERROR, and the shadow
        // records nothing.
        host.handleNfcIntent(Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, ndefTag(1 /* NFC_A */)))
        assertEquals(listOf(PluginResult.Status.ERROR.ordinal), write.results.map { it.status })
    }

    /**
     * One StandInServer serves the whole class; it is started before the first test and stopped
     * after the last.
     */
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
