package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.EducationAppState

/**
 * Reads the educational alert slice from any kind of [BaseAppState]; null without one.
 */
interface EducationTranslator {
    fun getEducationAppState(state: BaseAppState?): EducationAppState?
}
