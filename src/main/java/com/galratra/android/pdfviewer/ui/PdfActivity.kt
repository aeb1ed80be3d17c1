/*
 * Shows a PDF in a swipeable pager that is driven by a shared PdfViewModel. The activity observes
 * the model's file, loading, error, page-request, dialog and menu-option streams, and turns them
 * into pager updates, dialogs and print, share or open actions. When a file arrives, it is opened
 * read-only and wrapped in a renderer-backed adapter. Swipes report 1-based page numbers to the
 * model, and page requests from the model move the pager. Menu taps only tell the model which
 * option was chosen, and the action runs when the one-shot option event comes back.
 */
package com.galratra.android.pdfviewer.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.welnolor.wiselymobile.R
import com.galratra.android.pdfviewer.viewmodel.PdfViewModel
import com.galratra.android.ui.BaseActivity
import app.databinding.PdfLayoutBinding
import pdfviewer.di.PdfViewerComponentFactory
import files.PdfFileActions
import injection.activityComponent
import pdf.PdfPagerAdapter
import app.util2.DocumentPrinter
import java.io.File
import java.util.HashMap

class PdfActivity : BaseActivity() {
    private lateinit var pdfViewModel: PdfViewModel
    private lateinit var pagerAdapter: PdfPagerAdapter
    /**
     * Only page selection is reported, and scroll callbacks are ignored; for example, settling on
     * position 4 requests page 5.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            // pager positions are zero-based, page numbers start at 1
            pdfViewModel.requestPage(position + 1)
        }
    }

    private fun showPageSelectionDialog() {
        PdfPageSelectionFragment().show(supportFragmentManager, "PdfPageSelectionFragment")
    }

    private fun showUnavailableDialog() {
        PdfUnavailableDialogFragment().show(supportFragmentManager, "PdfUnavailableDialogFragment")
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        val pdfViewerComponent = PdfViewerComponentFactory.builder()
            .build(activityComponent, this)
        // The model is scoped to this activity, so PdfPageSelectionFragment, which asks a
        // ViewModelProvider keyed on the same activity, gets this same instance.
        pdfViewModel = ViewModelProvider(this, pdfViewerComponent.viewModel()).get(PdfViewModel::class.java)
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        val binding = PdfLayoutBinding.inflate(this.layoutInflater).apply {
            setViewModel(pdfViewModel)
            lifecycleOwner = this@PdfActivity
        }
        val toolbar = binding.toolbar.toolbar
        toolbar.title = pdfViewModel.toolbarTitle
        setSupportActionBar(toolbar)

        val pager = binding.pdfPager

        pager.addOnPageChangeListener(pageChangeListener)
        // Each file emission replaces pagerAdapter. A file that cannot be opened or parsed does
        // not crash the activity, because the exception goes to postError instead.
        pdfViewModel.pdfFile.observe(this, Observer { file ->
            runCatching { pagerAdapter = renderFile(file, pager.offscreenPageLimit) }
                .onSuccess {
                    pager.adapter = pagerAdapter
                    // A newly set adapter starts at position 0, so the model is told the total
                    // page count with page 1 as current.
                    pdfViewModel.onPageCountChanged(pagerAdapter.count, 1)
                }
                .onFailure { exception ->
                    pdfViewModel.postError(exception)
                }
        })
        pdfViewModel.getLoading().observe(this, Observer { isLoading ->
            binding.progress.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        })
        // Any value on the error stream shows the same dialog, whatever the error was.
        pdfViewModel.errorLiveData.observe(this, Observer { showUnavailableDialog() })
        // For example, a request for page 3 sets currentItem to 2; out-of-range values are passed
        // to the pager unchanged.
        pdfViewModel.getPageRequest().observe(this, Observer { page ->
            // page numbers start at 1, pager positions at 0
            pager.currentItem = page - 1
        })
        // The dialog opens only when takeOnce returns a non-null value.
        pdfViewModel.dialogEvent.observe(this, Observer { event ->
            event.takeOnce()?.also {
                showPageSelectionDialog()
            }
        })
        // If no file has loaded yet, pdfFile.value is null and the selected option does nothing.
        pdfViewModel.getMenuOptionEvent().observe(this, Observer { event ->
            event.takeOnce()?.also { option ->
                pdfViewModel.pdfFile.value?.also { pdfFile ->
                    val fileName = if (pdfViewModel.toolbarTitle.endsWith(".pdf", true)) {
                        pdfViewModel.toolbarTitle
                    } else {
                        null
                    }
                    when (option) {
                        PdfViewModel.PdfMenuOption.PRINT -> printFile(this, pdfFile)

                        PdfViewModel.PdfMenuOption.SHARE -> PdfFileActions.sharePdfFile(
                            pdfFile,
                            this,
                            pdfViewModel.loadingText,
                            fileName
                        )

                        PdfViewModel.PdfMenuOption.OPEN -> PdfFileActions.openPdfFile(
                            pdfFile,
                            this,
                            pdfViewModel.loadingText
                        )
                    }
                }
            }
        })
        setContentView(binding.root)
    }

    /**
     * The item titles come from the model, not from the menu resource; the email item's id is
     * taken from a different R class.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.pdf, menu)

        menu.findItem(com.welnolor.mobilechat.R.id.email).apply {
            title = pdfViewModel.getShareText()
        }
        menu.findItem(R.id.print).apply {
            title = pdfViewModel.getPrintText()
        }
        menu.findItem(R.id.view).apply {
            title = pdfViewModel.getOpenText()
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // pagerAdapter is assigned only after a file renders successfully, so closing it
        // unconditionally would throw if no file ever arrived.
        if (::pagerAdapter.isInitialized) {
            pagerAdapter.close()
        }
    }

    /**
     * Each handled item returns whatever onMenuOptionSelected returns, and unknown ids fall
     * through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        com.welnolor.mobilechat.R.id.email -> pdfViewModel.onMenuOptionSelected(PdfViewModel.PdfMenuOption.SHARE)
        R.id.print -> pdfViewModel.onMenuOptionSelected(PdfViewModel.PdfMenuOption.PRINT)
        R.id.view -> pdfViewModel.onMenuOptionSelected(PdfViewModel.PdfMenuOption.OPEN)
        else -> super.onOptionsItemSelected(item)
    }

    companion object {
        private fun printFile(context: Context, file: File) = DocumentPrinter(context, file).print()

        /**
         * journeyURL is stored under "pdfurl" and dataPathKey under "title"; the "headers" extra
         * is added only when headers is non-null.
         */
        fun startPdfActivity(ctx: Context, journeyURL: String, dataPathKey: String?, headers: HashMap<String, String>?) {
            val i = Intent(ctx, PdfActivity::class.java)
            i.putExtra("pdfurl", journeyURL)
            i.putExtra("title", dataPathKey)
            headers?.also { headers ->
                i.putExtra("headers", headers)
            }
            ctx.startActivity(i)
        }

        /**
         * If the PdfRenderer constructor throws, the descriptor is closed before the exception is
         * rethrown to the runCatching in onCreate. On success, the renderer holds the descriptor
         * for the adapter to use, and the scale value 2.0f is passed through unchanged.
         */
        private fun renderFile(fileToRender: File, offscreenPageLimit: Int): PdfPagerAdapter {
            val fileDescriptor = ParcelFileDescriptor.open(fileToRender, ParcelFileDescriptor.MODE_READ_ONLY)
            val renderer = try {
                PdfRenderer(fileDescriptor)
            } catch (e: Exception) {
                fileDescriptor.close()
                throw e
            }
            return PdfPagerAdapter(renderer, 2.0f, offscreenPageLimit)
        }
    }
}
