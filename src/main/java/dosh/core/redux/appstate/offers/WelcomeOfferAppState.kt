package dosh.core.redux.appstate.offers

/**
 * The welcome offer modal: an activation running, its error (until handled), and whether the
 * modal should close (after a successful activation).
 */
data class WelcomeOfferAppState(
    var loading: Boolean = false,
    var error: Throwable? = null,
    var shouldDismiss: Boolean = false
)
