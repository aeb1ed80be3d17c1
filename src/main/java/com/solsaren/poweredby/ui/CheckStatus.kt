/*
 * Closed set of states a check can be in; only Error carries data, a message with a default.
 */
package com.solsaren.poweredby.ui

sealed class CheckStatus {

    object Loading : CheckStatus()

    object Success : CheckStatus()

    object Warning : CheckStatus()

    data class Error(
        val message: String = "Set 'defaultLoggingEnabled' to true for more info"
    ) : CheckStatus()
}
