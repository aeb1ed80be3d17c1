/*
 * Places the cards tab inside a pull-to-refresh layout below a navigation bar and passes refresh
 * requests between the two. onViewCreated sets up the navigation bar, then the insets, then the
 * views. setupViews puts a PoweredByCardsTabFragment into the container under a fixed tag and
 * hands it this fragment as its RefreshCallback. A pull gesture reaches onRefresh, which finds the
 * child by that tag and calls its refresh. Through the callback, updateIsRefreshing lets the
 * spinner follow the loading state.
 */
package com.solsaren.poweredby.ui.cards

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper
import dosh.cae.analytics.AccountsAndCardsAnalytics
import dosh.cae.analytics.ScreenAnalytics

/**
 * A screen that hosts [PoweredByCardsTabFragment] inside a pull-to-refresh layout below a navigation bar.
 */
internal class PoweredByCardsFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val accountsAnalyticsService: AccountsAndCardsAnalytics,
    private val stateAnalyticsService: ScreenAnalytics
) : Fragment(LayoutIds.poweredByCards),
    SwipeRefreshLayout.OnRefreshListener,
    RefreshCallback {

    // Window insets related
    private val insetsHelper: WindowInsetsHelper by lazy { WindowInsetsHelper() }

    /**
     * The navigation bar is registered as the top view before handleInsets runs on the root view.
     */
    private fun setupInsets(view: View) {
        insetsHelper.setTopViewForInsets(
            requireView()
                .findViewById<NavigationBarLayout>(ResourceIds.navigationBar)
        )
        insetsHelper.handleInsets(view)
    }

    private fun setupNavBar() {
        requireView().findViewById<NavigationBarLayout?>(ResourceIds.navigationBar)?.apply {
            setLeftIconRes(DrawableIds.backIcon)
            // The back icon hands control to the activity's back handling instead of closing this
            // fragment directly.
            setLeftContainerClickListener { activity?.onBackPressed() }
            setTitle(getString(StringIds.dosh_my_cards))
        }
    }

    private fun setupViews() {
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).apply {
            setColorSchemeResources(ColorResources.primaryColor)
            setOnRefreshListener(this@PoweredByCardsFragment)
        }
        // The child is added under TAG so that onRefresh can find it with the same tag. Using
        // replace keeps a single tab fragment in the container each time this runs.
        childFragmentManager.beginTransaction().apply {
            replace(
                ResourceIds.cardsTabContainer,
                PoweredByCardsTabFragment(
                    viewModelFactory,
                    accountsAnalyticsService,
                    stateAnalyticsService
                ).apply { this.setCallback(this@PoweredByCardsFragment) },
                PoweredByCardsTabFragment.TAG
            )
        }.commit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNavBar()
        setupInsets(view)
        setupViews()
    }

    /**
     * Returns early when the spinner already shows the requested state. For example, a call with
     * true while the spinner is refreshing changes nothing.
     */
    override fun updateIsRefreshing(isRefreshing: Boolean) {
        val swipeRefresh = requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout)
        if (swipeRefresh.isRefreshing == isRefreshing) {
            return
        }
        requireView().findViewById<SwipeRefreshLayout>(ResourceIds.swipeRefreshLayout).isRefreshing = isRefreshing
    }

    override fun onRefresh() {
        // The safe cast yields null when no fragment with the tag exists or it has another type,
        // and the pull then triggers no refresh.
        val poweredByCardsTabFragment =
            childFragmentManager.findFragmentByTag(PoweredByCardsTabFragment.TAG) as? PoweredByCardsTabFragment
        poweredByCardsTabFragment?.refresh()
    }
}
