/*
 * Rx mapping step for geocode lookups: it passes the lookup's fragments, or null when the lookup
 * is missing, to SearchLocationMapper to build location segments.
 */
package com.solsaren.network.threading

import app.contentfeed.GeocodeLookupQuery
import app.mapping.SearchLocationMapper
import dosh.core.model.SearchLocationSegment
import rx.functions.Func1

internal object SearchLocationSegmentsMapper : Func1<GeocodeLookupQuery.GeocodeLookupData, List<SearchLocationSegment>> {
    override fun call(data: GeocodeLookupQuery.GeocodeLookupData): List<SearchLocationSegment> = SearchLocationMapper.mapSegments(data.geocodeLookup?.fragments)
}
