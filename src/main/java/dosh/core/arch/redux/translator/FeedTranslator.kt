/*
 * Contract through which feed logic reads what it needs from an app state: the endpoint,
 * authentication and lock status, location and address, the feed, welcome-offer, location-search,
 * account-summary and search substates, feed entries chosen by deep-link navigation or favourites,
 * and several feature switches. Implementations map these onto their own state type.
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
import dosh.core.redux.appstate.SearchAppState
import dosh.core.redux.appstate.offers.OffersLocationSearchAppState
import dosh.core.redux.appstate.offers.WelcomeOfferAppState

interface FeedTranslator {
    fun getEndPoint(state: BaseAppState): ApiPath
    fun getAuthenticationStatus(state: BaseAppState): Boolean
    /**
     * Nullable, so a caller can tell an unknown lock status apart from false.
     */
    fun getOffersLocked(state: BaseAppState): Boolean?
    fun getUsersLastKnowLocation(state: BaseAppState): Location?
    fun getUsersLastKnownAddress(state: BaseAppState): Address?
    fun getAuthAwareAppState(state: BaseAppState): FeedAppState?
    fun getFeedAppState(state: BaseAppState): FeedAppState?
    fun getWelcomeOfferAppState(state: BaseAppState): WelcomeOfferAppState?
    fun getOffersLocationSearchAppState(state: BaseAppState): OffersLocationSearchAppState?
    fun getFeedEntryByAction(state: BaseAppState, action: DeepLinkAction.FeedNavigation): FeedEntry?
    fun getMyFavoritesFeedEntry(state: BaseAppState): FeedEntry?
    fun getNullableAuthenticationStatus(state: BaseAppState): Boolean?
    fun getAccountSummaryAppState(state: BaseAppState): AccountSummaryAppState?
    fun isCertificatePinningEnabled(state: BaseAppState): Boolean
    fun getCardLinkRegistrationFeatureStatus(state: BaseAppState): Boolean
    /**
     * The feature's variables keyed by name, or null when none are available.
     */
    fun getCardLinkRegistrationFeatureVariables(state: BaseAppState): LinkedHashMap<String, Any>?
    fun shouldRefreshOnFeedShow(state: BaseAppState): Boolean
    /**
     * Accepts a null state, as does isBrowsingFavorites.
     */
    fun getSearchAppState(state: BaseAppState?): SearchAppState?
    fun isBrowsingFavorites(state: BaseAppState?): Boolean
}
