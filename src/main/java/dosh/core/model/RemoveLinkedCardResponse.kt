package dosh.core.model

/**
 * The answer to delinking a card: the id of the card that was removed.
 */
data class RemoveLinkedCardResponse(val removedId: String)
