/*
 * Hosts a single FeedFragment inside a screen with its own navigation bar, driven by a
 * DeepLinkAction.FeedNavigation passed in the arguments. onViewCreated applies window insets,
 * wires the back button and the title from the action, then adds the child feed once and hands it
 * the same action.
 */
package com.solsaren.poweredby.ui.feed

import android.os.Bundle
import android.view.View
import androidx.fragment.app.commit
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ViewIds
import dosh.core.deeplink.DeepLinkAction
import androidx.fragment.app.Fragment

/**
 * Shows a child (sub or favorites) feed by hosting a [FeedFragment] child fragment.
 */
open class ChildFeedFragment : Fragment(LayoutIds.fragment_child_feed) {

    /**
     * Read lazily on first access, so the arguments must be set before onViewCreated. A null
     * bundle or a missing action throws.
     */
    private val feedAction by lazy {
        arguments?.getParcelable<DeepLinkAction.FeedNavigation>(ARG_FEED_ACTION)
            ?: throw IllegalArgumentException("ChildFeedFragment has been initialized without an [DeepLinkAction.FeedNavigation.OfferFeed] instance")
    }

    /**
     * Bundle.getBoolean returns false when the key is absent, so only a null arguments bundle
     * reaches the throw.
     */
    private val includeBottomInsets by lazy {
        arguments?.getBoolean(INCLUDE_BOTTOM_INSET) ?: throw IllegalArgumentException("ChildFeedFragment has been initialized without a Bottom Inset Flag")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        WindowInsetsHelper().apply {
            setTopViewForInsets(requireView().findViewById<NavigationBarLayout>(ViewIds.child_feed_navigation_bar))
            handleInsets(view, includeBottomInsets)
        }

        requireView().findViewById<NavigationBarLayout>(ViewIds.child_feed_navigation_bar).apply {
            setLeftContainerClickListener { activity?.onBackPressed() }

            // Only sub-feeds and favorites feeds set a title; any other action keeps the layout's
            // own title.
            when (val action = feedAction) {
                is DeepLinkAction.FeedNavigation.OfferSubFeed -> setTitle(action.title)
                is DeepLinkAction.FeedNavigation.FavoritesFeed -> setTitle(action.name)
                else -> {/* noop */}
            }
        }

        // After recreation, the child fragment manager restores the tagged FeedFragment itself, so
        // this check keeps a second copy from being added.
        if (childFragmentManager.findFragmentByTag(FEED_TAG) == null) {
            val args = FeedFragment.buildArguments(feedAction)
            childFragmentManager.commit {
                add(ViewIds.feed_container, FeedFragment::class.java, args, FEED_TAG)
            }
        }
    }

    companion object {
        const val ARG_FEED_ACTION = "feedAction"
        private const val FEED_TAG = "feed"
        private const val INCLUDE_BOTTOM_INSET = "includeBottomInsets"
    }
}
