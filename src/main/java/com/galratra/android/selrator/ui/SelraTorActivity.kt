/*
 * Hosts an offline punch navigation graph and routes deeplinks and NFC tags that carry clock
 * transfer or punch URLs into it. onCreate reads a user preference once into transferNfcEnabled,
 * loads the graph from a "Deeplink" extra, and installs an NfcListener whose reads restart the
 * graph and record analytics. onNewIntent passes intents to handleNfcIntent only while that flag
 * is true. onResume and onPause switch foreground NFC dispatch under the same flag.
 */
package com.galratra.android.selrator.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import com.welnolor.wiselymobile.R
import com.galratra.android.nfc.NfcAlertDialog
import com.galratra.android.nfc.NfcController
import com.galratra.android.nfc.NfcListener
import com.galratra.android.selrator.ClockTransferUrl
import com.galratra.android.ui.BaseActivity
import app.util2.AppLog
import app.nfc.NfcAnalytics

class SelraTorActivity : BaseActivity(), NfcController {

    override var nfcListener: NfcListener? = null
    override var ndefMessage: NdefMessage? = null
    override var dialog: NfcAlertDialog? = null
    override var tag: Tag? = null

    /**
     * Null until onCreate runs; every check compares it with true, so null counts as disabled.
     */
    private var transferNfcEnabled: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The preference names the opposite state, so a missing key (default false) leaves NFC
        // transfer enabled; it is read only here, so a change takes effect on the next creation.
        transferNfcEnabled = !userPreferences.getBoolean("disableOfflineTimeTransferNFC", false)

        setContentView(R.layout.activity_offline_punch)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED

        val toolbar = findViewById<Toolbar>(dosh.core.arch.R.id.toolbar)

        if (toolbar != null) {
            toolbar.title = title
            setSupportActionBar(toolbar)
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // if given a deeplink upon open then start the offline punch graph with it
        if (intent.hasExtra("Deeplink")) {
            val navController by lazy { Navigation.findNavController(this, R.id.activityRootView) }
            val bundle = Bundle()
            bundle.putString("Deeplink", intent.getStringExtra("Deeplink"))
            // setGraph replaces any current graph and hands the deeplink to its start destination
            // as an argument.
            navController.setGraph(R.xml.nav_offline_punch, bundle)
        }

        nfcListener = object : NfcListener {
            override fun onNfcRead(uri: Uri?) {
                // If an NFC tag has been brought into range
                AppLog.debug(TAG, "Incoming NFC")
                // Validate the URL
                if (ClockTransferUrl.isTransferOrPunchUrl(uri.toString())) {
                    val navController by lazy { Navigation.findNavController(this@SelraTorActivity, R.id.activityRootView) }
                    val bundle = Bundle()
                    bundle.putString("Deeplink", uri.toString())
                    // Each accepted scan rebuilds the graph from its start, discarding the current
                    // back stack.
                    navController.setGraph(R.xml.nav_offline_punch, bundle)
                    // Logs the scan under the Time category with a duration of 0 and the
                    // background flag set.
                    NfcAnalytics(analyticsTracker)
                        .nfcScanSuccessful(NfcAnalytics.Companion.ScanCategory.Time, 0L, isAppInBackground = true)
                }
            }

            override fun onNfcWriteResult(success: Boolean, error: String) {
                NfcAnalytics(analyticsTracker).nfcWriteStatus(success, error, isAppInBackground = true)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The generic NFC handling runs only when transfer is enabled, but the NDEF check below
        // runs regardless of the flag.
        if (intent != null && transferNfcEnabled == true) {
            handleNfcIntent(intent)
        }
        // an NDEF intent carrying a clock transfer URL while open is routed to the transfer screen
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent?.action) {
            val uri = intent?.data
            if (ClockTransferUrl.isTransferOrPunchUrl(uri.toString())) {
                val navController by lazy { Navigation.findNavController(this, R.id.activityRootView) }
                val bundle = Bundle()
                // The URL goes under the key "deeplink", and the transfer screen is pushed onto
                // the existing graph instead of replacing it.
                bundle.putString("deeplink", uri.toString())
                navController.navigate(R.id.offline_transfer_screen, bundle)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Foreground dispatch is switched off while the activity is not in front.
        if (transferNfcEnabled == true) disableForeground(this)
    }

    override fun onResume() {
        super.onResume()
        if (transferNfcEnabled == true) {
            // Any earlier foreground setup is cleared before the default one is enabled again.
            disableForeground(this)
            enableForegroundDefault(this)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The toolbar's up arrow behaves like the back button.
        onBackPressed()
        return true
    }

    /**
     * The tag is kept even when nothing is pending, and writing starts only if an NDEF message has
     * already been set.
     */
    override fun onTagDiscovered(tag: Tag) {
        this.tag = tag
        if (ndefMessage != null) {
            writeTag()
        }
    }

    override fun enableForeground(activity: Activity, displayText: String?) {
        // These overrides forward the controller's calls to the helpers of the same purpose.
        enableNfcForeground(activity, displayText)
    }

    override fun setDisplayText(activity: Activity, displayText: String) {
        showScanDialog(activity, displayText)
    }

    override fun enableWriting(activity: Activity, content: String, displayText: String) {
        enableTagWriting(activity, content, displayText)
    }

    companion object {
        private const val TAG: String = "SelraTorActivity"
    }
}
