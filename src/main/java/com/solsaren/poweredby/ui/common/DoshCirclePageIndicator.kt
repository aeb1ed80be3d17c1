/*
 * Reads the page count from the pager's adapter each time it measures or draws. It reads the
 * selected page from onPageSelected, after setViewPager seeds it from the pager's current item.
 * Once set up, only selection changes trigger a redraw, because scroll callbacks are ignored.
 * Nothing is drawn until a pager with an adapter is set, since a count of 0 returns early.
 */
package com.solsaren.poweredby.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.ui.common.extensions.getDp

/**
 * One circle per page of the pager it is set on, the current page's filled with the accent
 * colour; it follows the pager as pages change.
 */
class DoshCirclePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs), ViewPager.OnPageChangeListener {

    private val radius = getDp(4).toFloat()
    private val spacing = getDp(8).toFloat()
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, ColorResources.accent)
    }
    private val pagePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, ColorResources.accent)
        // 77 of 255 is about 30% opacity, so unselected pages show as a faded form of the same
        // accent.
        alpha = 77
    }
    private var viewPager: ViewPager? = null
    private var currentPage = 0

    fun setViewPager(pager: ViewPager) {
        // Detaching from the previous pager first stops an old pager from still moving the
        // selection.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager.addOnPageChangeListener(this)
        currentPage = pager.currentItem
        invalidate()
    }

    private val pageCount: Int
        get() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Circles plus the gaps between them. For example, 3 pages at a 4dp radius and 8dp spacing
        // need 3 × 8 + 2 × 8 = 40dp plus padding. maxOf keeps 0 pages from giving a negative gap.
        val width = (pageCount * radius * 2 + maxOf(pageCount - 1, 0) * spacing).toInt() + paddingLeft + paddingRight
        val height = (radius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount
        if (count == 0) return
        val total = count * radius * 2 + (count - 1) * spacing
        // Centres the strip in the view: cx starts at the first circle's centre and then steps by
        // one diameter plus the spacing.
        var cx = (width - total) / 2f + radius
        val cy = height / 2f
        for (page in 0 until count) {
            canvas.drawCircle(cx, cy, radius, if (page == currentPage) selectedPaint else pagePaint)
            cx += radius * 2 + spacing
        }
    }

    override fun onPageSelected(position: Int) {
        currentPage = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageScrollStateChanged(state: Int) = Unit
}
