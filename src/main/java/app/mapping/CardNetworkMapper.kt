/*
 * Converts the schema card network enum to the core model enum, folding UNKNOWN, the schema's
 * unknown constant and null into one unknown value.
 */
package app.mapping

import dosh.core.model.DoshCardNetwork
import dosh.schema.model.authed.type.CardNetwork

object CardNetworkMapper {
    fun toCardNetwork(data: CardNetwork?): DoshCardNetwork =
        when (data) {
            CardNetwork.MASTERCARD -> DoshCardNetwork.MASTERCARD
            CardNetwork.UNKNOWN, CardNetwork.`$UNKNOWN`, null -> DoshCardNetwork.`$UNKNOWN`
            CardNetwork.AMEX -> DoshCardNetwork.AMEX
            CardNetwork.VISA -> DoshCardNetwork.VISA
        }
}
