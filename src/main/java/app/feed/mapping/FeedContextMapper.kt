/*
 * Converts the network feed context into the core FeedContext, and builds a LocationSearchInput
 * from a FeedContext. Both directions carry the same five values: search text, coordinate,
 * location name, segment id and show-by options.
 */
package app.feed.mapping

import app.feed.ContentFeedContext
import com.solsaren.network.toGeoPointInput
import dosh.core.Location
import dosh.core.model.feed.FeedContext
import dosh.schema.model.authed.type.LocationSearchInput
import dosh.schema.model.authed.type.ShowByOption

object FeedContextMapper {
    /**
     * Positional and named arguments are mixed, so the positional ones must keep FeedContext's
     * constructor order. A null coordinate or a null option list stays null.
     */
    fun toFeedContext(data: ContentFeedContext) = FeedContext(
        data.searchText(),
        searchCoordinate = data.searchCoordinate()?.let { point -> Location(point.lat, point.lng) },
        data.searchLocationName(),
        data.segmentId(),
        data.showByOptions()?.map { FeedContext.ShowByOption(it.id(), it.options()) }
    )

    /**
     * The coordinate is converted with toGeoPointInput, and each show-by option is rebuilt; null
     * fields reach the builder as null.
     */
    fun toSearchInput(data: FeedContext) = LocationSearchInput.builder()
        .searchText(data.searchText)
        .searchCoordinate(data.searchCoordinate?.toGeoPointInput())
        .searchLocationName(data.searchLocationName)
        .segmentId(data.segmentId)
        .showByOptions(data.showByOptions?.map { ShowByOption.builder().id(it.id).options(it.options).build() })
        .build()
}
