/*
 * Drives FeedFilterViewModel against a real store built by PoweredByReduxBuilder and checks what
 * ends up in the feed entry's feedContext.showByOptions. Each test dispatches a Refresh for the
 * feed, then sets the view model's deep link and selectors, toggles options and calls
 * applyFilters. Toggles only change the view model's own picks, and applyFilters is the step that
 * writes them to the store. The entry is looked up by the same feed value the view model targets,
 * so the two must match.
 */
package com.solsaren.poweredby.ui.feed.filter

import dosh.cae.analytics.AnalyticsProvidersDao
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.feed.ContentFeedFilterBar
import dosh.core.model.feed.FeedContext
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.FeedAction
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedFilterViewModelTest {

    /**
     * One value serves as the view model's target and as the key for getFeedEntryByAction, so the
     * lookups read the entry the view model wrote.
     */
    private val feed = DeepLinkAction.FeedNavigation.MAIN_FEED
    /**
     * The store starts from a default PoweredByAppState, so the lookups below depend on the
     * Refresh each test dispatches first.
     */
    private val store = PoweredByReduxBuilder.build(PoweredByAppReducer(), PoweredByAppState(), emptyList())
    /**
     * The analytics get an empty provider list, so events the view model tracks reach no provider.
     */
    private val viewModel = FeedFilterViewModel(store, ContentFeedAnalytics(AnalyticsProvidersDao(emptyList())))

    /**
     * MULTIPLE with "food" already selected, so the view model starts with food picked and a test
     * must unpick it to leave only travel.
     */
    private val category = ContentFeedFilterBar.Selector(
        id = "category", title = "Category", mode = ContentFeedFilterBar.Selector.Mode.MULTIPLE,
        options = listOf(
            ContentFeedFilterBar.Option("food", "category", "Food", isSelected = true),
            ContentFeedFilterBar.Option("travel", "category", "Travel", isSelected = false)
        )
    )
    /**
     * SINGLE with no preselected option, so "near" counts only once it is picked.
     */
    private val sort = ContentFeedFilterBar.Selector(
        id = "sort", title = "Sort", mode = ContentFeedFilterBar.Selector.Mode.SINGLE,
        options = listOf(ContentFeedFilterBar.Option("near", "sort", "Nearest", isSelected = false))
    )

    @Test
    fun theFeedGetsThePicksMadeInTheModal() {
        // Both tests end with a !! lookup of this feed's entry, which this Refresh has to put in
        // the store.
        store.dispatch(FeedAction.Refresh(feed))
        viewModel.feedActionDeepLink = feed
        // Assigning the selectors builds adapterItems and seeds the picks from each option's
        // isSelected.
        viewModel.filterBarSelectors = listOf(category, sort)

        // Two selector groups with a divider between them; "food" comes preselected.
        assertEquals(3, viewModel.adapterItems.value!!.size)
        // Category picks go from {food} to {food, travel} here and to {travel} on the next line,
        // and sort becomes {near}; the expected list keeps the selectors' order.
        viewModel.onOptionSelected("category", "travel", true)
        viewModel.onOptionSelected("category", "food", false)
        viewModel.onOptionSelected("sort", "near", true)
        // Until this call the picks live only in the view model; the assertion reads them from the
        // store.
        viewModel.applyFilters()

        assertEquals(
            listOf(FeedContext.ShowByOption("category", listOf("travel")), FeedContext.ShowByOption("sort", listOf("near"))),
            store.state.feedAppState.getFeedEntryByAction(feed)!!.feedContext.showByOptions
        )
    }

    @Test
    fun unpickingTheLastOptionOfAGroupDropsTheGroup() {
        // The Refresh must come before the view model writes to this feed's entry, as in the first
        // test.
        store.dispatch(FeedAction.Refresh(feed))
        viewModel.feedActionDeepLink = feed
        viewModel.filterBarSelectors = listOf(category)

        // Food was the group's only pick, so the category group is left with no options.
        viewModel.onOptionSelected("category", "food", false)
        viewModel.applyFilters()

        // An emptied group yields no ShowByOption at all, not one with an empty list.
        assertEquals(emptyList<FeedContext.ShowByOption>(), store.state.feedAppState.getFeedEntryByAction(feed)!!.feedContext.showByOptions)
    }
}
