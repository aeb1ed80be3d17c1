/*
 * Interstitial body: either a list of rules or terms-of-service text.
 */
package com.solsaren.poweredby.ui.brand.interstitials

sealed class Content {
    data class Rules(val rules: List<String>) : Content()
    data class TermsOfService(val text: String) : Content()
}
