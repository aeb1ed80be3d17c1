package dosh.core.redux

import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.Middleware
import org.rekotlin.Store

/**
 * Builds the SDK's store. The middlewares come typed over BaseAppState or PoweredByAppState (the
 * store hands them a PoweredByAppState either way), so the list is taken untyped.
 */
object PoweredByReduxBuilder {
    @Suppress("UNCHECKED_CAST")
    fun build(
        reducer: PoweredByAppReducer,
        state: PoweredByAppState,
        middleware: List<Function2<*, *, *>>
    ): Store<PoweredByAppState> =
        Store(reducer, state, middleware.map { it as Middleware<PoweredByAppState> })
}
