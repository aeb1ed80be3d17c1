package dosh.core.arch.redux.translator

import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.ErrorAppState

/**
 * Reads the queued toasts from any kind of [BaseAppState]; null without them.
 */
interface ToastTranslator {
    fun getErrorAppState(state: BaseAppState): ErrorAppState?
}
