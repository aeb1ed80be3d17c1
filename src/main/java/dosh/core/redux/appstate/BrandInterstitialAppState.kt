package dosh.core.redux.appstate

import dosh.core.model.Image
import dosh.core.model.brand.BrandInterstitialState
import dosh.core.model.brand.BrandOfferSelectionSource
import dosh.core.model.brand.SelectedBrandOffer

/**
 * The brand offer the shop-online interstitial is for (BrandInterstitialActions), with the brand
 * it belongs to and where it was picked.
 */
data class BrandInterstitialAppState(
    var id: String? = null,
    var name: String? = null,
    var logo: Image? = null,
    var selectedOffer: SelectedBrandOffer? = null,
    var brandInterstitialState: BrandInterstitialState? = null,
    var flowSource: BrandOfferSelectionSource? = null
)
