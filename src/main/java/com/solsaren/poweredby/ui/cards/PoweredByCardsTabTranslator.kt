/*
 * Finds the accounts slice in a PoweredByAppState; a null state or any other state type gives
 * null.
 */
package com.solsaren.poweredby.ui.cards

import dosh.core.redux.appstate.AccountsAppState
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.PoweredByAppState

class PoweredByCardsTabTranslator : CardsTabTranslator {
    override fun getAccountsAppState(state: BaseAppState?): AccountsAppState? =
        (state as? PoweredByAppState)?.accountsAppState
}
