/*
 * Turns navigation requests (Destination values) into NavigationResult values for the SDK's
 * navigation graph. buildAvailableMaps registers one lambda per current-screen fragment ID, which
 * resolves destinations reachable from that screen. checkForCommonDestination resolves
 * destinations that do not depend on the current screen, and passes anything it does not recognise
 * to the base DestinationMapper. A result either names a generated action (DirectionsFound), gives
 * a destination ID with an argument bundle, animation and back-stack flag (DestinationIdFound),
 * reports a deep link consumed by the handler (DeepLinkHandled), or carries a DirectionsNotFound
 * message. Deep links are offered to an optional PoweredByDeepLinkHandler, and only a true return
 * counts as handled.
 */
package com.solsaren.poweredby.ui.common.nav

import com.solsaren.poweredby.PoweredByDosh
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.DestinationMapper
import com.solsaren.poweredby.core.nav.NavigationResult
import com.solsaren.poweredby.ui.AccountActivityFragmentDirections
import com.solsaren.poweredby.ui.PoweredByDeepLinkHandler
import com.solsaren.poweredby.ui.alerts.DoshAlertModalFragmentArgs
import com.solsaren.poweredby.ui.alerts.DoshAlertModalFragmentDirections
import com.solsaren.poweredby.ui.brand.restrictions.OfferRestrictionsModalFragmentArgs
import com.solsaren.poweredby.ui.cardlinking.LinkCardFragmentArgs
import com.solsaren.poweredby.ui.cardlinking.LinkCardFragmentDirections
import com.solsaren.poweredby.ui.cardlinking.LinkCardSuccessFragmentDirections
import com.solsaren.poweredby.ui.common.modals.ErrorAlertData
import com.solsaren.poweredby.ui.common.modals.ErrorModalFragment
import com.solsaren.poweredby.ui.feed.contentfeed.ContentFeedFragmentArgs
import com.solsaren.poweredby.ui.feed.contentfeed.PoweredByContentFeedFragmentDirections
import com.solsaren.poweredby.ui.feed.filter.FeedFilterModalFragmentArgs
import com.solsaren.poweredby.ui.feed.search.SearchCriteriaFeedFragmentArgs
import com.solsaren.poweredby.ui.offers.map.OffersMapFragmentArgs
import com.solsaren.poweredby.ui.onboarding.education.EducationalAlertDialogFragmentArgs
import dosh.core.DoshAnimation
import dosh.core.deeplink.DeepLinkAction

/**
 * The default handler is read from the PoweredByDosh singleton once, when the mapper is
 * constructed without an argument. If the instance or its dependencies are null at that moment,
 * the handler stays null for the mapper's lifetime. Every deep-link branch then gives
 * DirectionsNotFound or the base mapper's answer. Passing a handler explicitly avoids depending on
 * the singleton.
 */
