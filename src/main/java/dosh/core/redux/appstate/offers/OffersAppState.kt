package dosh.core.redux.appstate.offers

/**
 * The offers slice of the root state.
 */
data class OffersAppState(
    var locationSearchAppState: OffersLocationSearchAppState = OffersLocationSearchAppState()
)
