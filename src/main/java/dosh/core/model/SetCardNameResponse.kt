package dosh.core.model

/**
 * The answer to renaming a linked card: the card's id and the name it now has.
 */
data class SetCardNameResponse(val cardId: String, val cardName: String)
