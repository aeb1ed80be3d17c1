/*
 * Tracks leaving the feed for an offer interstitial and coming back. OfferSelected stores the
 * chosen link and source and sets OUT_STARTED. NavigatingOutFromInterstitial then moves the state
 * to OUT_ENDED. ComingBackFromInterstitial reduces nothing. Each case sees only the
 * OffersInterstitialAppState slice.
 */
package dosh.core.redux.action

import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.brand.OfferInterstitialState
import dosh.core.model.brand.OfferSelectionSource
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.OffersInterstitialAppState
import dosh.core.redux.appstate.PoweredByAppState

sealed class OfferInterstitialActions : DoshAction() {

    override fun reduce(state: PoweredByAppState) {
        this.reduce(state.offersInterstitialAppState)
    }

    abstract fun reduce(state: OffersInterstitialAppState)

    /**
     * The selected offer and source stay until the next selection overwrites them; no case here
     * clears them.
     */
    data class OfferSelected(
        val offerInterstitials: DeepLinkAction.OfferInterstitials,
        val source: OfferSelectionSource
    ) : OfferInterstitialActions() {
        override fun reduce(state: OffersInterstitialAppState) {
            state.selectedOffer = offerInterstitials
            state.offerInterstitialState = OfferInterstitialState.OUT_STARTED
            state.source = source
        }
    }

    /**
     * Only moves the state; the selected offer and source are kept.
     */
    object NavigatingOutFromInterstitial : OfferInterstitialActions() {
        override fun reduce(state: OffersInterstitialAppState) {
            state.offerInterstitialState = OfferInterstitialState.OUT_ENDED
        }
    }

    /** The feed is refreshed (FeedMiddleware); the interstitial state stays. */
    object ComingBackFromInterstitial : OfferInterstitialActions() {
        override fun reduce(state: OffersInterstitialAppState) {
        }
    }
}
