/*
 * Base for feed header views that live inside a CollapsingToolbarLayout. create builds the
 * subclass's view through createView and adds it to the toolbar, and bind then passes a header
 * model to doBind typed as T. Because view is lateinit, create must run before bind,
 * reservedHeight or any subclass code that reads view; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.solsaren.poweredby.ui.feed.contentfeed.view

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.utils.noOp
import systemui.SystemUiHelper

abstract class ContentFeedHeaderWrapper<T: ContentFeedScreen.Header> {

    protected lateinit var view: View
    /**
     * Height plus top margin, with the margin taken as 0 when the layout params carry none; e.g.
     * height 56 and topMargin 24 give 80. Before the view is laid out, height reads 0.
     */
    val reservedHeight: Int get() = view.height + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)

    abstract fun viewForTopInsets(): View
    open fun onInsetsSet(insets: WindowInsets) {
        noOp()
    }

    abstract fun showRoundCorners(): Boolean

    abstract fun createView(activity: Activity, topView: FrameLayout, systemUiHelper: SystemUiHelper?): View

    abstract fun doBind(
            header: T,
            activity: Activity,
            appBarLayout: AppBarLayout,
            collapsingToolbarLayout: CollapsingToolbarLayout,
            topView: FrameLayout,
    )

    fun create(activity: Activity, collapsingToolbarLayout: CollapsingToolbarLayout, topView: FrameLayout, systemUiHelper: SystemUiHelper? = null) {
        this.view = createView(activity, topView, systemUiHelper)
        collapsingToolbarLayout.addView(view)
    }

    /**
     * A header of another subtype fails the cast inside the subclass's doBind. The
     * ClassCastException is swallowed, so the call does nothing. Any ClassCastException raised
     * elsewhere within doBind is swallowed the same way.
     */
    fun bind(header: ContentFeedScreen.Header,
             activity: Activity,
             appBarLayout: AppBarLayout,
             collapsingToolbarLayout: CollapsingToolbarLayout,
             topView: FrameLayout) {
        try {
            @Suppress("UNCHECKED_CAST")
            doBind(header as T, activity, appBarLayout, collapsingToolbarLayout, topView)
        } catch(e: ClassCastException) {
            noOp()
        }
    }
    open fun clear(appBarLayout: AppBarLayout,
                   collapsingToolbarLayout: CollapsingToolbarLayout,
                   topView: FrameLayout) {
        // do nothing
    }

    companion object {
        /**
         * Zero clears every AppBarLayout scroll flag, so the header neither scrolls nor collapses.
         */
        const val SCROLL_FLAG_DISABLE_SCROLL = 0
    }
}
