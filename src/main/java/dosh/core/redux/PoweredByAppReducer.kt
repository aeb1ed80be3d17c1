package dosh.core.redux

import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.Action

/**
 * The store's reducer: starts from PoweredByAppState() and lets each [DoshAction] change its slice;
 * other actions (those only middlewares act on) leave the state as it is.
 */
class PoweredByAppReducer : (Action, PoweredByAppState?) -> PoweredByAppState {
    override fun invoke(action: Action, state: PoweredByAppState?): PoweredByAppState {
        val appState = state ?: PoweredByAppState()
        if (action is DoshAction) {
            action.reduce(appState)
        }
        return appState
    }
}
