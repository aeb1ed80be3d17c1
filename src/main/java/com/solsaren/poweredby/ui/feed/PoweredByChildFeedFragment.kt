/*
 * Shows the same child feed screen as its parent, but replaces the navigation bar's left icon once
 * the parent finishes its setup.
 */
package com.solsaren.poweredby.ui.feed

import android.os.Bundle
import android.view.View
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ViewIds
import com.solsaren.poweredby.DrawableIds
import dosh.core.deeplink.DeepLinkAction

internal class PoweredByChildFeedFragment : ChildFeedFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after super, so the parent's back listener and title stay in place and only the
        // icon changes.
        requireView().findViewById<NavigationBarLayout>(ViewIds.child_feed_navigation_bar)?.setLeftIconRes(DrawableIds.navigation_left_icon)
    }

    companion object {

        private const val ARG_FEED_ACTION = "feed-action"

        @JvmStatic
        fun buildArguments(deepLink: DeepLinkAction.FeedNavigation.OfferSubFeed) = Bundle().apply {
            putParcelable(ARG_FEED_ACTION, deepLink)
        }
    }
}
