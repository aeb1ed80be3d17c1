/*
 * Gets the boost slice when the state is a PoweredByAppState; any other state, or null, yields
 * null.
 */
package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.BoostAppState
import dosh.core.redux.appstate.PoweredByAppState

class PoweredByBoostTranslator : BoostTranslator {
    override fun getBoostAppState(state: BaseAppState?): BoostAppState? =
        (state as? PoweredByAppState)?.boostAppState
}
