/*
 * Inflates a banner header and fills it with the screen header's image, title, detail and back
 * action. The wrapper calls createView first and later exposes the result as `view`. doBind and
 * viewForTopInsets then read child views from it by id. The app bar's collapsing toolbar is set
 * not to scroll, and corners are never rounded.
 */
package com.solsaren.poweredby.ui.feed.contentfeed.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.extensions.setScaleMode
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

import dosh.core.model.feed.ContentFeedScreen

import systemui.SystemUiHelper

internal class ContentFeedHeaderBanner : ContentFeedHeaderWrapper<ContentFeedScreen.Header.Banner>() {

    override fun createView(activity: Activity, topView: FrameLayout, systemUiHelper: SystemUiHelper?): View {
        // The null parent means the root's XML layout params are not applied at inflation time.
        return LayoutInflater.from(activity).inflate(LayoutIds.contentFeedHeaderBanner, null)
    }

    override fun showRoundCorners(): Boolean {
        return false
    }

    override fun viewForTopInsets(): View {
        // Top insets go to the navigation bar inside the inflated layout rather than to the whole
        // banner view.
        return view.findViewById<NavigationBarLayout>(ResourceIds.navigationBar)
    }

    override fun doBind(header: ContentFeedScreen.Header.Banner,
                        activity: Activity,
                        appBarLayout: AppBarLayout,
                        collapsingToolbarLayout: CollapsingToolbarLayout,
                        topView: FrameLayout) {

        (collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams).setScrollFlags(0)

        // With no image, no load or tint happens and the image view keeps whatever the layout
        // gives it.
        header.image?.let {
            // The request loads the image URL with the scale mode taken from the header image.
            Glide.with(view.findViewById<ImageView>(ResourceIds.bannerImage))
                    .load(it.url)
                    .apply(RequestOptions().setScaleMode(it.scalingMode))
                    .into(view.findViewById<ImageView>(ResourceIds.bannerImage))
            // The tint colour is applied on every bind that has an image.
            view.findViewById<ImageView>(ResourceIds.bannerImage)
                    .setColorFilter(ContextCompat.getColor(activity, ColorResources.bannerImageTint))
        }

        view.findViewById<AppCompatTextView>(ResourceIds.title).text = header.title
        // Unlike the title, the detail goes through setTextOrGone instead of plain assignment.
        view.findViewById<TextView>(ResourceIds.detail).setTextOrGone(header.detail)
        // Tapping the left container hands back navigation to the activity.
        view.findViewById<NavigationBarLayout>(ResourceIds.navigationBar)
                .setLeftContainerClickListener { activity.onBackPressed() }
    }
}
