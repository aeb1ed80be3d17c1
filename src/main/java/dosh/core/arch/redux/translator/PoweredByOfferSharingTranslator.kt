/*
 * Gets the offer sharing slice from a PoweredByAppState; the safe cast returns null for any other
 * kind of state.
 */
package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.OfferSharingAppState
import dosh.core.redux.appstate.PoweredByAppState

class PoweredByOfferSharingTranslator : OfferSharingTranslator {
    override fun getOfferSharingAppState(state: BaseAppState): OfferSharingAppState? =
        (state as? PoweredByAppState)?.offerSharingAppState
}
