package dosh.core.redux.appstate

import dosh.core.Location
import dosh.core.model.SearchLocation

/**
 * What the user searches a feed for: the text, the place (its coordinate and the place picked
 * from the place search) and the place text.
 */
data class SearchAppState(
    var searchTerm: String? = null,
    var searchLocation: Location? = null,
    var locationSearchTerm: String? = null,
    var locationNormalized: SearchLocation? = null
)
