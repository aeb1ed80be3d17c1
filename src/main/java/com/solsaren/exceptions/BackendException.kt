/*
 * Exception that wraps a single service error and exposes its display message.
 */
package com.solsaren.exceptions

import d7.ServiceError

data class BackendException(
    val error: ServiceError
) : Exception() {
    fun errorMessage(): String {
        return error.displayMessage
    }
}
