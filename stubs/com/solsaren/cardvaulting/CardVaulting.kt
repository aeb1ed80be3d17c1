/*
 * Stand-in for the offers SDK's optional card-vaulting library (com.solsaren.cardvaulting, a
 * separate artifact over Braintree's client SDK; not served). It vaults nothing remotely: a card
 * that passes the checks the vault would make (number, expiry, security code) is given a one-use
 * nonce, which the link-card call sends to the server in place of the card.
 */
package com.solsaren.cardvaulting

import dosh.core.model.CardModel

/** An initialised vault: turns a card, or a security code alone, into a nonce. */
interface CardVaulting {
    fun tokenizeCard(card: CardModel, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit)

    fun getCvvNonce(cvv: String?, onSuccess: (String) -> Unit, onFailure: (Exception) -> Unit)

    /** Releases the vault; it is not used after this. */
    fun cleanUp()
}
