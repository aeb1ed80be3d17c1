package dosh.core.redux.action

import dosh.core.Location
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.SearchLocation
import dosh.core.model.SearchLocationPOIType
import org.rekotlin.Action

/**
 * Turns a search link (its term, and a place by coordinates and name) into a search of the given
 * feed. Without coordinates the search is near the user's last known location.
 */
class FeedActionSearchDispatcher(private val feedNavigation: DeepLinkAction.FeedNavigation) {

    fun dispatchFeedAction(action: DeepLinkAction.OffersSearch, dispatch: (Action) -> Unit, userLocation: Location?) {
        val data = action.data
        val lat = data.lat?.toDoubleOrNull()
        val lon = data.lon?.toDoubleOrNull()
        val place = if (lat != null && lon != null) Location(lat, lon) else null
        val locationNormalized = if (place != null && data.name != null) {
            SearchLocation(data.name, SearchLocationPOIType.UNKNOWN, place, null, null)
        } else {
            null
        }
        dispatch(FeedAction.Search(data.searchTerm ?: "", place ?: userLocation, locationNormalized, feedNavigation))
    }
}
