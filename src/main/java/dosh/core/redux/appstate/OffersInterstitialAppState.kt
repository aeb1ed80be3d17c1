package dosh.core.redux.appstate

import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.brand.OfferInterstitialState
import dosh.core.model.brand.OfferSelectionSource

/**
 * The feed offer the shop-online interstitial is for (OfferInterstitialActions) and where it was
 * picked.
 */
data class OffersInterstitialAppState(
    var selectedOffer: DeepLinkAction.OfferInterstitials? = null,
    var offerInterstitialState: OfferInterstitialState? = null,
    var source: OfferSelectionSource? = null
)
