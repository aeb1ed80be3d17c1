/*
 * Drives a scroll-linked header animation: as a NestedScrollView scrolls, a brand image shrinks
 * and a navigation bar slides down into view. Each scroll event, and one first pass once the bar
 * is laid out, recomputes the animation window from view sizes and the cutout image's position,
 * then hands it to the scaling and translation steps. Callbacks supply the top inset and are told
 * when the bar crosses that inset.
 */
package com.solsaren.poweredby.ui.utils

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.extensions.getDp
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.core.math.MathUtils

internal class OfferNavBarScrollUtil(
    nestedScrollView: NestedScrollView,
    private val navBarLayout: NavigationBarLayout,
    private val brandImage: View,
    private val offerDetailCutout: ImageView,
    val callback: Callbacks) :
    NestedScrollView.OnScrollChangeListener {

    interface Callbacks {
        fun onNavBarShown()
        fun onNavBarHidden()
        fun returnInsets(): Int
    }

    private val navBarInterpolator = FastOutSlowInInterpolator()
    /**
     * Whether onNavBarShown was the last callback sent, so each crossing of the inset notifies
     * only once.
     */
    private var lightNavBarSet = false

    init {
        // Wait until the view has laid out (aka has a height) so we fire off the scroll calculations
        // with the correct values.
        if (ViewCompat.isLaidOut(navBarLayout) && !navBarLayout.isLayoutRequested) {
            onScrollChange(nestedScrollView, nestedScrollView.scrollX, nestedScrollView.scrollY,
                nestedScrollView.scrollX, nestedScrollView.scrollY)
        }
        else {
            navBarLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // Removed first so the first pass runs only on the first layout.
                    view.removeOnLayoutChangeListener(this)
                    onScrollChange(nestedScrollView, nestedScrollView.scrollX, nestedScrollView.scrollY,
                        nestedScrollView.scrollX, nestedScrollView.scrollY)
                }
            })
        }
    }

    private fun scaleBrandLogo(scrollY: Int, thresholdY: Int, viewHeight: Int) {
        // Shrinking begins a quarter of the threshold early: with thresholdY 400 and viewHeight
        // 200, scale is 1 up to scroll 300, 0.5 at 400 and 0 from 500.
        val start = thresholdY * 0.75f
        val value = getPercentage(scrollY, start, start + viewHeight)
        val scale = MathUtils.clamp(1f - value, 0f, 1f)
        brandImage.scaleX = scale
        brandImage.scaleY = scale
    }

    private fun translateNavBar(
        scrollY: Int,
        thresholdY: Int,
        maxScrollAvailable: Int,
        viewHeight: Int,
        topInsets: Int
    ) {

        val start = thresholdY.toFloat()
        val value: Float =
            getPercentage(scrollY, start, start + maxScrollAvailable)
        val interpolation = navBarInterpolator.getInterpolation(
            value
        )

        // The eased fraction becomes pixels, floored and clamped to the bar height: with
        // viewHeight 120 and interpolation 0.5 the bar moves 60 px, less 1 dp.
        val last = viewHeight * interpolation
        val translation =
            MathUtils.clamp(Math.floor(last.toDouble()).toFloat(), 0f, viewHeight.toFloat())

        navBarLayout.translationY = translation - 1.getDp().toFloat()

        // Moving down past the top inset reports the bar shown; moving back above it reports it
        // hidden.
        if (navBarLayout.translationY >= topInsets && !lightNavBarSet) {
            lightNavBarSet = true
            callback.onNavBarShown()
        } else if (navBarLayout.translationY < topInsets && lightNavBarSet) {
            lightNavBarSet = false
            callback.onNavBarHidden()
        }
    }

    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val topInsets = callback.returnInsets()
        val navBarMargin = navBarLayout.layoutParams as ConstraintLayout.LayoutParams
        // The bottom margin counts toward the distance the bar must travel.
        val navBarLayoutHeight = navBarLayout.height + navBarMargin.bottomMargin

        // The Y scroll amount at which we stop scrolling overall.
        val childAtZeroPos = v.getChildAt(0)

        // Content height minus viewport height, the largest scrollY this view can reach.
        val maxScrollAvailable = childAtZeroPos.height - v.height

        // Scroll range of the animation, limited to what the view can scroll
        val maxScrollY = Math.max(
            brandImage.height,
            navBarLayoutHeight + topInsets
        )
            .coerceAtMost(maxScrollAvailable)

        // The current Y position of the image
        val currentImageYTranslation = offerDetailCutout.y

        // Scroll position at which the animation starts
        val baseScrollY = if (maxScrollY + currentImageYTranslation > maxScrollAvailable) {
            // Starting at the cutout would leave too little scroll to finish, so the window is
            // pinned to end at the scroll limit: with limit 1000, window 300 and cutout y 800, it
            // starts at 700.
            Math.max(0, maxScrollAvailable - maxScrollY)
        } else {
            currentImageYTranslation.toInt()
        }

        scaleBrandLogo(scrollY, baseScrollY, Math.min(maxScrollY, brandImage.height))
        translateNavBar(scrollY, baseScrollY, Math.min(maxScrollY, navBarLayoutHeight), navBarLayoutHeight, topInsets)
    }

    /**
     * Get percentage of a value given a range. [input] indicates the input
     * value from where the percentage should be calculated
     */
    private fun getPercentage(input: Int,
                              min: Float,
                              max: Float
    ): Float {
        return (input - min) / (max - min)
    }
}
