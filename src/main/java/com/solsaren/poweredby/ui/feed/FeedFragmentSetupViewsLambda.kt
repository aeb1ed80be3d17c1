/*
 * Sets up a FeedFragment's views once its view exists. The swipe-refresh layout either gets its
 * refresh, color and child-scroll hooks or is turned off. The main feed list gets its adapter,
 * loader, pool limits, measurement and impression tracking, and the inline header list gets its
 * own adapter, shadow listener and impression tracking. Every object it builds is stored back on
 * the fragment, and each adapter is assigned before the impression extractor that dereferences it.
 */
package com.solsaren.poweredby.ui.feed

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.EndLessRecyclerView
import com.solsaren.poweredby.ui.feed.inline.InlineHeaderFeedAdapter
import com.solsaren.poweredby.ui.feed.inline.InlineHeaderImpressionExtractor
import com.solsaren.poweredby.ui.feed.inline.InlineHeaderShadowScrollListener
import com.solsaren.poweredby.ui.tracking.ImpressionViewTrackerFactory

/**
 * Every view is looked up through fragment.view, so invoking this before the fragment has a view
 * throws at the first !! call.
 */
internal class FeedFragmentSetupViewsLambda(
    internal val fragment: FeedFragment
) : (View) -> Unit {
    override fun invoke(it: View) {

        // Registers the pull to refresh listeners if enabled
        if (fragment.pullToRefresh) {
            fragment.view!!.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).apply {
                isEnabled = true
                // The refresh listener and the child-scroll callback both receive this lambda,
                // which gives them access to the fragment.
                setOnRefreshListener(FeedRefreshListener(this@FeedFragmentSetupViewsLambda))
                setColorSchemeResources(ColorResources.refreshIndicator)
                // SwipeRefreshLayout asks this callback whether the child can still scroll up, and
                // that answer decides when a pull starts a refresh.
                setOnChildScrollUpCallback(FeedChildScrollUpCallback(this@FeedFragmentSetupViewsLambda))
            }
        } else {
            fragment.view!!.findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).apply {
                // Disabling the layout stops the pull gesture from starting a refresh while no
                // refresh listener is registered.
                isEnabled = false
            }
        }

        // Configure the feed recycler view
        val endLessRecyclerView = fragment.view!!.findViewById<EndLessRecyclerView>(ResourceIds.feedRecyclerView)
        endLessRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = FeedAdapter(
                context = context,
                listener = fragment,
                scrollingPositionMap = fragment.viewModel.scrollingPositionMap
            ).also {
                // The impression extractor below reads fragment.feedAdapter with !!, so this
                // assignment must stay before it.
                fragment.feedAdapter = it
            }

            setLoader(FeedLoaderCallback(this@FeedFragmentSetupViewsLambda))
            // With no item animator, item changes are applied without animation.
            itemAnimator = null

            // The recycled view pool is keyed by view type, and these calls use each wrapper
            // class's hashCode as that key. The limits only apply if the adapter reports the same
            // values as view types. For example, up to 25 BankOffer holders are kept for reuse.
            recycledViewPool.apply {
                setMaxRecycledViews(FeedItemWrapper.BankOffer::class.java.hashCode(), 25)
                setMaxRecycledViews(FeedItemWrapper.ActivationCardRow::class.java.hashCode(), 12)
                setMaxRecycledViews(FeedItemWrapper.HeroOffer::class.java.hashCode(), 12)
            }

            // The instance is not kept. Its init block measures the list now or after the next
            // layout and passes the bounds to the callback.
            FeedMeasurementHelper(this, callback = FeedMeasurementCallback(this@FeedFragmentSetupViewsLambda))

            fragment.feedImpressionManager = fragment.impressionTrackerManagerFactory.getImpressionTrackerManager(
                ImpressionViewTrackerFactory.getImpressionViewTracker(this,
                    FeedImpressionExtractor(this, fragment.feedAdapter !!)
                )
            )

            // Only the bottom padding is replaced; the other three sides keep their current
            // values.
            setPadding(paddingLeft, paddingTop, paddingRight, fragment.staticBottomPadding)
        }

        // Configure in-line header
        val inlineHeaderRecyclerView = fragment.view!!.findViewById<RecyclerView>(ResourceIds.inlineHeaderRecyclerView)
        inlineHeaderRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The adapter is stored on the fragment here because the inline header impression
            // extractor below dereferences it with !!.
            adapter = InlineHeaderFeedAdapter(
                context = context,
                listener = fragment
            ).also { inlineHeaderAdapter ->
                fragment.inlineHeaderAdapter = inlineHeaderAdapter
            }

            // The shadow view is paired with the main feed list, which is looked up again by id,
            // not with the inline header list being configured.
            fragment.inlineHeaderShadowScrollListener =
                InlineHeaderShadowScrollListener(
                    fragment.view!!.findViewById<View>(ResourceIds.inlineHeaderShadow),
                    fragment.view!!.findViewById<EndLessRecyclerView>(ResourceIds.feedRecyclerView)
                )

            fragment.inlineHeaderImpressionManager = fragment.impressionTrackerManagerFactory.getImpressionTrackerManager(
                ImpressionViewTrackerFactory.getImpressionViewTracker(this,
                    InlineHeaderImpressionExtractor(this, fragment.inlineHeaderAdapter !!)
                )
            )
        }
    }
}
