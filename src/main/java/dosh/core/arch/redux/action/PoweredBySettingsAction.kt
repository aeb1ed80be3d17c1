/*
 * Sealed set of actions covering the powered-by settings fetch: starting a fetch clears items and
 * sets loading, success stores the list and clears loading, and failure clears both items and
 * loading.
 */
package dosh.core.arch.redux.action

import dosh.core.model.PoweredBySettingsLineItem
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.redux.appstate.PoweredBySettingsAppState

sealed class PoweredBySettingsAction : DoshAction() {

    object FetchSettings : PoweredBySettingsAction() {
        override fun reduce(state: PoweredBySettingsAppState) {
            state.items = null
            state.loading = true
        }
    }

    data class FetchSettingsSuccess(val items: List<PoweredBySettingsLineItem>) : PoweredBySettingsAction() {
        override fun reduce(state: PoweredBySettingsAppState) {
            state.items = items
            state.loading = false
        }
    }

    object FetchSettingsError : PoweredBySettingsAction() {
        override fun reduce(state: PoweredBySettingsAppState) {
            state.items = null
            state.loading = false
        }
    }


    /**
     * Narrows the shared powered-by state to its settings slice, so each subclass mutates only
     * that slice in place.
     */
    override fun reduce(state: PoweredByAppState) = reduce(state.poweredBySettingsAppState)

    abstract fun reduce(state: PoweredBySettingsAppState)
}
