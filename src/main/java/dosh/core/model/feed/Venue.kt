package dosh.core.model.feed

import dosh.core.Location
import dosh.core.model.Distance
import dosh.core.model.brand.Brand
import dosh.core.model.brand.BrandOfferNearbyDetails

/**
 * A store shown on the offers map.
 */
data class Venue(
    val id: String,
    val location: Location,
    val brand: Brand,
    val offerNearbyDetails: BrandOfferNearbyDetails,
    val distance: Distance?
)
