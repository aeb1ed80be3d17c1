package dosh.core.model.feed

import dosh.core.Location

/**
 * What a feed was asked for: search text, place, segment and the chosen show-by options. It is
 * sent back with the next page and with filter changes.
 */
data class FeedContext(
    val searchText: String? = null,
    val searchCoordinate: Location? = null,
    val searchLocationName: String? = null,
    val segmentId: String? = null,
    val showByOptions: List<ShowByOption>? = null
) {
    data class ShowByOption(val id: String, val options: List<String>)
}
