/*
 * Pairs a nearby offer's id with its cash back, which may be absent.
 */
package dosh.core.model.brand

import dosh.core.model.CashBackRepresentableDetails

data class BrandOfferNearbyDetails(
    val id: String,
    val cashBack: CashBackRepresentableDetails?
)
