/*
 * Forwards every action, then calls noOp on the payment data source when state exists and the
 * action is SessionTokenFetcherUpdated.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.PaymentDataSource

import dosh.core.redux.action.SessionAction
import dosh.core.redux.appstate.PoweredByAppState

import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

class InitializationMiddleware(
    private val rxPoweredByThreadRepository: PaymentDataSource
) : Middleware<PoweredByAppState> {

    override fun invoke(
        dispatcher: DispatchFunction,
        state: () -> PoweredByAppState?
    ): (DispatchFunction) -> DispatchFunction {
        return { next: DispatchFunction ->
            { action: Action ->
                next(action)
                // With a null state the action is still forwarded, but nothing else happens.
                state()?.let {
                    when (action) {
                        is SessionAction.SessionTokenFetcherUpdated -> {
                            // Runs after reducers have handled the token update, since next was
                            // called first.
                            rxPoweredByThreadRepository.noOp()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
