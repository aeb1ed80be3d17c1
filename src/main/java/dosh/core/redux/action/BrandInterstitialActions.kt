/*
 * Redux actions for the brand interstitial flow, each of which mutates the brand interstitial
 * slice of the app state. The base reduce narrows the full state to that slice and delegates to
 * the slice-level reduce. BrandOfferSelected copies the id, name and logo from the brand details,
 * records the chosen offer and source, and sets the state to OUT_STARTED.
 * NavigatingOutFromInterstitial then sets it to OUT_ENDED.
 */
package dosh.core.redux.action

import dosh.core.model.brand.BrandInterstitialState
import dosh.core.model.brand.BrandOfferSelectionSource
import dosh.core.model.brand.SelectedBrandOffer
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.BrandInterstitialAppState
import dosh.core.redux.appstate.PoweredByAppState

sealed class BrandInterstitialActions : DoshAction() {
    override fun reduce(state: PoweredByAppState) {
        this.reduce(state.brandInterstitialAppState)
    }

    abstract fun reduce(state: BrandInterstitialAppState)

    data class BrandOfferSelected(
        val selectedBrandOffer: SelectedBrandOffer,
        val source: BrandOfferSelectionSource
    ) : BrandInterstitialActions() {
        // Overrides the full-state reduce because it needs brandDetailsAppState, which the
        // slice-level reduce cannot reach.
        override fun reduce(state: PoweredByAppState) {
            val details = state.brandDetailsAppState
            state.brandInterstitialAppState.apply {
                id = details.id
                name = details.name
                logo = details.logo
                selectedOffer = this@BrandOfferSelected.selectedBrandOffer
                brandInterstitialState = BrandInterstitialState.OUT_STARTED
                flowSource = this@BrandOfferSelected.source
            }

            super.reduce(state)
        }

        override fun reduce(state: BrandInterstitialAppState) {
        }
    }

    object NavigatingOutFromInterstitial : BrandInterstitialActions() {
        override fun reduce(state: BrandInterstitialAppState) {
            state.brandInterstitialState = BrandInterstitialState.OUT_ENDED
        }
    }

    object ComingBackFromInterstitial : BrandInterstitialActions() {
        override fun reduce(state: BrandInterstitialAppState) {
        }
    }
}
