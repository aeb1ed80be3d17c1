/*
 * Turns venue fragments from the content feed into core feed models. Each nested piece is handed
 * to its own mapper object: phone, offer, hours, card types, brand, distance and images. The
 * mapper keeps no state and calls no other part of this object except that the list form reuses
 * the single-venue form.
 */
package app.mapper

import app.contentfeed.GetVenuesQuery
import app.feed.VenueDetails as VenueDetailsFragment
import app.feed.VenueMapDetails
import app.mapping.DistanceMapper
import app.mapping.HoursOfOperationMapper
import app.mapping.ImageMapper
import app.mapping.PhoneMapper
import app.offers.mapper.NearbyOfferMapper
import dosh.core.Location
import dosh.core.model.CardType
import dosh.core.model.feed.Venue
import dosh.core.model.feed.VenueDetails

object VenueMapper {

    /**
     * Location, geo point, offer and card-type fragments are read without null handling. Each
     * hours entry and each supported card type is mapped in source order.
     */
    fun toVenueDetails(data: VenueDetailsFragment): VenueDetails =
        VenueDetails(
            id = data.id(),
            address = data.location().address().displayableAddress(),
            latitude = data.location().geoPoint().lat(),
            longitude = data.location().geoPoint().lng(),
            phone = PhoneMapper.toPhone(data.phone()),
            offerNearbyDetails = NearbyOfferMapper.toOfferNearbyDetails(data.offer().fragments().brandOfferNearbyDetails()),
            hours = data.hours().map { HoursOfOperationMapper.toHoursOfOperation(it.fragments().hoursOfOperationDetails()) },
            cardTypes = data.supportedCardTypes().map {
                // The card icon uses ImageMapper.toImage, not the toImageOrNull used for brand
                // logos.
                CardType(
                    name = it.fragments().cardTypeDetails().name,
                    image = ImageMapper.toImage(it.fragments().cardTypeDetails().icon.fragments.imageDetails)
                )
            }
        )

    /**
     * Distance is the optional input here: a missing distance or fragment passes null on to
     * DistanceMapper.mapDistance.
     */
    fun toVenue(data: VenueMapDetails): Venue =
        Venue(
            id = data.id(),
            location = data.location().geoPoint().run { Location(lat(), lng()) },
            brand = BrandMapper.toBrand(data.brand().fragments().coreBrandDetails()),
            offerNearbyDetails = NearbyOfferMapper.toBrandOfferNearbyDetails(data.offer().fragments().brandOfferNearbyDetails()),
            distance = DistanceMapper.mapDistance(data.distance()?.fragments()?.distanceDetails())
        )

    /**
     * Returns null when the query result or its items are null. An empty items list yields an
     * empty list.
     */
    fun toVenues(it: GetVenuesQuery.Venues?): List<Venue>? = it?.items?.map { venue ->
        toVenue(venue.fragments.venueMapDetails)
    }
}
