package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.BoostAppState

/**
 * Reads the recently boosted offers and brands from any kind of [BaseAppState]; null without one.
 */
interface BoostTranslator {
    fun getBoostAppState(state: BaseAppState?): BoostAppState?
}
