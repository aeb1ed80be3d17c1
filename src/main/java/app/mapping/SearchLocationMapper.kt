/*
 * Maps geocode lookup results into search location models. mapSegments turns each result group
 * into a titled segment, and each entry in the segment passes through mapSearchLocation.
 * mapSearchLocation converts the location type through mapPoiType and copies the coordinates.
 */
package app.mapping

import app.contentfeed.GeocodeLookupQuery
import app.feed.GeocodeLookupResults
import dosh.core.Location
import dosh.core.model.SearchLocation
import dosh.core.model.SearchLocationPOIType
import dosh.core.model.SearchLocationSegment
import dosh.schema.model.authed.type.LocationType

object SearchLocationMapper {

	/**
	 * The source coordinate field lng is written to lon on the core Location.
	 */
	fun mapSearchLocation(data: GeocodeLookupResults.GeocodeResult): SearchLocation {
		return SearchLocation(
			name = data.name,
			type = mapPoiType(data.type),
			location = Location(
				lat = data.location.lat,
				lon = data.location.lng
			),
			description = data.description,
			geocodeId = data.id
		)
	}

	fun mapSegments(
		data: GeocodeLookupQuery.GeocodeLookup.GeocodeLookupFragments?
	): List<SearchLocationSegment> {
		// A null fragments holder, null lookup results or a null results list all give an empty
		// list through orEmpty, never null.
		return data?.geocodeLookupResults?.results?.map {
			SearchLocationSegment(
				title = it.title,
				geocodeResults = it.results.map { mapSearchLocation(it) }
			)
		}.orEmpty()
	}

	/**
	 * Any LocationType not listed below maps to UNKNOWN instead of failing.
	 */
	fun mapPoiType(data: LocationType): SearchLocationPOIType {
		return when (data) {
			LocationType.ADDRESS -> SearchLocationPOIType.ADDRESS
			LocationType.AIRPORT -> SearchLocationPOIType.AIRPORT
			LocationType.CITY -> SearchLocationPOIType.CITY
			LocationType.COUNTRY -> SearchLocationPOIType.COUNTRY
			LocationType.HOTEL -> SearchLocationPOIType.HOTEL
			LocationType.NEIGHBORHOOD -> SearchLocationPOIType.NEIGHBORHOOD
			LocationType.POSTAL_CODE -> SearchLocationPOIType.POSTAL_CODE
			LocationType.REGION -> SearchLocationPOIType.REGION
			else -> SearchLocationPOIType.UNKNOWN
		}
	}
}
