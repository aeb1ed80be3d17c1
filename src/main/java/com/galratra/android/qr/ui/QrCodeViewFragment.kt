/*
 * Shows the text held by the activity's BarcodeViewModel as an 800x800 barcode image, copies that
 * text on long press, and shares a PDF snapshot from the menu. The view model is fetched in
 * onCreate without a factory, before onCreateView draws it, so the hosting activity must already
 * have created it. Sharing draws the inflated layout onto one PDF page in a temp file under the
 * cache's "share" folder and hands the file to PdfShareHelper.
 */
package com.galratra.android.qr.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.databinding.BaseBarcodeImageBinding
import share.PdfShareHelper
import barcode.BarcodeWriterFactory
import barcode.BarcodeViewModel
import com.welnolor.wiselymobile.R
import java.io.File
import java.io.FileOutputStream

class QrCodeViewFragment : Fragment() {

    private lateinit var mBinding: BaseBarcodeImageBinding
    private lateinit var mViewModel: BarcodeViewModel

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No factory is passed, so this relies on QrActivity having already put a
        // BarcodeViewModel, built with its data, into the activity's store.
        mViewModel = ViewModelProviders
            .of(requireActivity())
            .get(BarcodeViewModel::class.java)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_qr_view, menu)
        super.onCreateOptionsMenu(menu, inflater)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setTitle(getString(R.string.barcode_name_qr_code))
        // mBinding is lateinit, so the share action only works after this has run.
        mBinding = BaseBarcodeImageBinding.inflate(inflater, container, false)
        showBarcode()
        return mBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share_qr_code) {
            shareBarcodeAsPdf()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    private fun shareBarcodeAsPdf() {
        val dir = File(activity?.cacheDir, "share")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // Each share gets a new unique name with a "barcode" prefix, so earlier PDFs are not
        // overwritten; nothing here deletes them.
        val pdfOutput = File.createTempFile("barcode", ".pdf", dir)
        val outputSteam = FileOutputStream(pdfOutput)

        val document = PdfDocument()
        try {
            // One page of 1100 by 1600 points, numbered 1.
            val pageInfo = PdfDocument.PageInfo.Builder(1100, 1600, 1).create()
            val page = document.startPage(pageInfo)

            // Flushes pending binding updates so the snapshot shows current data rather than a
            // stale frame.
            mBinding.executePendingBindings()

            // The root view draws at its on-screen size from the page's top-left; anything beyond
            // 1100x1600 falls off the page.
            mBinding.root.draw(page.canvas)

            document.finishPage(page)
            document.writeTo(outputSteam)
        } finally {
            document.close()

            outputSteam.close()
        }
        PdfShareHelper.sharePdf(pdfOutput, requireActivity(), "Barcode")
    }

    private fun showBarcode() {
        // Encodes barcodeData into an 800x800 bitmap each time the view is created.
        val writer = BarcodeWriterFactory.create(1)
        val bitmap = writer.write(mViewModel.barcodeData,800, 800)
        mBinding.barcodeImage.setImageBitmap(bitmap)
        // Long press copies the barcode data to the clipboard
        mBinding.barcodeImage.setOnLongClickListener { view ->
            val clip: ClipData =
                ClipData.newPlainText("label",mViewModel.barcodeData)

            val clipboard: ClipboardManager =
                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                activity,
                R.string.copied_to_clipboard,
                Toast.LENGTH_SHORT
            ).show()
            // Returning true consumes the long press, so no ordinary click follows it.
            true
        }
    }
}
