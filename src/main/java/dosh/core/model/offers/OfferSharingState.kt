package dosh.core.model.offers

/**
 * The step an offer share is at.
 */
enum class OfferSharingState {
    INITIALIZED
}
