/*
 * Shows a row of page dots for LoopRecyclerViewPager and draws one rounded rectangle over them to
 * mark the selected page. Background dots are plain child views rebuilt by resetDots, while the
 * highlight lives only in dotRectF and is painted in dispatchDraw. attach wraps the pager's
 * existing page listener and hooks its scroll callback, so page resets rebuild the dots and scroll
 * progress moves the highlight through updateDotWidth. Call attach once the pager exists; until
 * the first update, dotRectF is empty and no highlight is drawn.
 */
package com.solsaren.poweredby.ui.common.pager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.StyleableResources
import com.solsaren.poweredby.ui.common.extensions.dp
import kotlin.math.abs

/**
 * The indicator dots component for [LoopRecyclerViewPager].
 */
internal class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var dotBgColor: Int
    private var dotSelectedColor: Int
    private var dotCornerRadius: Int
    private var dotSize: Int
    private var dotWidthFactor: Float
    private var dotSpacing: Int

    private var dotPaint: Paint

    /**
     * Bounds of the highlight, reused on every update: updateDotWidth writes them and dispatchDraw
     * reads them.
     */
    private val dotRectF: RectF = RectF()

    init {
        // The defaults are a white background, a 3dp corner, a 6dp size and 6dp spacing; the array
        // must be recycled after the last read.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableResources.DotsIndicator)
        dotBgColor = typedArray.getColor(
            StyleableResources.DotsIndicator_dotBgColor, ContextCompat.getColor(context, android.R.color.white)
        )
        dotSelectedColor = typedArray.getColor(
            StyleableResources.DotsIndicator_dotSelectedColor,
            ContextCompat.getColor(context, ColorResources.dotSelectedDefault)
        )
        dotCornerRadius = typedArray.getDimensionPixelSize(StyleableResources.DotsIndicator_dotCornerRadius, 3.dp)
        dotSize = typedArray.getDimensionPixelSize(StyleableResources.DotsIndicator_dotSize, 6.dp)
        dotWidthFactor = typedArray.getFloat(StyleableResources.DotsIndicator_dotWidthFactor, 3f)
        dotSpacing = typedArray.getDimensionPixelSize(StyleableResources.DotsIndicator_dotSpacing, 6.dp)
        typedArray.recycle()

        // ViewGroups skip their own drawing by default; this flag is cleared so the highlight is
        // painted.
        setWillNotDraw(false)

        dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).also {
            it.style = Paint.Style.FILL
            it.color = dotSelectedColor
        }
    }

    /**
     * Reset dots according to new pages count.
     */
    private fun resetDots(dotsCount: Int) {
        removeAllViews()

        for (i in 0 until dotsCount) {
            val dot = View(context)
            val params = LayoutParams(dotSize, dotSize)
            // The last dot gets no end margin, so three 6px dots with 6px spacing span 30px.
            if (i != dotsCount - 1) {
                params.marginEnd = dotSpacing
            }
            dot.background = GradientDrawable().apply {
                cornerRadius = dotCornerRadius.toFloat()
                setColor(dotBgColor)
            }
            addView(dot, params)
        }
    }

    /**
     * Update dots' width by interpolation.
     */
    private fun updateDotWidth(position: Int, nextPosition: Int, positionOffset: Float) {
        // Assumes the dots start at x=0 with equal size and spacing, so with 6px each, position 1
        // gives 12.
        val defaultLeft = dotSize.toFloat() * position + dotSpacing * position.toFloat()
        var startLeftValue = defaultLeft
        var endLeftValue: Float

        // nextPosition -1 means no target, so the current dot's left edge is used; if that child
        // is missing, defaultLeft is used.
        endLeftValue = getChildAt(if (nextPosition == -1) position else nextPosition)?.left?.toFloat() ?: defaultLeft

        var startRightValue = defaultLeft + dotSize
        var endRightValue: Float

        // With no target, or a jump over more than one dot, the highlight stays on the current
        // dot.
        if (nextPosition == -1 || abs(position - nextPosition) > 1) {
            endRightValue = startRightValue
        } else {
            if (position < nextPosition) {
                val leftColTotalValue = endLeftValue - startLeftValue

                // With dots 12px apart, moving from 1 to 2 at offset 0.25 stretches the right edge
                // to give 12..24, and at 0.75 the left edge catches up to give 18..30.
                when (positionOffset) {
                    in 0f..0.49f -> {
                        val leftColProgressValue = leftColTotalValue * (positionOffset * 2f)
                        startRightValue += leftColProgressValue
                        endRightValue = startRightValue
                    }
                    in 0.5f..1f -> {
                        val leftColProgressValue = leftColTotalValue * ((positionOffset - 0.5f) * 2f)
                        startLeftValue += leftColProgressValue
                        endRightValue = endLeftValue + dotSize
                    }
                    else -> {
                        val leftColProgressValue = leftColTotalValue * 1f
                        startRightValue += leftColProgressValue
                        endRightValue = startRightValue
                    }
                }
            } else {
                // Moving from 2 to 1, offset 0 covers the target dot (12..18), 0.49 stretches to
                // about 12..30, and 1 shrinks back onto the current dot (24..30).
                val leftColTotalValue = startLeftValue - endLeftValue

                when (positionOffset) {
                    in 0f..0.49f -> {
                        val leftColProgressValue = leftColTotalValue * (positionOffset * 2f)
                        endRightValue = endLeftValue + dotSize + leftColProgressValue
                    }
                    in 0.5f..1f -> {
                        val leftColProgressValue = leftColTotalValue * ((positionOffset - 0.5f) * 2f)
                        endLeftValue += leftColProgressValue
                        endRightValue = startRightValue
                    }
                    else -> {
                        endRightValue = startRightValue
                    }
                }
                // moving backwards, the selected dot starts at the target dot
                startLeftValue = endLeftValue
            }
        }

        // update dot
        dotRectF.set(startLeftValue, 0f, endRightValue, dotSize.toFloat())
        // postInvalidate only schedules the redraw, so this can run outside the UI thread.
        postInvalidate()
    }

    fun attach(loopRecyclerViewPager: LoopRecyclerViewPager) {
        // exchange exist page change listener to the new custom loop page change listener
        val existPageChangeListener = loopRecyclerViewPager.pageChangeListener
        // The new listener forwards every event to the previous one, so installing the indicator
        // keeps the existing behaviour.
        loopRecyclerViewPager.pageChangeListener = object : LoopPageChangeListener {
            override fun onPageSelected(position: Int) {
                resetDots(childCount)
                // Passing -1 with offset 1 snaps the highlight onto the selected dot with no
                // stretch.
                updateDotWidth(position, -1, 1f)

                existPageChangeListener?.onPageSelected(position)
            }

            override fun onPagesReset(pagesCount: Int) {
                resetDots(pagesCount)

                existPageChangeListener?.onPagesReset(pagesCount)
            }

            override fun onPageScrolled(pages: List<Float>) {
                // Scroll progress reaches the indicator through dotsIndicatorOnScrolled instead,
                // so this method only forwards the event.
                existPageChangeListener?.onPageScrolled(pages)
            }
        }

        // update dot width as pager scrolling
        loopRecyclerViewPager.dotsIndicatorOnScrolled = { position, nextPosition, offset ->
            updateDotWidth(position, nextPosition, offset)
        }
    }

    /**
     * Override the [dispatchDraw] to draw the selected dot.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // Drawn after the children so it sits on top of them; a radius of half the dot size rounds
        // the ends fully.
        canvas?.drawRoundRect(dotRectF, dotSize / 2f, dotSize / 2f, dotPaint)
    }
}
