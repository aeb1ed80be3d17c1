/*
 * Uses a NavigationBarLayout built in code as the whole header for a basic feed header, showing a
 * back icon and the title. The constructor flag decides corner rounding. Top insets apply to the
 * full view because that view is the navigation bar itself.
 */
package com.solsaren.poweredby.ui.feed.contentfeed.view

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import dosh.core.model.feed.ContentFeedScreen

import systemui.SystemUiHelper

internal class ContentFeedHeaderBasic(private val roundedCorners: Boolean) : ContentFeedHeaderWrapper<ContentFeedScreen.Header.Basic>() {

    override fun createView(activity: Activity, topView: FrameLayout, systemUiHelper: SystemUiHelper?): View {
        return NavigationBarLayout(activity)
    }

    override fun showRoundCorners(): Boolean {
        // The constructor flag is returned unchanged.
        return roundedCorners
    }

    override fun viewForTopInsets(): View {
        // createView returns the navigation bar itself, so it is also the inset target.
        return view
    }

    override fun doBind(header: ContentFeedScreen.Header.Basic,
                        activity: Activity,
                        appBarLayout: AppBarLayout,
                        collapsingToolbarLayout: CollapsingToolbarLayout,
                        topView: FrameLayout) {

        (collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).setScrollFlags(0)

        (view as? NavigationBarLayout)?.let {
            // The safe cast skips this block unless `view` is a NavigationBarLayout, which
            // createView here always returns.
            it.setLeftIconRes(DrawableIds.backIcon)
            // A null title becomes an empty string, so it clears any earlier title.
            it.setTitle(header.title.orEmpty())
            // Tapping the left container hands back navigation to the activity.
            it.setLeftContainerClickListener { activity.onBackPressed() }
        }
    }
}
