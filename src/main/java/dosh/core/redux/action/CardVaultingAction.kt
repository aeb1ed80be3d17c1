/*
 * Reduces the Braintree configuration fetch into the card-vaulting part of the app state. A fetch
 * action clears the token and error and marks loading. A success or error action then ends loading
 * and stores either the token or the throwable.
 */
package dosh.core.redux.action

import dosh.core.model.BraintreeConfigurationResponse
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.CardVaultingAppState
import dosh.core.redux.appstate.PoweredByAppState

sealed class CardVaultingAction : DoshAction() {
    abstract fun reduce(cardVaultingAppState: CardVaultingAppState)

    /**
     * Hands each subclass only the card-vaulting part of the state, so no vaulting action can
     * touch other parts.
     */
    override fun reduce(state: PoweredByAppState) {
        reduce(cardVaultingAppState = state.cardVaultingAppState)
    }

    object FetchBraintreeConfiguration : CardVaultingAction() {
        override fun reduce(cardVaultingAppState: CardVaultingAppState) {
            cardVaultingAppState.braintreeToken = null
            cardVaultingAppState.isLoadingBraintreeToken = true
            cardVaultingAppState.braintreeTokenError = null
        }
    }

    data class FetchBraintreeConfigurationSuccess(val response: BraintreeConfigurationResponse) :
        CardVaultingAction() {
        override fun reduce(cardVaultingAppState: CardVaultingAppState) {
            // The error is not reset here because FetchBraintreeConfiguration already set it to
            // null when the request began.
            cardVaultingAppState.braintreeToken = response.braintree.token
            cardVaultingAppState.isLoadingBraintreeToken = false
        }
    }

    data class FetchBraintreeConfigurationError(val throwable: Throwable) : CardVaultingAction() {
        override fun reduce(cardVaultingAppState: CardVaultingAppState) {
            cardVaultingAppState.isLoadingBraintreeToken = false
            // The token is left as FetchBraintreeConfiguration set it, so after a fetch and then a
            // failure it is null.
            cardVaultingAppState.braintreeTokenError = throwable
        }
    }
}
