/*
 * Turns nearby-offer data into core model objects for an offers map: a brand offer fragment
 * becomes brand or feed nearby-offer details, both with cash back mapped by LegacyCashBackMapper,
 * and venues become map marker entries. It holds no state.
 */
package app.offers.mapper

import app.feed.BrandOfferNearbyDetails as BrandOfferNearbyDetailsFragment
import app.mapping.LegacyCashBackMapper
import dosh.core.model.OffersMapMarkerData
import dosh.core.model.brand.BrandOfferNearbyDetails
import dosh.core.model.feed.OfferNearbyDetails
import dosh.core.model.feed.Venue

object NearbyOfferMapper {
    fun toBrandOfferNearbyDetails(data: BrandOfferNearbyDetailsFragment): BrandOfferNearbyDetails {
        return BrandOfferNearbyDetails(
            id = data.id,
            cashBack = data.cashBack.fragments.cashBackRepresentableDetails.let(LegacyCashBackMapper::mapDetails),
        )
    }

    fun toOfferNearbyDetails(data: BrandOfferNearbyDetailsFragment): OfferNearbyDetails {
        return OfferNearbyDetails(
            id = data.id,
            cashBack = data.cashBack.fragments.cashBackRepresentableDetails.let(LegacyCashBackMapper::mapDetails),
        )
    }

    /**
     * distanceFormatted is null when the venue has no distance; the venue's offer details are
     * passed on as they are.
     */
    fun toOffersMapMarkerData(venue: Venue): OffersMapMarkerData {
        return OffersMapMarkerData(
            brandId = venue.brand.id,
            brandName = venue.brand.name,
            brandLogo = venue.brand.logo,
            location = venue.location,
            distanceFormatted = venue.distance?.formatted,
            id = venue.id,
            offer = venue.offerNearbyDetails
        )
    }

    /**
     * Keeps input order with one marker per venue; an empty list gives an empty list.
     */
    fun toOffersMapMarkerDataList(venues: List<Venue>): List<OffersMapMarkerData> {
        val list: MutableList<OffersMapMarkerData> = ArrayList(venues.size)
        for (venue in venues) {
            list.add(toOffersMapMarkerData(venue))
        }
        return list
    }
}
