/*
 * Scans a QR code with the camera, passes its text to the offline transfer view model as a Uri,
 * and leaves the screen once the model accepts it. Dependencies are injected in onAttach before
 * any view exists. The binding is inflated in onCreateView and wired to the reader in
 * onViewCreated. onResume and onPause start and stop the reader. The two timestamps time each live
 * scanning session and feed either a success or a cancelled analytics event.
 */
package com.galratra.android.selrator.ui.qrcode

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.selrator.ui.SelraTorActivity
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel
import app.analytics.OfflineTimeAnalytics
import app.databinding.FragmentOfflineTransferQrscanBinding
import directions.OfflineTransferDirections
import app.selrator.module.SelraTorComponent
import app.selrator.module.SelraTorModule
import javax.inject.Inject
import com.github.wrdlbrnft.betterbarcodes.views.camera.CameraView
import com.github.wrdlbrnft.betterbarcodes.views.camera.CameraPermissionRequest
import com.github.wrdlbrnft.betterbarcodes.views.reader.BarcodeReaderView

class OfflineTransferQRScannerFragment : Fragment(), BarcodeReaderView.Callback {
    @Inject
    lateinit var mViewModel: OfflineTransferViewModel

    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager

    private lateinit var mBinding: FragmentOfflineTransferQrscanBinding
    /**
     * Kept from the reader's permission callback so the system's permission result can be
     * forwarded to it later; stays null until the reader first asks for permission.
     */
    private var permissionRequest: CameraPermissionRequest? = null

    /**
     * Zero means no session is being timed; onBarcodeRead sets it back to zero after a success so
     * the following onPause does not also report a cancel.
     */
    private var resumedAtMillis: Long = 0
    private var pausedAtMillis: Long = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs only when a host activity is present, and the lateinit fields read in
        // later callbacks depend on it.
        activity?.let {
            SelraTorComponent.builder()
                .withSelraTorModule(SelraTorModule(it))
                .withAppComponent(GalraTraApplication.getAppComponent())
                .build()
                .injectTransferQrScanner(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val title =
            mViewModel.localizationManager.getLocalizedStringById(
            "AND_offline_transfer_qr_code",
            R.string.barcode_name_qr_code
        )
        (activity as SelraTorActivity).supportActionBar?.title = title

        mBinding = FragmentOfflineTransferQrscanBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onPause() {
        super.onPause()
        pausedAtMillis = System.currentTimeMillis()
        mBinding.barcodeReader.pause()

        // A pause during a timed session counts as a cancel: resumed at 1000 and paused at 6000
        // reports 5000 ms. After a successful read resumedAtMillis is 0, so this step is skipped.
        if (resumedAtMillis > 0) {
            OfflineTimeAnalytics(mAnalyticsManager).reportQrScannerCancelled(pausedAtMillis - resumedAtMillis)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets the stored request finish the permission flow it started; nothing is forwarded if
        // no request was made.
        permissionRequest?.handlePermissionResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        resumedAtMillis = System.currentTimeMillis()
        mBinding.barcodeReader.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.apply {
            setFragment(this@OfflineTransferQRScannerFragment)
            barcodeReader.setCameraPermissionHandler(object : CameraView.CameraPermissionListener {
                override fun onPermissionRequired(request: CameraPermissionRequest) {
                    permissionRequest = request
                    request.askPermission(this@OfflineTransferQRScannerFragment)
                }
            })
            barcodeReader.setCallback(this@OfflineTransferQRScannerFragment)
        }
    }

    /**
     * Called by the reader with the decoded text. The view model's boolean result decides between
     * leaving the screen and scanning again.
     */
    override fun onBarcodeRead(value: String) {
        val result = mViewModel.handleUri(Uri.parse(value))

        if (result) {
            mBinding.barcodeReader.pause()

            pausedAtMillis = System.currentTimeMillis()
            // Success time is measured from the last resume, for example resumed at 2000 and read
            // at 3500 reports 1500 ms.
            OfflineTimeAnalytics(mAnalyticsManager).reportQrScanSuccess(pausedAtMillis - resumedAtMillis)
            resumedAtMillis = 0

            val action = OfflineTransferDirections.actionOfflineTransferQrScanPop()
            Navigation.findNavController(mBinding.root).navigate(action)
        } else {
            // A rejected code restarts the reader so another code can be scanned.
            mBinding.barcodeReader.resume()
        }
    }
}
