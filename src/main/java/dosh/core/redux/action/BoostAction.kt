package dosh.core.redux.action

import dosh.core.model.OfferItemActivationDetails
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.PoweredByAppState

/**
 * Offer activation ("boost"). The reducers mark the offer (and the brand, for a brand's header
 * offer) activated at once, for a minute (BoostAppState); BaseBoostMiddleware makes the call and an
 * error takes the mark back.
 */
sealed class BoostAction : DoshAction() {

    data class Activation(
        val offerItemActivationDetails: OfferItemActivationDetails,
        val brandId: String? = null
    ) : BoostAction() {

        /** A brand's offer, activated by the brand's id. */
        constructor(brandId: String) : this(OfferItemActivationDetails(false, brandId, null, null, null), brandId)

        override fun reduce(state: PoweredByAppState) {
            offerItemActivationDetails.activationId?.let { state.boostAppState.activatedOffers[it] = true }
            brandId?.let { state.boostAppState.activatedBrands[it] = true }
        }
    }

    data class ProductOfferActivation(val offerItemActivationDetails: OfferItemActivationDetails) : BoostAction() {
        override fun reduce(state: PoweredByAppState) {
            offerItemActivationDetails.activationId?.let { state.boostAppState.activatedOffers[it] = true }
        }
    }

    data class ActivationError(
        val offerItemActivationDetails: OfferItemActivationDetails,
        val error: Throwable
    ) : BoostAction() {
        override fun reduce(state: PoweredByAppState) {
            offerItemActivationDetails.activationId?.let {
                state.boostAppState.activatedOffers.remove(it)
                state.boostAppState.activatedBrands.remove(it)
            }
        }
    }
}
