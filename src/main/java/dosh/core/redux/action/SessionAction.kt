package dosh.core.redux.action

import dosh.core.model.ConfigurationResponse
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.PoweredByAppState

/**
 * The user's session: a new token source from the host, the user configuration the session
 * precondition loads, and the host clearing the user.
 */
sealed class SessionAction : DoshAction() {

    override fun reduce(state: PoweredByAppState) = Unit

    /** The host gave a new session token creator; the middlewares act on it. */
    object SessionTokenFetcherUpdated : SessionAction()

    /** The user configuration came back: the session is authenticated. */
    data class UserConfigurationFetched(val response: ConfigurationResponse) : SessionAction() {
        override fun reduce(state: PoweredByAppState) {
            state.isAuthenticated = true
            state.marketplaceEnvironment = response.marketplaceEnvironment
        }
    }

    object UserConfigurationError : SessionAction() {
        override fun reduce(state: PoweredByAppState) {
            state.isAuthenticated = false
        }
    }

    /** The host cleared the user: nothing of the former session stays. */
    object UserCleared : SessionAction() {
        override fun reduce(state: PoweredByAppState) {
            state.isAuthenticated = false
            state.sessionID = null
            state.marketplaceEnvironment = null
            state.favoritesMap.clear()
            state.favoritesMap.hasUserEverFavorited = false
            state.poweredByOffersWidgetAppState.widgets.clear()
        }
    }

    /** CAE events the user configuration says not to send. */
    data class ExcludedEventsUpdated(val events: List<String>) : SessionAction()
}
