package dosh.core.model.offers

/**
 * The base of the offer rows' UI models (an offer the user may unlock by linking a card).
 */
abstract class BaseOfferUiModel
