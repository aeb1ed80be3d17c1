/*
 * Pairs nullable result data with a string-keyed map of backend errors, both empty by default.
 */
package com.solsaren.network

import com.solsaren.exceptions.BackendException

data class PartialResult<T: Any>(
    val data: T? = null,
    val errors: Map<String, BackendException> = emptyMap()
)
