/*
 * Actions that update the offers map's location-search state in place, each through its own
 * reduce. A request marks loading and sets the map location. A response then stores venues and
 * clears the error, or an error stores the throwable; either one ends loading. Exiting the map
 * clears only the location.
 */
package dosh.core.redux.action

import dosh.core.Location
import dosh.core.model.feed.Venue
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.redux.appstate.offers.OffersAppState

sealed class OffersActions : DoshAction() {

    /**
     * Narrows the app-wide state to its offers slice, so subclasses only implement the overload
     * below and never touch other branches.
     */
    override fun reduce(state: PoweredByAppState) {
        reduce(state.offersAppState)
    }

    abstract fun reduce(offersAppState: OffersAppState)

    object MapExited : OffersActions() {
        override fun reduce(offersAppState: OffersAppState) {
            with(offersAppState.locationSearchAppState) {
                mapLocation = null
            }
        }

    }

    /**
     * Only location reaches state here; search and categories ride on the action for whoever
     * handles the request.
     */
    data class MapVenues(val search: String? = null, val categories: List<String>? = null, val location: Location? = null) : OffersActions() {
        override fun reduce(offersAppState: OffersAppState) {
            with(offersAppState.locationSearchAppState) {
                isLoading = true
                mapLocation = location
            }
        }
    }

    /**
     * A null venue list is stored as is, replacing any earlier list.
     */
    data class MapVenuesResponse(val venues: List<Venue>?) : OffersActions() {
        override fun reduce(offersAppState: OffersAppState) {
            with(offersAppState.locationSearchAppState) {
                this.venues = this@MapVenuesResponse.venues
                error = null
                isLoading = false
            }
        }
    }

    /**
     * Previous venues are left untouched, so the map can keep showing the last successful result
     * alongside the error.
     */
    data class MapVenuesError(val error: Throwable) : OffersActions() {
        override fun reduce(offersAppState: OffersAppState) {
            with(offersAppState.locationSearchAppState) {
                this.error = this@MapVenuesError.error
                isLoading = false
            }
        }
    }
}
