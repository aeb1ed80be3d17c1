package dosh.core.redux.appstate

import dosh.core.model.Toast

/**
 * The toasts waiting to be shown, oldest first (ToastAction).
 */
data class ErrorAppState(
    val toastMessages: MutableList<Toast> = mutableListOf()
)
