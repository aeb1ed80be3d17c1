package dosh.core.redux.appstate

import dosh.core.model.offers.OfferSharingSource
import dosh.core.model.offers.OfferSharingState

/**
 * The offer share under way, if any: where it started and its step.
 */
data class OfferSharingAppState(
    var source: OfferSharingSource? = null,
    var state: OfferSharingState? = null
)
