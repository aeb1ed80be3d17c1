package com.solsaren.exceptions

/**
 * Wraps the backend exceptions of a single service request.
 */
class BackendExceptions(
    private val exceptions: List<BackendException>
): Exception()
