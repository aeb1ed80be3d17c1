/*
 * Turns filter bar selectors into rows for the filter list and tracks which option ids are chosen
 * for each selector. Each time the selectors are set, the rows and the choice map are rebuilt from
 * the options already marked selected. After that, onOptionSelected edits the map as the user
 * taps. Applying converts the map into ShowByOption entries, logs an analytics event and
 * dispatches ApplyFilters; reset dispatches ApplyFilters with null. Both actions do nothing when
 * no deep link has been set.
 */
package com.solsaren.poweredby.ui.feed.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.core.deeplink.DeepLinkAction
import dosh.core.extensions.update
import dosh.core.model.feed.ContentFeedFilterBar
import dosh.core.model.feed.FeedContext
import dosh.core.redux.action.FeedAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Store

class FeedFilterViewModel(
    private val store: Store<out BaseAppState>,
    private val feedAnalyticsService: ContentFeedAnalytics
) : ViewModel() {

    /**
     * Both applyFilters and resetFilters need this; while it is null they do nothing.
     */
    var feedActionDeepLink: DeepLinkAction.FeedNavigation? = null
    var filterBarSelectors: List<ContentFeedFilterBar.Selector>? = null
        set(value) {
            field = value
            updateItemsAndShowByOptionsMap()
        }
    internal val adapterItems = MutableLiveData<List<FeedFilterItemWrapper>>()
    /**
     * Keys are selector ids and values are the chosen option ids. Both use insertion-ordered
     * collections, so the output keeps the order in which choices were made.
     */
    val showByOptionsMap = mutableMapOf<String, MutableSet<String>>()

    /**
     * Emits one entry per key, in key order; for example, {"s1": {"b", "a"}} becomes
     * [ShowByOption("s1", ["b", "a"])].
     */
    private fun toShowByOptionsList(showByOptions: Map<String, Set<String>>): List<FeedContext.ShowByOption> {
        return showByOptions.keys.mapNotNull {
            key -> showByOptions[key]?.let {
                FeedContext.ShowByOption(key, it.toList())}
        }
    }

    /**
     * Clears the map and then seeds it from every option marked isSelected. Without the clear,
     * earlier choices would carry over into the new selectors.
     */
    private fun updateItemsAndShowByOptionsMap() {
        // clear this so we can start with a clean slate
        showByOptionsMap.clear()

        val items = mutableListOf<FeedFilterItemWrapper>()

        val selectorCount = filterBarSelectors?.size ?: 0

        filterBarSelectors?.forEachIndexed { index, selector ->
            items.add(
                when (selector.mode) {
                    ContentFeedFilterBar.Selector.Mode.SINGLE -> {
                        FeedFilterItemWrapper.RadioGroup(
                            selector.id,
                            selector.title,
                            selector.options.map { option ->
                                if (option.isSelected) {
                                    // Records pre-selected options through the same path a user
                                    // tap takes, so applying without any change sends the initial
                                    // selection.
                                    onOptionSelected(selector.id, option.id, true)
                                }

                                FeedFilterItemWrapper.RadioGroup.Item(
                                    option.id,
                                    option.title,
                                    option.isSelected
                                )
                            }
                        )
                    }
                    ContentFeedFilterBar.Selector.Mode.MULTIPLE -> {
                        FeedFilterItemWrapper.CheckBoxGroup(
                            selector.id,
                            selector.title,
                            selector.options.map { option ->
                                if (option.isSelected) {
                                    onOptionSelected(selector.id, option.id, true)
                                }

                                FeedFilterItemWrapper.CheckBoxGroup.Item(
                                    option.id,
                                    option.title,
                                    option.isSelected
                                )
                            }
                        )
                    }
                }
            )

            // divider is added between selectors, not options,
            // so the divider count is based on the selector count.
            if (index < selectorCount - 1) {
                // With 3 selectors, dividers go after indexes 0 and 1 only, giving 5 rows; with
                // null or empty selectors, an empty list is posted.
                items.add(FeedFilterItemWrapper.Divider)
            }
        }

        adapterItems.update(items)
    }

    fun applyFilters() {
        feedActionDeepLink?.let { deepLink ->
            val showByOptions = toShowByOptionsList(showByOptionsMap)
            feedAnalyticsService.trackFeedFilterApplied(deepLink.feedId, showByOptions)
            store.dispatch(FeedAction.ApplyFilters(showByOptions, deepLink))
        }
    }

    fun onOptionSelected(selectorId: String, optionId: String, isSelected: Boolean) {
        if (isSelected) {
            // Adds to the set without removing other ids. A SINGLE selector therefore loses its
            // previous choice only through a separate deselect call. Adding the same id twice has
            // no effect.
            showByOptionsMap.getOrPut(selectorId) { mutableSetOf(optionId) }.add(optionId)
        } else {
            // Deselecting drops a selector whose set becomes empty, so toShowByOptionsList never
            // emits an empty option list. Removing from an absent selector does nothing.
            showByOptionsMap[selectorId]?.remove(optionId)
            if (showByOptionsMap[selectorId]?.isEmpty() == true) {
                showByOptionsMap.remove(selectorId)
            }
        }
    }

    /**
     * Dispatches null filters for the deep link's feed, without reading showByOptionsMap.
     */
    fun resetFilters() {
        feedActionDeepLink?.let { deepLink ->
            feedAnalyticsService.trackFeedFilterClearAll(deepLink.feedId)
            store.dispatch(FeedAction.ApplyFilters(null, deepLink))
        }
    }
}
