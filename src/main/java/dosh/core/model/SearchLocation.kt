package dosh.core.model

import dosh.core.Location

/**
 * A place found by the location search.
 */
data class SearchLocation(
    val name: String,
    val type: SearchLocationPOIType,
    val location: Location,
    val description: String?,
    val geocodeId: String?
)

enum class SearchLocationPOIType {
    ADDRESS,
    AIRPORT,
    CITY,
    COUNTRY,
    HOTEL,
    NEIGHBORHOOD,
    POSTAL_CODE,
    REGION,
    UNKNOWN
}

/**
 * A titled group of search results (cities, addresses, ...).
 */
data class SearchLocationSegment(
    val title: String,
    val geocodeResults: List<SearchLocation>
)
