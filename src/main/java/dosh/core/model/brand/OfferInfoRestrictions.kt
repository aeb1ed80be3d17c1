package dosh.core.model.brand

import dosh.core.model.OfferMoreInfo

/**
 * The terms of an offer: the title shown above them and the terms themselves (HTML).
 */
data class OfferInfoRestrictions(
    val title: String?,
    val moreInfo: OfferMoreInfo?
)
