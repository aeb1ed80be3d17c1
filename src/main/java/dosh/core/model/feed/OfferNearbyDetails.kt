/*
 * The cash back a venue offers nearby, if any, under an id.
 */
package dosh.core.model.feed

import dosh.core.model.CashBackRepresentableDetails

data class OfferNearbyDetails(
    val id: String,
    val cashBack: CashBackRepresentableDetails?
)
