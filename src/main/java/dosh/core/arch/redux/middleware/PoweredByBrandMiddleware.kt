/*
 * Middleware that forwards every action and, once a UserCleared action has passed through, removes
 * the "dosh_ack_button" entry from global preferences.
 */
package dosh.core.arch.redux.middleware

import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.redux.action.SessionAction
import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.Action

@Suppress("detekt.UnnecessaryLet")
class PoweredByBrandMiddleware(
    private val iGlobalPreferences: IGlobalPreferences
) : Function2<Function1<Action, Unit>, Function0<PoweredByAppState>, Function1<Function1<Action, Unit>, Function1<Action, Unit>>> {

    /**
     * Unlike OffersMiddleware, the state getter here returns a non-null PoweredByAppState, so
     * there is no null check before handling.
     */
    override fun invoke(
        dispatchFunction: Function1<Action, Unit>,
        stateFunction: Function0<PoweredByAppState>
    ): Function1<Function1<Action, Unit>, Function1<Action, Unit>> {
        return { next: Function1<Action, Unit> ->
            fun(action: Action) {
                next(action)

                // The let discards the return value of remove.
                when (action) {
                    is SessionAction.UserCleared -> iGlobalPreferences.remove("dosh_ack_button").let { /* ignore the return */ }
                }
            }
        }
    }
}
