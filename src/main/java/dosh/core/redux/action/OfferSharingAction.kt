/*
 * Records where an offer share began. Initialize stores the source and marks the share
 * INITIALIZED; Reset nulls both.
 */
package dosh.core.redux.action

import dosh.core.model.offers.OfferSharingSource
import dosh.core.model.offers.OfferSharingState
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.PoweredByAppState

sealed class OfferSharingAction : DoshAction() {

    /**
     * Overwrites any earlier source, so only one share is held at a time.
     */
    data class Initialize(val source: OfferSharingSource) : OfferSharingAction() {
        override fun reduce(state: PoweredByAppState) {
            state.offerSharingAppState.source = source
            state.offerSharingAppState.state = OfferSharingState.INITIALIZED
        }
    }

    /**
     * Nulls both fields, which leaves no share in progress.
     */
    object Reset : OfferSharingAction() {
        override fun reduce(state: PoweredByAppState) {
            state.offerSharingAppState.source = null
            state.offerSharingAppState.state = null
        }
    }
}
