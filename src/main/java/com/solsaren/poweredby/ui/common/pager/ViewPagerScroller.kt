package com.solsaren.poweredby.ui.common.pager

import android.content.Context
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller

/**
 * The scroller PagerFragment gives its content pager: pages settle over [SCROLL_DURATION] ms with
 * a decelerating curve, whatever duration the pager asks for.
 */
internal class ViewPagerScroller(context: Context) : Scroller(context, DecelerateInterpolator()) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, SCROLL_DURATION)
    }

    companion object {
        private const val SCROLL_DURATION = 600
    }
}
