/*
 * Feed translator for the powered-by state. Most lookups cast the state to PoweredByAppState and
 * walk down to the feed, location, offers, welcome-offer or account-summary substate, returning
 * null when the cast or any step fails. Card-link registration and favourites are fixed off here,
 * and feed refresh on show is always requested. Two flags default to true when they cannot be
 * read: authentication and certificate pinning.
 */
package dosh.core.arch.redux.translator

import com.solsaren.network.ApiPath
import dosh.core.Location
import dosh.core.deeplink.DeepLinkAction
import dosh.core.redux.appstate.AccountSummaryAppState
import dosh.core.redux.appstate.Address
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.FeedAppState
import dosh.core.redux.appstate.FeedEntry
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.redux.appstate.SearchAppState
import dosh.core.redux.appstate.offers.OffersLocationSearchAppState
import dosh.core.redux.appstate.offers.WelcomeOfferAppState

class PoweredByFeedTranslator : FeedTranslator {

    /**
     * Defaults to true for a non-powered-by state or a null flag. For example, any other
     * BaseAppState counts as authenticated here.
     */
    override fun getAuthenticationStatus(state: BaseAppState): Boolean {
        return (state as? PoweredByAppState)?.isAuthenticated ?: true
    }

    override fun getFeedEntryByAction(state: BaseAppState, action: DeepLinkAction.FeedNavigation): FeedEntry? {
        return (state as? PoweredByAppState)?.feedAppState?.getFeedEntryByAction(action)
    }

    /**
     * Same read as getAuthenticationStatus but without the true fallback, so callers see null when
     * the status is unavailable.
     */
    override fun getNullableAuthenticationStatus(state: BaseAppState): Boolean? {
        return (state as? PoweredByAppState)?.isAuthenticated
    }

    override fun getAccountSummaryAppState(state: BaseAppState): AccountSummaryAppState? {
        return (state as? PoweredByAppState)?.accountSummaryAppState
    }

    /**
     * Returns the same feed substate as getFeedAppState.
     */
    override fun getAuthAwareAppState(state: BaseAppState): FeedAppState? {
        return (state as? PoweredByAppState)?.feedAppState
    }

    /**
     * Card-link registration is always reported off; the state is not read.
     */
    override fun getCardLinkRegistrationFeatureStatus(state: BaseAppState): Boolean {
        return false
    }

    /**
     * No variables, to match the disabled status above.
     */
    override fun getCardLinkRegistrationFeatureVariables(state: BaseAppState): LinkedHashMap<String, Any>? {
        return null
    }

    override fun getEndPoint(state: BaseAppState): ApiPath {
        return ApiPath.PoweredByPath
    }

    override fun getFeedAppState(state: BaseAppState): FeedAppState? {
        return (state as? PoweredByAppState)?.feedAppState
    }

    /**
     * No favourites entry exists for this state, so callers always get null.
     */
    override fun getMyFavoritesFeedEntry(state: BaseAppState): FeedEntry? {
        return null
    }

    override fun getOffersLocationSearchAppState(state: BaseAppState): OffersLocationSearchAppState? {
        // Goes through the offers substate rather than the feed substate.
        return (state as? PoweredByAppState)?.offersAppState?.locationSearchAppState
    }

    override fun getOffersLocked(state: BaseAppState): Boolean? {
        // Null when the state or feed substate is missing, not false.
        return (state as? PoweredByAppState)?.feedAppState?.offersLocked
    }

    override fun getUsersLastKnowLocation(state: BaseAppState): Location? {
        return (state as? PoweredByAppState)?.locationAppState?.usersLastKnownLocation
    }

    override fun getUsersLastKnownAddress(state: BaseAppState): Address? {
        return (state as? PoweredByAppState)?.locationAppState?.usersLastKnownAddress
    }

    override fun getWelcomeOfferAppState(state: BaseAppState): WelcomeOfferAppState? {
        return (state as? PoweredByAppState)?.welcomeOfferAppState
    }

    /**
     * Pinning falls back to enabled. For example, a missing feed substate gives true, not false.
     */
    override fun isCertificatePinningEnabled(state: BaseAppState): Boolean {
        return (state as? PoweredByAppState)?.feedAppState?.isCertificatePinningEnabled ?: true
    }

    /**
     * Always true, so the feed is refreshed each time it is shown, regardless of state.
     */
    override fun shouldRefreshOnFeedShow(state: BaseAppState): Boolean {
        return true
    }

    /** The main feed's search. */
    override fun getSearchAppState(state: BaseAppState?): SearchAppState? =
        (state as? PoweredByAppState)?.feedAppState?.getFeedEntryByAction(DeepLinkAction.FeedNavigation.MAIN_FEED)?.searchAppState

    /** There is no favourites feed here (getMyFavoritesFeedEntry), so it is never browsed. */
    override fun isBrowsingFavorites(state: BaseAppState?): Boolean = false
}
