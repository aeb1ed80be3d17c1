/*
 * Actions that drive the offers location search and the offer map. Each action carries the feed
 * navigation action that triggered it. Reduce writes search text, loading flag, error and results
 * into the shared location-search state, mostly in place; Reset alone builds a fresh state object.
 * A search is expected to start with SearchLocationAction and end with either the response or the
 * error action. Opening the map also writes into the matching feed entry's search state.
 */
package dosh.core.redux.action

import dosh.core.Location
import dosh.core.deeplink.DeepLinkAction.FeedNavigation
import dosh.core.model.SearchLocation
import dosh.core.model.feed.Venue
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.redux.appstate.offers.OffersLocationSearchAppState

/**
 * Each subclass redeclares this as an override constructor property, so it takes part in the data
 * classes' equals, hashCode and copy.
 */
sealed class OffersLocationSearchAction(open val feedNavigationAction: FeedNavigation) : DoshAction() {

    /**
     * Replaces the whole object rather than clearing fields, so map title, categories, venues and
     * map location are also discarded.
     */
    data class Reset(override val feedNavigationAction: FeedNavigation) : OffersLocationSearchAction(feedNavigationAction) {
        override fun reduce(state: PoweredByAppState) {
            with(state) {
                offersAppState.locationSearchAppState = OffersLocationSearchAppState()
            }
        }
    }

    /**
     * Clears only the error; loading flag and results keep their current values.
     */
    data class ResetError(override val feedNavigationAction: FeedNavigation) : OffersLocationSearchAction(feedNavigationAction) {
        override fun reduce(state: PoweredByAppState) {
            with(state) {
                offersAppState.locationSearchAppState.error = null
            }
        }
    }

    /**
     * Emptying locations while loading keeps results for the previous text from showing under the
     * new query.
     */
    data class SearchLocationAction(override val feedNavigationAction: FeedNavigation, val text: String) : OffersLocationSearchAction(feedNavigationAction) {
        override fun reduce(state: PoweredByAppState) {
            with(state) {
                with(offersAppState.locationSearchAppState) {
                    searchText = text
                    isLoading = true
                    error = null
                    locations = listOf()
                }
            }
        }
    }

    /**
     * A successful empty list still clears the error, so the screen can show "no results" rather
     * than a failure.
     */
    data class SearchLocationResponseAction(override val feedNavigationAction: FeedNavigation, val resultLocations: List<SearchLocation>) : OffersLocationSearchAction(feedNavigationAction) {
        override fun reduce(state: PoweredByAppState) {
            with(state) {
                with(offersAppState.locationSearchAppState) {
                    isLoading = false
                    error = null
                    locations = resultLocations
                }
            }
        }
    }

    /**
     * Locations are emptied along with storing the error, so no stale results show next to the
     * failure.
     */
    data class SearchLocationErrorAction(override val feedNavigationAction: FeedNavigation, val throwable: Throwable) : OffersLocationSearchAction(feedNavigationAction) {
        override fun reduce(state: PoweredByAppState) {
            with(state) {
                with(offersAppState.locationSearchAppState) {
                    isLoading = false
                    error = throwable
                    locations = listOf()
                }
            }
        }
    }

    /**
     * The map data goes to the shared location-search state, while searchLocation goes to the feed
     * entry that matches the navigation action.
     */
    class ShowOfferMapAction(override val feedNavigationAction: FeedNavigation, val title: String?, val categories: List<String>?, val venues: List<Venue>?, val searchLocation: Location?) : OffersLocationSearchAction(feedNavigationAction) {

        override fun reduce(state: PoweredByAppState) {
            with(state) {
                with(offersAppState.locationSearchAppState) {
                    mapTitle = title
                    this.categories = this@ShowOfferMapAction.categories
                    this.venues = this@ShowOfferMapAction.venues
                }

                // If no entry matches, the lookup yields null and the safe call skips setting
                // searchLocation, but the map fields above have already been written.
                val feedEntry = state.feedAppState.getFeedEntryByAction(feedNavigationAction)
                feedEntry?.searchAppState?.run {
                    this.searchLocation = this@ShowOfferMapAction.searchLocation
                }
            }
        }
    }
}
