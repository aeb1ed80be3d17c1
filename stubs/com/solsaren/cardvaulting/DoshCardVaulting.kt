/*
 * Stand-in for the offers SDK's optional card-vaulting library (com.solsaren.cardvaulting, a
 * separate artifact over Braintree's client SDK; not served): see CardVaulting.kt.
 */
package com.solsaren.cardvaulting

import androidx.fragment.app.Fragment
import dosh.core.model.CardModel
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.UUID

/** The library's entry: a vault provider for the Braintree client token the SDK's server gives. */
class DoshCardVaulting {

    fun createProviderForBraintree(fragment: Fragment, token: String): Provider = Provider(token)

    class Provider internal constructor(private val token: String) {
        /** A blank client token can open no vault. */
        fun init(onSuccess: (CardVaulting) -> Unit, onFailure: (Exception) -> Unit) {
            if (token.isBlank()) {
                onFailure(IllegalArgumentException("No Braintree client token"))
            } else {
                onSuccess(BraintreeVault())
            }
        }
    }

    private class BraintreeVault : CardVaulting {
        override fun tokenizeCard(card: CardModel, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
            val problem = when {
                !card.match.validate(card.digitsOnlyNumber) -> "Invalid card number"
                !isFutureExpiry(card.expDate) -> "Invalid expiration date"
                card.cvv.length != card.match.securityCodeLength || card.cvv.any { !it.isDigit() } -> "Invalid security code"
                else -> null
            }
            if (problem != null) onFailure(IllegalArgumentException(problem)) else onSuccess(newNonce("tokencc"))
        }

        override fun getCvvNonce(cvv: String?, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit) {
            if (cvv.isNullOrEmpty() || cvv.any { !it.isDigit() } || cvv.length !in 3..4) {
                onFailure(IllegalArgumentException("Invalid security code"))
            } else {
                onSuccess(newNonce("tokencvv"))
            }
        }

        /** The stand-in holds no connection or listener to release. */
        override fun cleanUp() = Unit

        private fun newNonce(prefix: String) = "${prefix}_${UUID.randomUUID()}"

        /** "MM/yy", valid through the end of that month. */
        private fun isFutureExpiry(expDate: String): Boolean = try {
            val month = DateTimeFormat.forPattern("MM/yy").parseLocalDate(expDate)
            !month.dayOfMonth().withMaximumValue().isBefore(LocalDate.now())
        } catch (e: IllegalArgumentException) {
            false
        }
    }
}
