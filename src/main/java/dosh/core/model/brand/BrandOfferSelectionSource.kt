package dosh.core.model.brand

/** Where a brand's offer was picked: its details screen or its terms. */
enum class BrandOfferSelectionSource {
    BRAND_DETAILS,
    RESTRICTIONS
}
