/*
 * Hosts the QR screens in a navigation host and picks the mode from the launching intent's
 * "action" extra. For "write" it builds a BarcodeViewModel from the "value" extra and swaps in the
 * qrscan_fragment graph. For "read" it builds a ScannerViewModel whose result callback hands the
 * scanned text back to the caller and closes the activity. Both view models are created here in
 * the activity's store, so fragments that look them up by activity get these same instances. The
 * action bar is then tied to whichever graph is active.
 */
package com.galratra.android.qr.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.databinding.AppBarBinding
import scan.ScanResultCallback
import scan.ScanTimingCallback
import scan.ScannerViewModel
import scan.ScannerViewModelFactory
import barcode.BarcodeViewModel
import barcode.BarcodeViewModelFactory
import com.welnolor.wiselymobile.R
import com.galratra.android.ui.BaseActivity
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.galratra.android.notificationcenter.ui.Function0Adapter

class QrActivity: BaseActivity() {

    private lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<AppBarBinding>(this, R.layout.activity_qr_viewer)
        val navHost = supportFragmentManager.findFragmentById(R.id.qrscan_nav_fragment) as NavHostFragment
        navController = navHost.navController

        // A missing or unknown action creates no view model and keeps the graph the
        // NavHostFragment was declared with.
        val action = intent.extras?.getString("action")
        when (action) {
            "write" -> {
                val qrCodeValue = intent.extras?.getString("value")
                // Without a "value" extra nothing is created and the declared graph stays in
                // place.
                if (qrCodeValue != null) {
                    val viewModelFactory = BarcodeViewModelFactory(qrCodeValue)
                    // The returned instance is discarded on purpose: the call only registers it in
                    // the activity's store so QrCodeViewFragment's factory-less lookup finds it
                    // already built.
                    ViewModelProviders.of(
                        this,
                        viewModelFactory
                    )
                        .get(BarcodeViewModel::class.java)
                    // Replacing the graph navigates to the new graph's start destination, which
                    // can now read the view model created just above.
                    navController.graph = navController.navInflater.inflate(R.xml.qrscan_fragment)
                }
            }
            "read" -> {
                val resultCallback = object : ScanResultCallback {
                    // Every decoded text is accepted. It goes back under "text" with RESULT_OK and
                    // the activity finishes, so the caller receives the first code read.
                    override fun handleResult(text: String): Boolean {
                        val intent = Intent()
                        intent.putExtra("text", text)
                        setResult(Activity.RESULT_OK, intent)
                        finish()
                        return true
                    }

                    override fun reset() {

                    }
                }
                // localizedStrings comes from BaseActivity.
                val viewModelFactory = ScannerViewModelFactory(localizedStrings, resultCallback, ScanTimingListener())
                ViewModelProviders.of(
                    this,
                    viewModelFactory
                )
                    .get(ScannerViewModel::class.java)
            }
        }

        // Built after any graph swap so the top-level destination matches the graph actually
        // shown. The fallback returns false, leaving Up at the top level unhandled.
        appBarConfiguration = AppBarConfiguration
            .Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener(Function0Adapter {
                false
            })
            .build()

        setSupportActionBar(binding.toolbar)
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
    }

    /**
     * Timing callback used in read mode; success and cancel timings are not reported anywhere from
     * here.
     */
    internal class ScanTimingListener : ScanTimingCallback {
        override fun scanNotRelevant() {
            TODO("not implemented")
        }

        override fun scanSucceeded(millis: Long) {

        }

        override fun scanCancelled(millis: Long) {

        }
    }

    /**
     * Toolbar Up is routed to Back, so it pops the fragment stack or finishes the activity instead
     * of going through NavigationUI.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            super.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
