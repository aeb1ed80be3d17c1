package dosh.core.model.brand

/** The shop-online interstitial of a brand: the user is being sent out, or has been sent out. */
enum class BrandInterstitialState {
    OUT_STARTED,
    OUT_ENDED
}
