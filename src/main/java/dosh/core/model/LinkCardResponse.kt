package dosh.core.model

/**
 * The answer to linking a card: the linked card, an optional note, and the confirmation to show.
 */
data class LinkCardResponse(
    val card: Card,
    val infoAlert: BasicAlert?,
    val confirmationAlert: BasicAlert
)
