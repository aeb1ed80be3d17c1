/*
 * Gives the cards tab the accounts slice of an app state.
 */
package com.solsaren.poweredby.ui.cards

import dosh.core.redux.appstate.AccountsAppState
import dosh.core.redux.appstate.BaseAppState

interface CardsTabTranslator {
    fun getAccountsAppState(state: BaseAppState?): AccountsAppState?
}
