package com.solsaren.network.threading

/**
 * @suppress
 *
 * Allow asynchronous tasks to be cancelled
 */
interface Cancelable {
    /**
     * Stops a pending task that an ApiService call returned.
     */
    fun cancel()
}
