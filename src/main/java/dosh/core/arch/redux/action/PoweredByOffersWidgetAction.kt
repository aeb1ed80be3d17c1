/*
 * Reduces each action into the offers widget slice of the PoweredBy state, keyed by widget id.
 * Every reduce mutates that slice in place, and the entry helper creates an empty
 * OffersWidgetEntry the first time an id is seen, so a success or error for an unknown widget
 * still lands.
 */
package dosh.core.arch.redux.action

import dosh.core.model.OffersWidgetResponse
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.OffersWidgetEntry
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.redux.appstate.PoweredByOffersWidgetAppState

/**
 * The offers widget's content: a widget asks for it (LoadOffersWidget, fetched only when the widget
 * has none or has used it), a fetch starts, and its answer or error comes back for that widget.
 */
sealed class PoweredByOffersWidgetAction : DoshAction() {
    /**
     * Narrows the whole app state to the widget slice, so subclasses deal only with that part.
     */
    override fun reduce(state: PoweredByAppState) = reduce(state.poweredByOffersWidgetAppState)

    abstract fun reduce(state: PoweredByOffersWidgetAppState)

    protected fun PoweredByOffersWidgetAppState.entry(widgetId: String) = widgets.getOrPut(widgetId) { OffersWidgetEntry() }

    data class LoadOffersWidget(val widgetId: String) : PoweredByOffersWidgetAction() {
        /**
         * The reducer leaves the state untouched for this action.
         */
        override fun reduce(state: PoweredByOffersWidgetAppState) = Unit
    }

    data class FetchOffersWidget(val widgetId: String, val forceReload: Boolean) : PoweredByOffersWidgetAction() {
        override fun reduce(state: PoweredByOffersWidgetAppState) {
            state.entry(widgetId).apply {
                fetching = true
                // Starting a new fetch clears the error of any earlier attempt.
                error = null
            }
        }
    }

    data class FetchOffersWidgetSuccess(val widgetId: String, val response: OffersWidgetResponse) : PoweredByOffersWidgetAction() {
        override fun reduce(state: PoweredByOffersWidgetAppState) {
            state.entry(widgetId).apply {
                fetching = false
                widgetDetails = response.details
                // Fresh details start out not yet used.
                used = false
            }
        }
    }

    data class FetchOffersWidgetError(val widgetId: String, val error: Throwable) : PoweredByOffersWidgetAction() {
        override fun reduce(state: PoweredByOffersWidgetAppState) {
            state.entry(widgetId).apply {
                fetching = false
                // The qualified this is needed because, inside apply, a bare error names the
                // entry's property. widgetDetails from an earlier success are kept.
                this.error = this@FetchOffersWidgetError.error
            }
        }
    }
}
