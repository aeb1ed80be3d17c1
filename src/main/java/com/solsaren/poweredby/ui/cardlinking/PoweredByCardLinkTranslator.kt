/*
 * Reads the link-card and card-vaulting slices out of the app state. A null state, or any state
 * that is not a PoweredByAppState, gives null for both, so callers such as LinkCardViewModel must
 * handle a missing slice.
 */
package com.solsaren.poweredby.ui.cardlinking

import dosh.core.arch.redux.translator.LinkCardTranslator
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.CardVaultingAppState
import dosh.core.redux.appstate.LinkCardAppState
import dosh.core.redux.appstate.PoweredByAppState

class PoweredByCardLinkTranslator : LinkCardTranslator {
    override fun getLinkCardAppState(state: BaseAppState?): LinkCardAppState? =
        (state as? PoweredByAppState)?.linkCardAppState

    override fun getCardVaultingState(state: BaseAppState?): CardVaultingAppState? =
        (state as? PoweredByAppState)?.cardVaultingAppState
}
