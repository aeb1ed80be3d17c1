/*
 * Shows the pages of an open PDF in a ViewPager, one inflated image view per page, and draws each
 * page into a bitmap taken from a pool sized at construction. The first page fixes the bitmap size
 * for the whole pool. close releases the pool and then the renderer, and no page can be rendered
 * after that.
 */
package pdf

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.databinding.BaseBarcodeImageOnlyBinding
import touch.PageTouchListener
import app.util2.AppLog
import app.util2.BitmapPool

/**
 * Pdf viewer adapter for paging.
 * Pages are rendered into bitmaps taken from a fixed-size pool.
 */
class PdfPagerAdapter(private val mPdfRenderer: PdfRenderer, private val scale: Float, private val poolSize: Int) : PagerAdapter() {
    /**
     * Built during construction by opening page 0, so a document with no pages fails here.
     */
    private val bitmapPool = createBitmapPool()
    private var currentView: View? = null
    private var pageWidth = 0
    private var pageHeight = 0

    private fun createBitmapPool(): BitmapPool {
        var page = openPage(0)
        // A 612 by 792 point page at scale 2 gives 1224 by 1584 pixels; toInt truncates any
        // fraction.
        pageWidth = (page.width * scale).toInt()
        pageHeight = (page.height * scale).toInt()
        // PdfRenderer allows only one open page at a time, so each page is closed before another
        // is opened.
        page.close()
        return BitmapPool(poolSize, pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
    }

    public fun close() {
        bitmapPool.recycleAll()
        mPdfRenderer.close()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): View {
        // Create a new view
        val binding = BaseBarcodeImageOnlyBinding.inflate(
            LayoutInflater.from(container.context), container, true
        )
        binding.pageImage.setOnTouchListener(PageTouchListener(container.context))

        // Draw for the specified position
        if (count < position) {
            // Position lies beyond the last page: return the view without a bitmap.
            return binding.root
        }

        // Render PDF page to Bitmap, trying at most twice; an OutOfMemoryError empties the pool first.
        var bitmap: Bitmap? = null
        var attempt = 1
        // The comparison uses attempt before it is incremented, so the loop runs at most twice;
        // the logged try numbers are therefore 2 and 3.
        while (bitmap == null && attempt++ <= 2) {
            try {
                bitmap = bitmapPool.getBitmap(position)
            } catch (e: OutOfMemoryError) {
                val error = RuntimeException("Out of memory error creating PDF bitmap, try: $attempt, item count in pool: ${bitmapPool.count()}", e)
                AppLog.logger.logCrash("PdfPagerAdapter", error)
                bitmapPool.recycleAll()
            }
        }
        // If both attempts failed, the page is not rendered and setImageBitmap(null) leaves the
        // view blank.
        if (bitmap != null) {
            val page = openPage(position)
            // A null clip and transform scale the page to fill the bitmap.
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            page.close()
        }
        // Display the page
        binding.pageImage.setImageBitmap(bitmap)
        return binding.root
    }

    private fun openPage(position: Int): PdfRenderer.Page {
        return mPdfRenderer.openPage(position)
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getCount(): Int {
        return mPdfRenderer.pageCount
    }

    /**
     * instantiateItem returns the view itself as the key object, so an identity check matches each
     * view to its page.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        currentView = `object` as View
    }

    companion object
}
