/*
 * Carries a single ping string as an immutable data value.
 */
package com.solsaren.network.threading

data class PingResponse(
    val ping: String
)
