/*
 * Shows the offline transfer link, built from the view model's labor allocations, as a QR code,
 * and offers three ways to pass it on: a menu action that shares the rendered screen as a PDF, a
 * long press on the icon that copies the link to the clipboard, and a save button that starts an
 * NFC write. Injection happens in onAttach. onCreateView creates the analytics helper and then
 * binds the code, so both are ready before any handler or menu action can run. The link is
 * computed once per view and captured by every handler.
 */
package com.galratra.android.selrator.ui.qrcode

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.nfc.NfcController
import com.galratra.android.nfc.NfcListener
import com.galratra.android.selrator.ClockTransferUrl
import com.galratra.android.selrator.ui.SelraTorActivity
import com.galratra.android.selrator.viewmodel.LaborAllocationViewModel
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel
import app.analytics.OfflineTimeAnalytics
import barcode.BarcodeWriterFactory
import app.databinding.OfflineTransferPdfBinding
import app.selrator.module.SelraTorComponent
import app.selrator.module.SelraTorModule
import javax.inject.Inject
import localization.LocalizationManager
import share.PdfShareHelper
import java.io.File
import java.io.FileOutputStream

class QrCodeViewFragment : Fragment() {
    @Inject
    lateinit var mViewModel: OfflineTransferViewModel

    @Inject
    lateinit var mLocalizationManager: LocalizationManager

    @Inject
    lateinit var mAnalyticsManager: AnalyticsManager
    /**
     * Not injected; it is set in onCreateView before bindQrCode, which uses it straight away.
     */
    lateinit var mOfflineAnalytics: OfflineTimeAnalytics

    private lateinit var mBinding: OfflineTransferPdfBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            SelraTorComponent.builder()
                .withSelraTorModule(SelraTorModule(it))
                .withAppComponent(GalraTraApplication.getAppComponent())
                .build()
                .injectQrCodeView(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * Adds the share item that onOptionsItemSelected handles; the setHasOptionsMenu call in
     * onCreate makes this callback run.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_qr_view, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        (activity as SelraTorActivity).supportActionBar?.title = getString(R.string.barcode_name_qr_code)

        mBinding = OfflineTransferPdfBinding.inflate(inflater, container, false)
        mOfflineAnalytics = OfflineTimeAnalytics(mAnalyticsManager)
        bindQrCode()
        return mBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share_qr_code -> {
                sharePdf()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Renders the current layout into a single-page PDF in a share folder under the cache
     * directory, then hands the file to PdfShareHelper.
     */
    private fun sharePdf() {
        mOfflineAnalytics.reportShared("pdf", 0L)
        val cacheDir = File(activity?.cacheDir, "share")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        // createTempFile gives each share its own uniquely named barcode*.pdf file, so earlier
        // shares are not overwritten.
        val pdfOutput = File.createTempFile("barcode", ".pdf", cacheDir)
        val outputStream = FileOutputStream(pdfOutput)
        val doc = PdfDocument()
        try {
            // The page is 1100 by 1600 and numbered 1.
            val pageInfo = PdfDocument.PageInfo.Builder(1100, 1600, 1).create()
            val page = doc.startPage(pageInfo)
            // Flushes pending data-binding updates so the drawn page shows the latest bound
            // values.
            mBinding.executePendingBindings()
            mBinding.root.draw(page.canvas)
            doc.finishPage(page)
            doc.writeTo(outputStream)
        } finally {
            doc.close()
            outputStream.close()
        }

        PdfShareHelper.sharePdf(pdfOutput, requireActivity(), "Barcode")
    }

    private fun bindQrCode() {
        // The same URL is encoded into the bitmap, copied to the clipboard and written over NFC.
        val url = ClockTransferUrl.buildTransferUrl(mViewModel.laborAllocations)

        val writer = BarcodeWriterFactory.create(1)
        // Produces a 600 by 600 pixel bitmap of the URL.
        val bitmap: Bitmap = writer.write(url, 600, 600)

        // The label allocations@ lets the nested mBinding.apply refer to this new
        // LaborAllocationViewModel instead of to the binding.
        LaborAllocationViewModel().apply allocations@{
            filterAllocations(mViewModel.laborAllocations)
            barcodeImage = bitmap
            // The NFC hint appears only when the view model reports NFC as enabled; otherwise the
            // label is an empty string.
            label = if (mViewModel.isNfcEnabled()) {
                mLocalizationManager.getLocalizedStringById(
                    "AND_offline_transfer_write_to_nfc",
                    R.string.offline_transfer_write_to_nfc
                )
            } else ""

            mBinding.apply {
                this.viewModel = this@allocations
                // Copy URL to clipboard
                iconPdf.setOnLongClickListener {
                    val clipData = ClipData.newPlainText("label", url)
                    val clipboard =
                        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as
                            ClipboardManager
                    clipboard.setPrimaryClip(clipData)
                    Toast.makeText(
                        activity,
                        mLocalizationManager.getLocalizedStringById(
                            "AND_copiedClipboard",
                            R.string.copied_to_clipboard
                        ),
                        Toast.LENGTH_SHORT
                    ).show()
                    true
                }
            }
            // Only the size of the filtered list is used, which is the count of allocations whose
            // code is not an empty allocation code. For example, three allocations with one empty
            // code report 2.
            mViewModel.laborAllocations.filter { !it.allocationCode.isEmptyAllocationCode() }
                .also {
                    mOfflineAnalytics.reportQrCancelled(it.size.toLong())
                }
            mBinding.buttonSave.setOnClickListener {
                // The button does nothing unless the host activity implements NfcController. Read and
                // write results from the listener are ignored.
                if (activity is NfcController) {
                    (activity as NfcController).enableWriting(
                        activity as FragmentActivity,
                        url,
                        mLocalizationManager.getLocalizedStringById(
                            "AND_offline_transfer_hold_near_to_write_to_nfc",
                            R.string.hold_near_nfc_to_write
                        )
                    )
                    (activity as NfcController).nfcListener = object : NfcListener {
                        override fun onNfcRead(uri: Uri?) {}

                        override fun onNfcWriteResult(
                            result: Boolean,
                            error: String
                        ) {
                        }
                    }
                }
            }
        }
    }
}
