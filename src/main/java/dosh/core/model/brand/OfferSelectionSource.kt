package dosh.core.model.brand

/** Where an offer of the feed was picked for its interstitial: the offer itself or its terms. */
enum class OfferSelectionSource {
    BRAND_DETAILS,
    RESTRICTIONS
}
