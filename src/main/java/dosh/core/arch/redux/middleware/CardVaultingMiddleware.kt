/*
 * Middleware that fetches the Braintree configuration when FetchBraintreeConfiguration passes
 * through the store. It reports the result as a success or error action. Subclasses can handle any
 * other action through handleOtherAction.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.ApiService
import dosh.core.redux.action.CardVaultingAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Action

open class CardVaultingMiddleware(private val networkAPI: ApiService) : Function2<Function1<Action, Unit>, () -> BaseAppState?, Function1<@ParameterName(name = "next") Function1<Action, Unit>, Function1<Action, Unit>>> {
    override fun invoke(dispatch: (Action) -> Unit, state: () -> BaseAppState?): (@ParameterName(name = "next") Function1<Action, Unit>) -> Function1<Action, Unit> {
        return { next ->
            { action ->
                next(action)
                // The state is read after `next`, so it already reflects this action; when it is
                // null, no fetch starts.
                val safeState = state()
                if (safeState != null) {
                    when (action) {
                        is CardVaultingAction.FetchBraintreeConfiguration -> fetchConfiguration(dispatch)
                        else -> handleOtherAction(action, safeState, dispatch)
                    }
                }
            }
        }
    }

    open fun handleOtherAction(action: Action, safeState: BaseAppState, dispatch: (Action) -> Unit) {}

    internal fun fetchConfiguration(dispatch: (Action) -> Unit) {
        // Each of the two callbacks dispatches exactly one action carrying the callback's
        // argument, the configuration or the failure.
        networkAPI.fetchBraintreeConfiguration(
            onSuccess = {
                dispatch(CardVaultingAction.FetchBraintreeConfigurationSuccess(it))
            },
            onError = {
                dispatch(CardVaultingAction.FetchBraintreeConfigurationError(it))
            }
        )
    }
}
