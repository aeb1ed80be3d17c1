/*
 * Hands deep link actions to OfferRestrictionsViewModel and reads the interstitial state of the
 * real store it dispatches into; no Android views are involved, so no Robolectric runner is
 * needed.
 */
package com.solsaren.poweredby.ui.brand.restrictions

import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.brand.BrandDetailsOfferInterstitials
import dosh.core.model.brand.OfferInterstitialState
import dosh.core.model.brand.OfferSelectionSource
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The offer terms modal's action: a link to an offer's interstitial starts the shop-online flow,
 * marked as coming from the terms; any other link leaves the flow alone.
 */
class OfferRestrictionsViewModelTest {
    private val store = PoweredByReduxBuilder.build(PoweredByAppReducer(), PoweredByAppState(), emptyList())
    private val viewModel = OfferRestrictionsViewModel(store)

    @Test
    fun anInterstitialLinkStartsTheShopOnlineFlowFromTheTerms() {
        // A plain web link dispatches nothing to the interstitial state, so no offer is selected.
        viewModel.onDeepLinkActionTriggered(DeepLinkAction.WebLink("https://shop.example"))
        assertNull(store.state.offersInterstitialAppState.selectedOffer)

        val offer = DeepLinkAction.OfferInterstitials(
            "poweredbydosh://offer_interstitials", null, "https://img.example/logo.png",
            BrandDetailsOfferInterstitials(
                BrandDetailsOfferInterstitials.In("Welcome back", "About", "Terms.", "Got it"),
                BrandDetailsOfferInterstitials.Out("Heading out", "To earn:", "Come back.", listOf("Pay"), "Shop")
            ),
            DeepLinkAction.WebLink("https://shop.example")
        )
        // The OfferInterstitials action itself becomes the selected offer, with RESTRICTIONS as
        // its source and the flow at OUT_STARTED.
        viewModel.onDeepLinkActionTriggered(offer)

        val interstitial = store.state.offersInterstitialAppState
        assertEquals(offer, interstitial.selectedOffer)
        assertEquals(OfferSelectionSource.RESTRICTIONS, interstitial.source)
        assertEquals(OfferInterstitialState.OUT_STARTED, interstitial.offerInterstitialState)
    }
}
