package dosh.core.model

import dosh.core.Location
import dosh.core.model.brand.BrandOfferNearbyDetails

/**
 * What one marker on the offers map shows: the brand, where the store is, how far, and its offer.
 */
data class OffersMapMarkerData(
    val brandId: String,
    val brandName: String,
    val brandLogo: Image?,
    val location: Location,
    val distanceFormatted: String?,
    val id: String,
    val offer: BrandOfferNearbyDetails
)
