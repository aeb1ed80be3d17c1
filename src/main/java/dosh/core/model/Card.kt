/*
 * Value type for a card: its id, optional name, network, image, last four digits and description.
 */
package dosh.core.model

data class Card(
        val cardId: String,
        val cardName: String?,
        val cardNetwork: DoshCardNetwork,
        val cardImageBase64: Base64Image,
        val last4: String,
        val description: String
)
