package dosh.core.model.feed

import dosh.core.Location

/**
 * What a feed was asked for: search text, place, segment and the chosen show-by options. It is
 * sent back with the next page and with filter changes.
 */
data class FeedContext(
    val searchText: String?,
    val searchCoordinate: Location?,
    val searchLocationName: String?,
    val segmentId: String?,
    val showByOptions: List<ShowByOption>?
) {
    data class ShowByOption(val id: String, val options: List<String>)
}
