package dosh.core.redux.appstate.offers

import dosh.core.Location
import dosh.core.model.SearchLocation
import dosh.core.model.feed.Venue

/**
 * The offers map and its place search: the typed text, the places found, and the venues shown on
 * the map with its title, categories and centre.
 */
data class OffersLocationSearchAppState(
    var searchText: String? = null,
    var isLoading: Boolean = false,
    var error: Throwable? = null,
    var locations: List<SearchLocation> = listOf(),
    var mapTitle: String? = null,
    var categories: List<String>? = null,
    var venues: List<Venue>? = null,
    var mapLocation: Location? = null
)
