/*
 * Gets the scheduled actions from a PoweredByAppState; the safe cast makes any other kind of state
 * return null.
 */
package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.DelayAppState
import dosh.core.redux.appstate.PoweredByAppState

class PoweredByDelayTranslator : DelayTranslator {
    override fun getSchedulerAppState(state: BaseAppState): DelayAppState? =
        (state as? PoweredByAppState)?.delayAppState
}
