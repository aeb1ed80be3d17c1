package dosh.core.redux.action

import dosh.core.model.Toast
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.PoweredByAppState

sealed class ToastAction : DoshAction() {

    /** Queues a toast behind those not yet shown. */
    data class DisplayToast(val toast: Toast) : ToastAction() {
        override fun reduce(state: PoweredByAppState) {
            state.errorAppState.toastMessages.add(toast)
        }
    }

    /** The toast at the head of the queue has been shown. */
    object ToastDisplayed : ToastAction() {
        override fun reduce(state: PoweredByAppState) {
            state.errorAppState.toastMessages.removeFirstOrNull()
        }
    }
}
