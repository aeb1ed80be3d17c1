package dosh.core.model.offers

import dosh.core.SectionContentItem

/**
 * Where a share of an offer started.
 */
sealed class OfferSharingSource {
    data class Offers(val offerShareItem: SectionContentItem.ContentFeedItemOfferShare) : OfferSharingSource()
}
