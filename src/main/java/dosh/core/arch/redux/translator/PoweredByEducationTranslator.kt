/*
 * Gets the educational alert slice from a PoweredByAppState; null, or any other kind of state,
 * yields null.
 */
package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.EducationAppState
import dosh.core.redux.appstate.PoweredByAppState

class PoweredByEducationTranslator : EducationTranslator {
    override fun getEducationAppState(state: BaseAppState?): EducationAppState? =
        (state as? PoweredByAppState)?.educationAppState
}
