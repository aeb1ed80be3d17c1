package dosh.core.model.brand

/** The shop-online interstitial of a feed offer: the user is being sent out, or has been sent out. */
enum class OfferInterstitialState {
    OUT_STARTED,
    OUT_ENDED
}
