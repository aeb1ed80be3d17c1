/*
 * Verbose logging middleware that writes the action's class name under the APP-LOG tag before and
 * after passing the action down the chain. The pair of log lines brackets the rest of the chain's
 * handling of that action.
 */
package dosh.core.arch.redux.middleware

import android.util.Log
import org.rekotlin.DispatchFunction
import dosh.core.redux.appstate.PoweredByAppState

internal class LoggingMiddleware : DoshMiddleware<PoweredByAppState> {
    override fun invoke(dispatcher: DispatchFunction, state: () -> PoweredByAppState?): (DispatchFunction) -> DispatchFunction {
        return { next ->
            { action ->
                Log.v("APP-LOG", "Action Before: " + action::class.java.simpleName)
                next(action)
                Log.v("APP-LOG", "Action After: " + action::class.java.simpleName)
            }
        }
    }
}
