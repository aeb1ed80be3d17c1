/*
 * Turns the deep-link action carried by a UrlAction into effects. It can dispatch actions to the
 * redux store, report a navigation Destination through onDestinationDetermined, or call the finish
 * or web-link callbacks. handleDeepLink first tracks any analytics, then branches on the action's
 * type. For account summary, offers map and cards links, isLaunch picks a different destination.
 * The Boolean result tells the caller whether the action type was recognised.
 */
package com.solsaren.poweredby.ui

import com.solsaren.poweredby.PayloadHandler
import com.solsaren.poweredby.core.nav.Destination
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.CardLinkContext
import dosh.core.model.UrlAction
import dosh.core.redux.action.FeedAction
import dosh.core.redux.action.FeedActionSearchDispatcher
import dosh.core.redux.action.OffersLocationSearchAction
import dosh.core.redux.action.UrlAnalyticsAction
import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.Store

internal class PoweredByDeepLinkHandler(
    private val store: Store<PoweredByAppState>,
    internal var doshCallbackInterface: PayloadHandler? = null,
    private val onActivityFinishCallback: () -> Unit,
    private val onOpenWebLinkCallback: (rawAction: String) -> Unit,
    private val onDestinationDetermined: (destination: Destination) -> Unit
) {

    /**
     * Returns false only when action or its deepLinkAction is null, the type is unmatched, or feed
     * conversion yields null. Every other branch returns true, even SDKCallback when no payload
     * handler is set or the handler declines.
     */
    fun handleDeepLink(action: UrlAction?, isLaunch: Boolean = false): Boolean {

        // Analytics are dispatched before the type check, so they are tracked even when the method
        // later returns false.
        action?.analytics?.let {
            store.dispatch(UrlAnalyticsAction.Track(it))
        }

        when (val deepLinkAction = action?.deepLinkAction) {
            is DeepLinkAction.FeedNavigation.ContentFeed,
            is DeepLinkAction.FeedNavigation.OfferSubFeed,
            is DeepLinkAction.FeedNavigation.CollectionFeed,
            is DeepLinkAction.FeedNavigation.BrandOffers -> {

                // All four matched cases are FeedNavigation subtypes, so the cast holds. A null
                // conversion returns false before anything is dispatched or navigated.
                val contentFeed =
                    (deepLinkAction as DeepLinkAction.FeedNavigation).convertToContentFeed(null) ?: return false

                // The store gets the content feed first, and navigation is requested only after
                // that.
                store.dispatch(FeedAction.NavigateToContentFeed(contentFeed))
                onDestinationDetermined(Destination.ContentFeed(contentFeed))
            }

            is DeepLinkAction.OfferInterstitials -> {
                onDestinationDetermined(Destination.Help)
            }

            is DeepLinkAction.AccountSummary -> {
                // At launch, Destination.Up is reported instead of the summary detail screen, the
                // same choice the activity makes for an ACCOUNT_SUMMARY landing screen.
                if (isLaunch) {
                    onDestinationDetermined(Destination.Up)
                } else {
                    onDestinationDetermined(Destination.AccountSummary(deepLinkAction.detail))
                }
            }

            is DeepLinkAction.OfferFeed -> {
                onDestinationDetermined(Destination.Back)
            }

            is DeepLinkAction.OffersSearch -> {
                val userLocation =
                    store.state.locationAppState.usersLastKnownLocation

                // Search is handled entirely through store dispatches using the last known
                // location, and no destination is reported.
                FeedActionSearchDispatcher(
                        deepLinkAction.parentFeed
                    ).dispatchFeedAction(
                        action = deepLinkAction,
                        dispatch = { store.dispatch(it) },
                        userLocation = userLocation
                    )
            }

            is DeepLinkAction.OffersMap -> {
                val action = OffersLocationSearchAction.ShowOfferMapAction(
                    feedNavigationAction = deepLinkAction.parentFeed,
                    title = deepLinkAction.title,
                    categories = deepLinkAction.filterCategory,
                    venues = null,
                    searchLocation = deepLinkAction.geolocation
                )
                // The map action is dispatched in both cases. isLaunch then selects Close at
                // launch or the OffersMap screen otherwise.
                store.dispatch(action)

                if (isLaunch) {
                    onDestinationDetermined(Destination.Close)
                } else {
                    onDestinationDetermined(Destination.OffersMap(deepLinkAction.parentFeed))
                }
            }

            is DeepLinkAction.SDKCallback -> {
                // The activity finishes only when a handler is set and its dispatch returns true.
                // A null handler makes the comparison false.
                if (doshCallbackInterface?.dispatch(deepLinkAction.name, deepLinkAction.context) == true) {
                    onActivityFinishCallback()
                }
            }

            is DeepLinkAction.WebLink -> {
                onOpenWebLinkCallback(deepLinkAction.rawAction)
            }

            is DeepLinkAction.SearchEdit -> {
                onDestinationDetermined(Destination.SearchEdit(deepLinkAction))
            }

            is DeepLinkAction.Cards -> {
                // At launch Dismiss is reported, otherwise Settings.
                if (isLaunch) {
                    onDestinationDetermined(Destination.Dismiss)
                } else {
                    onDestinationDetermined(Destination.Settings)
                }
            }

            is DeepLinkAction.LinkCards -> {
                onDestinationDetermined(Destination.CardLink(CardLinkContext.NORMAL))
            }

            is DeepLinkAction.EducationalAlert -> {
                onDestinationDetermined(Destination.EducationalAlert(deepLinkAction.id))
            }

            is DeepLinkAction.NoOp -> {
                // do nothing
            }

            else -> {
                return false
            }
        }

        return true
    }
}
