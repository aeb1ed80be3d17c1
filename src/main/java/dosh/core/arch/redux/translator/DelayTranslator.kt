package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.DelayAppState

/**
 * Lets DelayMiddleware find the scheduled actions in any kind of [BaseAppState].
 */
interface DelayTranslator {
    fun getSchedulerAppState(state: BaseAppState): DelayAppState?
}
