/*
 * Runs the base card-link reduction, then stores a capped expiration string.
 */
package dosh.core.redux.action

import dosh.core.redux.appstate.PoweredByAppState

class ExpirationDateChange(private val expiration: String) : LinkCardAction() {

    override fun reduce(state: PoweredByAppState) {
        super.reduce(state)
        // For example, "12/2025" is stored as "12/20", and shorter input is stored unchanged.
        state.linkCardAppState.cardInfo.expDate = if (expiration.length > 5) expiration.substring(0, 5) else expiration
    }
}
