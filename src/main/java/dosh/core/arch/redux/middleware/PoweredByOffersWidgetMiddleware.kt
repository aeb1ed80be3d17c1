/*
 * Intercepts widget actions on their way to the reducer and turns them into network work. A load
 * action reads the widget's entry from state. When that entry is missing or already used, it
 * dispatches a fetch action, which comes back through this middleware. A fetch starts a request
 * through the payment data source, and the request's callbacks later dispatch a success or error
 * action tagged with the widget id. Every action, handled here or not, is still passed to next.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.Cancelable
import com.solsaren.network.threading.PaymentDataSource
import dosh.core.arch.redux.action.PoweredByOffersWidgetAction
import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

class PoweredByOffersWidgetMiddleware(
    private val threadRepository: PaymentDataSource
) : Middleware<PoweredByAppState> {
    /**
     * Keyed by widget id and holding the last request started for it. Entries are only overwritten
     * here and never removed, so a finished request stays stored until the next fetch for that id
     * replaces it.
     */
    private val widgetRequests: MutableMap<String, Cancelable> = mutableMapOf()

    override fun invoke(dispatch: DispatchFunction, state: () -> PoweredByAppState?): (DispatchFunction) -> DispatchFunction =
        { next ->
            { action ->

                state.invoke()?.let { poweredByAppState ->

                    when (action) {
                        is PoweredByOffersWidgetAction.FetchOffersWidget -> {
                            fetchOffersWidgetContent(action.widgetId, poweredByAppState, dispatch)
                        }
                        is PoweredByOffersWidgetAction.LoadOffersWidget -> {
                            loadOffersWidget(action, poweredByAppState, dispatch)
                        }
                    }
                }

                // Forwarding after the side effects means the reducer sees the action after any
                // request has been started or any follow-up fetch has been dispatched.
                next(action)
            }
        }

    private fun fetchOffersWidgetContent(
        widgetId: String,
        poweredByAppState: PoweredByAppState,
        dispatch: DispatchFunction
    ) {
        // Cancel any pending request for this widget before starting a new one
        widgetRequests[widgetId]?.cancel()
        // Keeping the returned handle lets a repeated fetch for the same id cancel this one. Both
        // callbacks carry widgetId so the outcome can be matched to its widget.
        widgetRequests[widgetId] = threadRepository.fetchOffersWidget(
            sessionId = poweredByAppState.sessionID,
            onSuccess = { dispatch(PoweredByOffersWidgetAction.FetchOffersWidgetSuccess(widgetId, it)) },
            onError = { dispatch(PoweredByOffersWidgetAction.FetchOffersWidgetError(widgetId, it)) },
        )
    }

    private fun loadOffersWidget(
        action: PoweredByOffersWidgetAction.LoadOffersWidget,
        poweredByAppState: PoweredByAppState,
        dispatch: (Action) -> Unit
    ) {
        val widgetEntry = poweredByAppState.poweredByOffersWidgetAppState.widgets[action.widgetId]

        // For example, with widget "w1" absent from the map, or stored with used = true, this
        // dispatches FetchOffersWidget("w1", true), which then reaches fetchOffersWidgetContent.
        // An unused entry triggers nothing.
        if (widgetEntry == null || widgetEntry.used) {
            dispatch(PoweredByOffersWidgetAction.FetchOffersWidget(action.widgetId, true))
        }
    }
}
