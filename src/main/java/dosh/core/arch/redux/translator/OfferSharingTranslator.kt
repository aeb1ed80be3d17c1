package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.OfferSharingAppState

/**
 * Reads the offer share under way from any kind of [BaseAppState]; null without one.
 */
interface OfferSharingTranslator {
    fun getOfferSharingAppState(state: BaseAppState): OfferSharingAppState?
}
