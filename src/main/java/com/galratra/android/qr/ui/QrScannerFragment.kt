/*
 * Runs the camera barcode reader, passes each decoded text to the activity-scoped
 * ScannerViewModel's result callback, and reports scan timings to analytics. onResume stamps
 * resumeTimeMillis, and onPause or a successful read measures elapsed time against it. A success
 * zeroes that stamp so the onPause that follows navigation does not also report a cancellation.
 * The camera permission request raised by the reader view is kept, so the fragment's permission
 * result can be forwarded back to it.
 */
package com.galratra.android.qr.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.analytics.OfflineTimeAnalytics
import com.github.wrdlbrnft.betterbarcodes.views.camera.CameraPermissionRequest
import com.github.wrdlbrnft.betterbarcodes.views.camera.CameraView
import app.databinding.FragmentQrscanBinding
import com.github.wrdlbrnft.betterbarcodes.views.reader.BarcodeReaderView
import scan.ScanResultCallback
import scan.ScanTimingCallback
import scan.ScannerViewModel
import scan.ScannerViewModelFactory
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.ui.BaseActivity
import localization.LocalizationManager

class QrScannerFragment : Fragment(), BarcodeReaderView.Callback {

	private lateinit var mViewModel: ScannerViewModel

	private lateinit var mBinding: FragmentQrscanBinding

	private var permissionRequest: CameraPermissionRequest?=null

	private var pauseTimeMillis: Long = 0

	private var resumeTimeMillis: Long = 0

	/**
	 * Returns true for any text, so with this handler every read counts as a success.
	 */
	internal class ScanResultHandler: ScanResultCallback {
		override fun handleResult(text: String): Boolean {
			val uri = Uri.parse(text)
			return true
		}

		override fun reset() {
		}
	}

	lateinit var mLocalizationManager: LocalizationManager

	lateinit var mAnalyticsManager: AnalyticsManager

	companion object {}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		mLocalizationManager = GalraTraApplication.getAppComponent().localizationManager
		mAnalyticsManager = GalraTraApplication.getAppComponent().analyticsTracker
		val resultCallback = ScanResultHandler()
		// The timing callbacks create a fresh OfflineTimeAnalytics per event; a not-relevant scan
		// always reports 0 ms.
		val modelFactory = ScannerViewModelFactory(mLocalizationManager, resultCallback, object: ScanTimingCallback {
			override fun scanSucceeded(millis: Long) {
				OfflineTimeAnalytics(mAnalyticsManager).reportQrScanSuccess(millis)
			}

			override fun scanNotRelevant() {
				OfflineTimeAnalytics(mAnalyticsManager).reportQrCodeNotRelevant(0L)
			}

			override fun scanCancelled(millis: Long) {
				OfflineTimeAnalytics(mAnalyticsManager).reportQrScannerCancelled(millis)
			}
		})
		// This instance is scoped to the activity. If QrActivity already created one in read mode,
		// this factory is ignored and that instance's callbacks apply, including the one that
		// finishes the activity.
		mViewModel = ViewModelProvider(requireActivity(), modelFactory).get(ScannerViewModel::class.java)
		// Looks the title up by key, falling back to the bundled string resource.
		val title = mViewModel.localizationManager.getLocalizedStringById("AND_offline_transfer_qr_code", R.string.barcode_name_qr_code)
		(activity as BaseActivity).supportActionBar?.setTitle(title)

		mBinding = FragmentQrscanBinding.inflate(inflater, container, false)
		return mBinding.root
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return if (item.itemId == R.id.scan_qr_code) {
			true
		} else {
			super.onOptionsItemSelected(item)
		}
	}

	override fun onPause() {
		super.onPause()
		pauseTimeMillis = System.currentTimeMillis()
		mBinding.barcodeReader.pause()
		// The stamp is zero only after a successful read. Otherwise, for example, resume at 10,000
		// ms and pause at 13,500 ms reports scanCancelled(3500), then resets the result callback.
		if (resumeTimeMillis > 0) {
			mViewModel.timingCallback?.scanCancelled(millis = pauseTimeMillis - resumeTimeMillis)
			mViewModel.resultCallback.reset()
		}
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		// Completes the request kept by onPermissionRequired; this does nothing if the reader
		// never asked.
		permissionRequest?.handlePermissionResult(requestCode, permissions, grantResults)

	}

	override fun onResume() {
		super.onResume()
		resumeTimeMillis = System.currentTimeMillis()
		mBinding.barcodeReader.resume()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Exposes the fragment to the layout's binding expressions.
		mBinding.setFragment(this)

		mBinding.barcodeReader.setCameraPermissionHandler(object: CameraView.CameraPermissionListener {
			override fun onPermissionRequired(request: CameraPermissionRequest) {
				// Stored so onRequestPermissionsResult can route the system's answer back to this
				// request.
				permissionRequest = request
				request.askPermission(this@QrScannerFragment)
			}
		})
		mBinding.barcodeReader.setCallback(this)
	}

    override fun onBarcodeRead(text: String) {
		// An accepted read shows success and reports the elapsed time: resumed at 10,000 ms and
		// read at 12,250 ms gives 2250. It then navigates up.
		if (mViewModel.resultCallback.handleResult(text)) {
			mBinding.barcodeReader.showSuccess()
			pauseTimeMillis = System.currentTimeMillis()
			mViewModel.timingCallback?.scanSucceeded(millis = pauseTimeMillis - resumeTimeMillis)
			// Zeroing the stamp stops the onPause that follows navigation from reporting this scan
			// as cancelled.
			resumeTimeMillis = 0
			Navigation.findNavController(mBinding.root).navigateUp()
		} else {
			// A rejected text keeps the timing stamp, so the scan is still timed from the last
			// resume.
			mViewModel.timingCallback?.scanNotRelevant()
			mBinding.barcodeReader.showNotRelevant()
		}
    }
}
