/*
 * Reducers for the linked cards. Each action sees only the AccountsAppState slice. Load and
 * Refresh go through startLoading and differ only in the LoadingType they record. Success or
 * Failure then ends the load.
 */
package dosh.core.redux.action

import dosh.core.model.Card
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.AccountsAppState
import dosh.core.redux.appstate.LoadingType
import dosh.core.redux.appstate.PoweredByAppState

/**
 * Loading the user's linked cards: a first load or a refresh (the accounts middleware fetches the
 * cards for both), and its answer.
 */
sealed class AccountsAndCardsAction : DoshAction() {
    /**
     * Routes the root state to the accounts slice, which the abstract reduce below handles.
     */
    override fun reduce(state: PoweredByAppState) = reduce(state.accountsAppState)

    abstract fun reduce(state: AccountsAppState)

    object Load : AccountsAndCardsAction() {
        override fun reduce(state: AccountsAppState) = startLoading(state, LoadingType.FETCH)
    }

    object Refresh : AccountsAndCardsAction() {
        override fun reduce(state: AccountsAppState) = startLoading(state, LoadingType.REFRESH)
    }

    /**
     * Clears only the loading flag, because startLoading already dropped the error.
     */
    data class Success(val cards: List<Card>) : AccountsAndCardsAction() {
        override fun reduce(state: AccountsAppState) {
            state.accountsLoading.isLoading = false
            state.cards = cards
        }
    }

    data class Failure(val error: Throwable) : AccountsAndCardsAction() {
        override fun reduce(state: AccountsAppState) {
            // The cards from the last success stay beside the error.
            state.accountsLoading.isLoading = false
            state.accountsError = error
        }
    }

    /**
     * The type is left set after the load ends, because neither Success nor Failure resets it.
     */
    protected fun startLoading(state: AccountsAppState, type: LoadingType) {
        state.accountsLoading.isLoading = true
        state.accountsLoading.type = type
        state.accountsError = null
    }
}
