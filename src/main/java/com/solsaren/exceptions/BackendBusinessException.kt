/*
 * Exception that holds one or more service errors and rejects an empty list when constructed;
 * joinedMessages puts each error's display message on its own line.
 */
package com.solsaren.exceptions

import d7.ServiceError

data class BackendBusinessException(val errors: List<ServiceError>): Exception() {

    init {
        require(errors.isNotEmpty()) {
            "BackendBusinessException must contain at least 1 error"
        }
    }

    private object ErrorMessageMapper: (ServiceError) -> CharSequence {
        override fun invoke(serviceError: ServiceError): CharSequence {
            return serviceError.displayMessage
        }
    }

    fun joinedMessages() = errors.joinToString("\n", transform = ErrorMessageMapper)
}
