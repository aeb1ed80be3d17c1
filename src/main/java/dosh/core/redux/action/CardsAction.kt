/*
 * Reduces card-management actions into the accounts part of the app state. CardsAction passes the
 * accounts state down. DeLink narrows it again to the delink fetch record. SetCardName keeps the
 * whole accounts state, because its success also rewrites the card list. Each flow runs load, then
 * success or failure, and ErrorHandled clears the errors of both flows.
 */
package dosh.core.redux.action

import dosh.core.model.Card
import dosh.core.model.RemoveLinkedCardResponse
import dosh.core.model.SetCardNameResponse
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.AccountsAppState
import dosh.core.redux.appstate.DataFetch
import dosh.core.redux.appstate.PoweredByAppState

sealed class CardsAction : DoshAction() {
    override fun reduce(state: PoweredByAppState) {
        reduce(state.accountsAppState)
    }

    abstract fun reduce(state: AccountsAppState)

    /**
     * Only the errors are reset; the loading flags and data of both flows stay as they are.
     */
    object ErrorHandled : CardsAction() {
        override fun reduce(state: AccountsAppState) {
            state.delink.error = null
            state.setCardName.error = null
        }
    }

    sealed class DeLink : CardsAction() {
        override fun reduce(state: AccountsAppState) {
            reduce(dataFetch = state.delink)
        }

        abstract fun reduce(dataFetch: DataFetch<RemoveLinkedCardResponse>)

        data class Load(val card: Card) : DeLink() {
            // The card travels with the action but is not read here; this reducer only marks the
            // delink as in flight.
            override fun reduce(dataFetch: DataFetch<RemoveLinkedCardResponse>) {
                dataFetch.loading = true
                dataFetch.error = null
            }
        }

        data class Success(val data: RemoveLinkedCardResponse) : DeLink() {
            override fun reduce(dataFetch: DataFetch<RemoveLinkedCardResponse>) {
                // The error is not reset here because Load cleared it when the request started.
                dataFetch.loading = false
                dataFetch.data = data
            }
        }

        data class Failure(val error: Throwable) : DeLink() {
            override fun reduce(dataFetch: DataFetch<RemoveLinkedCardResponse>) {
                dataFetch.loading = false
                dataFetch.error = error
            }
        }
    }

    sealed class SetCardName : CardsAction() {
        // Every subclass overrides this.
        override fun reduce(state: AccountsAppState) {
            reduce(state)
        }

        data class Set(val card: Card, val cardName: String) : SetCardName() {
            override fun reduce(state: AccountsAppState) {
                // The card and new name are not read here; only the in-flight state of the rename
                // changes.
                state.setCardName.loading = true
                state.setCardName.error = null
            }
        }

        data class Success(val data: SetCardNameResponse) : SetCardName() {
            override fun reduce(state: AccountsAppState) {
                state.setCardName.loading = false
                state.setCardName.data = data
                // Replaces only the card whose cardId matches the response and keeps every other
                // card as is. For example, cards with ids 1 and 2 and a response for id 2 named
                // Travel give card 1 unchanged plus a copy of card 2 named Travel. A null card
                // list stays null.
                state.cards = state.cards?.map {
                    if(it.cardId == data.cardId) {
                        it.copy(cardName = data.cardName)
                    } else {
                        it
                    }
                }
            }
        }

        data class Failure(val error: Throwable) : SetCardName() {
            override fun reduce(state: AccountsAppState) {
                // Card names are untouched on failure, so the list keeps showing the previous
                // name.
                state.setCardName.loading = false
                state.setCardName.error = error
            }
        }
    }
}
