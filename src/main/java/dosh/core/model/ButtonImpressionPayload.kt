/*
 * The offer, link, position and cash back recorded for a button impression.
 */
package dosh.core.model

data class ButtonImpressionPayload(
    val offerId: String,
    val url: String,
    val rank: Int,
    val cashBack: CashBackRepresentableDetails
)
