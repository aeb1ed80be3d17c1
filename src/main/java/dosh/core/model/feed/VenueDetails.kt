package dosh.core.model.feed

import dosh.core.model.CardType
import dosh.core.model.HoursOfOperation
import dosh.core.model.user.Phone

/**
 * A store of a brand: where it is, how to call it, when it is open, which cards it takes.
 */
data class VenueDetails(
    val id: String,
    val address: String,
    val latitude: Double,
    val longitude: Double,
    val phone: Phone?,
    val offerNearbyDetails: OfferNearbyDetails,
    val hours: List<HoursOfOperation>,
    val cardTypes: List<CardType>
)