internal class PoweredByVoyageMapper(
    private val deepLinkHandler: PoweredByDeepLinkHandler? = PoweredByDosh.getInstance()?.dependencies?.deepLinkHandler
) : DestinationMapper() {

    /**
     * Fills the caller's map in place through apply and returns that same map, cast to a value
     * type whose lambdas may return a nullable result. Keys are fragment resource IDs of the
     * screen being navigated from, so assigning an ID a second time replaces the earlier lambda.
     * Each lambda ends in an else branch whose DirectionsNotFound message names the screen and the
     * destination, which helps trace unmapped routes.
     */
    override fun buildAvailableMaps(availableMaps: MutableMap<Int, (destination: Destination) -> NavigationResult>) =
        availableMaps.apply {
            // Map the Fragment resID to a method of navigating from that Fragment.
            availableMaps[R.id.poweredByContentFeedFragment] = { destination ->
                when (destination) {
                    is Destination.AccountSummary -> NavigationResult.DirectionsFound(
                        PoweredByContentFeedFragmentDirections.actionFeedFragmentToAccountSummaryFragment(destination.headerDetail)
                    )
                    is Destination.Up -> NavigationResult.DirectionsFound(
                        PoweredByContentFeedFragmentDirections.actionLaunchAccountSummaryFragment()
                    )
                    is Destination.Close -> NavigationResult.DestinationIdFound(
                        id = R.id.offersMapFragment,
                        bundle = OffersMapFragmentArgs.Builder(DeepLinkAction.FeedNavigation.MAIN_FEED).build().toBundle(),
                        popBackStack = true
                    )
                    is Destination.BonusModal -> NavigationResult.DirectionsFound(
                        PoweredByContentFeedFragmentDirections.actionFeedFragmentToBonusModalFragment(destination.sectionId, destination.bonus)
                    )
                    is Destination.Dismiss -> NavigationResult.DirectionsFound(
                        PoweredByContentFeedFragmentDirections.actionLaunchPoweredByCardsFragment()
                    )
                    is Destination.DeepLink -> {
                        // Only the feed passes isLaunch to the handler; the other screens pass
                        // just the action. Comparing with true makes both a null handler and a
                        // false return fall to DirectionsNotFound.
                        if (deepLinkHandler?.handleDeepLink(destination.action, destination.isLaunch) == true) {
                            NavigationResult.DeepLinkHandled(destination.action)
                        } else {
                            NavigationResult.DirectionsNotFound("Directions not found for feed deep link to destination: $destination")
                        }
                    }
                    else -> NavigationResult.DirectionsNotFound("Directions not found for feed to destination: $destination")
                }
            }
            // From account summary, Back and an offer-feed deep link both use the same generated
            // action back to the feed.
            availableMaps[R.id.accountSummaryFragment] = { destination ->
                when (destination) {
                    is Destination.Back -> NavigationResult.DirectionsFound(
                        AccountActivityFragmentDirections.actionAccountSummaryFragmentToFeedFragment()
                    )
                    is Destination.DeepLink -> {
                        // A deep link to the offer feed goes back to the feed.
                        if (destination.action?.deepLinkAction !is DeepLinkAction.OfferFeed) {
                            // A null action also takes this branch, because null is not an
                            // OfferFeed. It is offered to the handler, and without a true return
                            // it becomes DirectionsNotFound.
                            if (deepLinkHandler?.handleDeepLink(destination.action) == true) {
                                NavigationResult.DeepLinkHandled(destination.action)
                            } else {
                                NavigationResult.DirectionsNotFound("Directions not found for account summary to destination: $destination")
                            }
                        } else {
                            // An OfferFeed deep link never reaches the handler here. It is
                            // answered with the same directions as Back, so the app returns to the
                            // existing feed.
                            NavigationResult.DirectionsFound(
                                AccountActivityFragmentDirections.actionAccountSummaryFragmentToFeedFragment()
                            )
                        }
                    }
                    else -> NavigationResult.DirectionsNotFound("Directions not found for account summary to destination: $destination")
                }
            }
            // The educational alert screen resolves only deep links; any other destination from it
            // is reported as not found.
            availableMaps[R.id.educationalAlertDialogFragment] = { destination ->
                when (destination) {
                    is Destination.DeepLink -> {
                        if (deepLinkHandler?.handleDeepLink(destination.action) == true) {
                            NavigationResult.DeepLinkHandled(destination.action)
                        } else {
                            NavigationResult.DirectionsNotFound("Directions not found for educational alert to destination: $destination")
                        }
                    }
                    else -> NavigationResult.DirectionsNotFound("Directions not found for educational alert to destination: $destination")
                }
            }
            // The link card screen can open the card security modal with the destination's alert
            // data, or move to the success screen with linkCardSuccessData. It can also hand deep
            // links to the handler.
            availableMaps[R.id.linkCardFragment] = { destination ->
                when (destination) {
                    is Destination.CardSecurityModal -> NavigationResult.DirectionsFound(
                        LinkCardFragmentDirections.actionLinkCardToCardSecurityModalFragment(destination.alertModalData)
                    )
                    is Destination.CardLinkSuccess -> NavigationResult.DirectionsFound(
                        LinkCardFragmentDirections.actionLinkCardToLinkCardSuccessFragment(destination.linkCardSuccessData)
                    )
                    is Destination.DeepLink -> {
                        if (deepLinkHandler?.handleDeepLink(destination.action) == true) {
                            NavigationResult.DeepLinkHandled(destination.action)
                        } else {
                            NavigationResult.DirectionsNotFound("Directions not found for link card to destination: $destination")
                        }
                    }
                    else -> NavigationResult.DirectionsNotFound("Directions not found for link card to destination: $destination")
                }
            }
            // CardLink from the success screen returns to the card form with no arguments.
            // checkForCommonDestination uses this same action when isAddAnotherCard is set.
            availableMaps[R.id.linkCardSuccessFragment] = { destination ->
                when (destination) {
                    is Destination.CardLink -> NavigationResult.DirectionsFound(
                        LinkCardSuccessFragmentDirections.actionLinkCardSuccessToCardLinkFragment()
                    )
                    else -> NavigationResult.DirectionsNotFound("Directions not found for link card success to destination: $destination")
                }
            }
            // The alert modal resolves only CardLinkSuccess, forwarding linkCardSuccessData to the
            // success screen.
            availableMaps[R.id.alertModalFragment] = { destination ->
                when (destination) {
                    is Destination.CardLinkSuccess -> NavigationResult.DirectionsFound(
                        DoshAlertModalFragmentDirections.actionAlertModalToLinkCardSuccessFragment(destination.linkCardSuccessData)
                    )
                    else -> NavigationResult.DirectionsNotFound("Directions not found for alert modal to destination: $destination")
                }
            }
            // The content feed screen resolves nothing itself except deep links offered to the
            // handler.
            availableMaps[R.id.contentFeedFragment] = { destination ->
                when (destination) {
                    is Destination.DeepLink -> {
                        if (deepLinkHandler?.handleDeepLink(destination.action) == true) {
                            NavigationResult.DeepLinkHandled(destination.action)
                        } else {
                            NavigationResult.DirectionsNotFound("Directions not found for content feed to destination: $destination")
                        }
                    }
                    else -> NavigationResult.DirectionsNotFound("Directions not found for content feed to destination: $destination")
                }
            }
        } as MutableMap<Int, (Destination) -> NavigationResult?>

    /**
     * Resolves screen-independent destinations to graph or fragment IDs with argument bundles
     * built by the generated Args builders. ErrorModal requires errorAlertData to be an
     * ErrorAlertData, or the cast throws. OfferRestrictions, OffersSearch and SearchEdit pass no
     * animation, so they get the DestinationIdFound default. Help and Settings carry no bundle.
     * Both search destinations open searchCriteriaFeedFragment with poweredByContentFeedFragment
     * as the first argument. OffersSearch supplies a search term and no deep link action.
     * SearchEdit supplies no term, plus its deepLinkAction and that action's parentFeed.
     * FeedFilter converts its filter list to an array for the bundle. Unlisted destinations go to
     * the base mapper.
     */
    override fun checkForCommonDestination(destination: Destination): NavigationResult =
        when (destination) {
            is Destination.ErrorModal -> NavigationResult.DestinationIdFound(
                id = R.id.errorModalFragment,
                bundle = ErrorModalFragment.getArguments(destination.errorAlertData as ErrorAlertData),
                animation = DoshAnimation.TRANSFER
            )
            is Destination.AlertModal -> NavigationResult.DestinationIdFound(
                id = R.id.alertModalNavGraph,
                bundle = DoshAlertModalFragmentArgs.Builder(destination.alertModalData).build().toBundle(),
                animation = DoshAnimation.TRANSFER
            )
            is Destination.OfferRestrictions -> NavigationResult.DestinationIdFound(
                id = R.id.offerRestrictionsModalFragment,
                bundle = OfferRestrictionsModalFragmentArgs.Builder(destination.inlineOffer).build().toBundle()
            )
            is Destination.ContentFeed -> NavigationResult.DestinationIdFound(
                id = R.id.contentFeedNavGraph,
                bundle = ContentFeedFragmentArgs.Builder(destination.action).build().toBundle(),
                animation = DoshAnimation.SLIDE_IN_RIGHT_OUT_LEFT
            )
            is Destination.EducationalAlert -> NavigationResult.DestinationIdFound(
                id = R.id.educationalAlertNavGraph,
                bundle = EducationalAlertDialogFragmentArgs.Builder(destination.alertId).build().toBundle(),
                animation = DoshAnimation.FADE
            )
            is Destination.CardLink -> if (destination.isAddAnotherCard) {
                // When adding another card, this returns the generated action of the link card
                // success screen back to the card form, rather than opening the link card graph
                // afresh.
                NavigationResult.DirectionsFound(
                    LinkCardSuccessFragmentDirections.actionLinkCardSuccessToCardLinkFragment()
                )
            } else {
                // A first card link opens the link card graph with linkContext as its argument and
                // a fade.
                NavigationResult.DestinationIdFound(
                    id = R.id.linkCardNavGraph,
                    bundle = LinkCardFragmentArgs.Builder(destination.linkContext).build().toBundle(),
                    animation = DoshAnimation.FADE
                )
            }
            is Destination.DeepLink -> {
                // The switch is on the nested deepLinkAction. A null action yields null, matches
                // no is branch and falls to the base mapper. Web links, offer interstitials,
                // content feeds, card linking and educational alerts go to the handler. Brand
                // offers, offer sub-feeds, SDK settings and collection feeds are converted with
                // convertToContentFeed(null) and opened in the content feed graph, with
                // popBackStack following isLaunch. If the cast or the conversion gives null, the
                // elvis hands the destination to the base mapper.
                when (val deepLinkAction = destination.action?.deepLinkAction) {
                    // These deep links go to the deep link handler.
                    is DeepLinkAction.WebLink,
                    is DeepLinkAction.OfferInterstitials,
                    is DeepLinkAction.FeedNavigation.ContentFeed,
                    is DeepLinkAction.LinkCards,
                    is DeepLinkAction.EducationalAlert -> if (deepLinkHandler?.handleDeepLink(destination.action) == true) {
                        // The handler consumed the link, so no in-graph navigation is returned; a
                        // false return or null handler goes to the base mapper instead.
                        NavigationResult.DeepLinkHandled(destination.action)
                    } else {
                        // Not handled here; defer to the base mapper.
                        super.checkForCommonDestination(destination)
                    }
                    is DeepLinkAction.FeedNavigation.BrandOffers,
                    is DeepLinkAction.FeedNavigation.OfferSubFeed,
                    is DeepLinkAction.FeedNavigation.SDKSettings,
                    is DeepLinkAction.FeedNavigation.CollectionFeed -> (deepLinkAction as? DeepLinkAction.FeedNavigation)?.convertToContentFeed(null)?.let {
                        // Feed navigation deep links open as a content feed.
                        NavigationResult.DestinationIdFound(
                            id = R.id.contentFeedNavGraph,
                            bundle = ContentFeedFragmentArgs.Builder(it).build().toBundle(),
                            popBackStack = destination.isLaunch,
                            animation = DoshAnimation.SLIDE_IN_RIGHT_OUT_LEFT
                        )
                    } ?: super.checkForCommonDestination(destination)
                    // Not handled here; defer to the base mapper.
                    else -> super.checkForCommonDestination(destination)
                }
            }
            is Destination.Help -> NavigationResult.DestinationIdFound(
                id = R.id.helpNavGraph,
                animation = DoshAnimation.SLIDE_IN_RIGHT_OUT_LEFT
            )
            is Destination.OffersMap -> NavigationResult.DestinationIdFound(
                id = R.id.offersMapFragment,
                bundle = OffersMapFragmentArgs.Builder(destination.feedDeepLinkAction).build().toBundle(),
                animation = DoshAnimation.SLIDE_IN_RIGHT_OUT_LEFT
            )
            is Destination.OffersSearch -> NavigationResult.DestinationIdFound(
                id = R.id.searchCriteriaFeedFragment,
                bundle = SearchCriteriaFeedFragmentArgs.Builder(
                    R.id.poweredByContentFeedFragment, destination.searchTerm, null, destination.feedDeepLinkAction
                ).build().toBundle()
            )
            is Destination.SearchEdit -> NavigationResult.DestinationIdFound(
                id = R.id.searchCriteriaFeedFragment,
                bundle = SearchCriteriaFeedFragmentArgs.Builder(
                    R.id.poweredByContentFeedFragment, null, destination.deepLinkAction, destination.deepLinkAction.parentFeed
                ).build().toBundle()
            )
            is Destination.FeedFilter -> NavigationResult.DestinationIdFound(
                id = R.id.feedFilterModalFragment,
                bundle = FeedFilterModalFragmentArgs.Builder(
                    destination.filters.toTypedArray(), destination.feedDeepLinkAction
                ).build().toBundle(),
                animation = DoshAnimation.TRANSFER
            )
            is Destination.Settings -> NavigationResult.DestinationIdFound(
                id = R.id.sdkSettingsFragment,
                animation = DoshAnimation.SLIDE_IN_RIGHT_OUT_LEFT
            )
            else -> super.checkForCommonDestination(destination)
        }
}
