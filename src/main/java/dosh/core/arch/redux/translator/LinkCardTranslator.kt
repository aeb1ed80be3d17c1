/*
 * Reads the card linking and card vaulting slices from a BaseAppState, each of which may be null.
 */
package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.CardVaultingAppState
import dosh.core.redux.appstate.LinkCardAppState

interface LinkCardTranslator {
    fun getLinkCardAppState(state: BaseAppState?): LinkCardAppState?
    fun getCardVaultingState(state: BaseAppState?): CardVaultingAppState?
}
