/*
 * Turns content-feed, act-and-earn bonus, feed-filter, welcome-offer and SDK-callback interactions
 * into analytics calls on the inherited tracker. Most methods build a generated spec object and
 * send its name and attributes through trackEvent. Some add extra pairs: feed analytics lists,
 * filter selections or a match type. Screen views go through trackScreen instead. Several methods
 * send nothing when their inputs are incomplete: a missing bonus, an unknown bonus state, or a
 * header type with no mapped screen. The class holds no state, so calls can come in any order.
 */
package dosh.cae.analytics

import dosh.cae.spec.generated.ActAndEarnSpec
import dosh.cae.spec.generated.ContentFeedFilterSpec
import dosh.cae.spec.generated.ContentFeedSpec
import dosh.cae.spec.generated.OffersBrandDetailsSpec
import dosh.cae.spec.generated.OffersWelcomeSpec
import dosh.cae.spec.generated.OnboardingUnauthedAppSpec
import dosh.cae.spec.generated.PoweredBySpec
import analyticpairs.mergeWithAnalytics
import dosh.core.SectionContentItem
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.Bonus
import dosh.core.model.feed.ContentFeedItemBonusState
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.model.feed.FeedContext
import dosh.core.model.feed.WelcomeOfferDetails

open class ContentFeedAnalytics(
    analyticsProvidersDAO: AnalyticsProvidersDao
) : AnalyticsTracker(analyticsProvidersDAO) {

    /**
     * Each Analytic becomes a key-to-value pair in list order, with duplicates kept. A null list
     * sends the event with no attributes.
     */
    private fun trackEventWithAnalytics(eventName: String, analytics: List<Analytic>?) {
        val pairAnalytics = analytics?.map { it.key to it.value } ?: emptyList()

        trackEvent(eventName, *pairAnalytics.toTypedArray())
    }

    open fun trackActEarnOptedIn(bonusId: String) {
        ActAndEarnSpec.ActEarnOptedIn(
            bonusId = bonusId,
        ).apply { trackEvent(name, *attributes) }
    }

    /**
     * No event is sent when the item has no bonus. Button text and deeplink are sent as null when
     * the alert, its action button or the deep-link action is missing.
     */
    fun trackBonusDetailsButtonTapped(contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus) {
        contentFeedItemBonus.bonus?.let { bonus ->
            val alert = bonus.metadata.alert
            ActAndEarnSpec.ActEarnBonusDetailsButtonTapped(
                bonusId = contentFeedItemBonus.id,
                buttonText = alert?.actionButton?.title,
                deeplinkUrl = alert?.actionButton?.action?.deepLinkAction?.rawAction,
            ).apply { trackEvent(name, *attributes) }
        }
    }

    fun trackBonusDescriptionModal() {
        trackEvent(ActAndEarnSpec.ActEarnBonusDescriptionModal().name)
    }

    fun trackBonusDetailsTapped(contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus) {
        contentFeedItemBonus.bonus?.let { bonus ->
            val visualState = when (bonus.metadata.state) {
                ContentFeedItemBonusState.LOCKED -> ActAndEarnSpec.VisualState.LOCKED
                ContentFeedItemBonusState.UNLOCKED -> ActAndEarnSpec.VisualState.UNLOCKED
                ContentFeedItemBonusState.COMPLETED -> ActAndEarnSpec.VisualState.COMPLETED
                // This return leaves trackBonusDetailsTapped itself, since let is inline, so a
                // bonus in the UNKNOWN state sends no event at all.
                ContentFeedItemBonusState.UNKNOWN -> return
            }
            val alert = bonus.metadata.alert
            // rewardAmount is filled only when the bonus is a ContentFeedItemBonusAwardReward,
            // taken from its cash-back amount. Other bonus kinds send null.
            ActAndEarnSpec.ActEarnBonusDetailsTapped(
                bonusId = contentFeedItemBonus.id,
                bonusState = visualState,
                buttonText = alert?.actionButton?.title,
                deeplinkUrl = alert?.actionButton?.action?.deepLinkAction?.rawAction,
                rewardAmount = when (val bonusAward = contentFeedItemBonus.bonus) {
                    is Bonus.ContentFeedItemBonusAwardReward -> bonusAward.cashBack.amount.amount
                    else -> null
                },
            ).apply { trackEvent(name, *attributes) }
        }
    }

    fun trackChangeIntroductoryOfferTapped() {
        trackEvent(OffersWelcomeSpec.ChangeIntroductoryOfferTapped().name)
    }

    fun trackFeedFilterApplied(feedId: String, showByOptions: List<FeedContext.ShowByOption>?) {
        ContentFeedFilterSpec.ContentFeedFilterApplied(
            feedId = feedId,
        ).apply {
            // The spec's attributes are copied into a mutable list, and one pair per show-by
            // option is appended as option id to its selected options. For example, an option
            // "sort" with options ["a", "b"] adds "sort" to ["a", "b"]. A null list adds nothing.
            trackEvent(
                name,
                *attributes.toMutableList().apply {
                    showByOptions?.forEach {
                        add(it.id to it.options)
                    }
                }.toTypedArray()
            )
        }
    }

    fun trackFeedFilterClearAll(feedId: String) {
        ContentFeedFilterSpec.ContentFeedFilterClearAll(
            feedId = feedId,
        ).apply { trackEvent(name, *attributes) }
    }

    fun trackFeedFilterRemoved(feedId: String, selectorId: String, optionId: String) {
        ContentFeedFilterSpec.ContentFeedFilterRemoved(
            feedId = feedId,
        ).apply {
            // A removed filter is sent in the same shape as an applied one: the selector id paired
            // with a one-element list holding the removed option.
            trackEvent(
                name,
                *attributes.toMutableList().apply {
                    add(selectorId to listOf(optionId))
                }.toTypedArray()
            )
        }
    }

    open fun trackContentFeedItemTapped(analytics: List<Analytic>?) {
        trackEventWithAnalytics(
            eventName = ContentFeedSpec.ContentFeedItemTapped().name,
            analytics = analytics,
        )
    }

    open fun trackContentFeedSectionHeaderActionTapped(analytics: List<Analytic>?) {
        trackEventWithAnalytics(
            eventName = ContentFeedSpec.ContentFeedSectionHeaderActionTapped().name,
            analytics = analytics,
        )
    }

    fun trackShowByTapped(feedId: String) {
        ContentFeedFilterSpec.ContentFeedShowByTapped(
            feedId = feedId,
        ).apply { trackEvent(name, *attributes) }
    }

    open fun trackDailyOfferRevealed(timeLeftToRedeem: Int, analytics: List<Analytic>?) {
        ContentFeedSpec.DailyOfferRevealed(
            timeLeftToRedeem = timeLeftToRedeem,
        ).apply {
            // The spec's attributes and the feed analytics both go to mergeWithAnalytics, and its
            // resulting array is spread as the event's attributes.
            trackEvent(
                name,
                *mergeWithAnalytics(this.attributes, analytics)
            )
        }
    }

    fun trackMainContentFeedScreen() {
        trackEvent(ContentFeedSpec.MainContentFeedScreen().name)
    }

    /** A collection's feed was opened (CollectionFeedViewModel). */
    fun trackCollectionOpened() {
        // This sends the same name that trackContentFeedScreen uses for an authenticated Banner
        // header, but as an event rather than a screen.
        trackEvent(ContentFeedSpec.CollectionContentFeedScreen().name)
    }

    open fun trackSdkCallbackTriggered(name: String, payload: String?) {
        // The parameter name shadows the spec's own name inside apply, so this.name is needed to
        // send the spec's event name rather than the callback name.
        PoweredBySpec.SDKCallbackTriggered(
            name = name,
            payload = payload
        ).apply { trackEvent(this.name, *attributes) }
    }

    fun trackContentFeedScreen(header: ContentFeedScreen.Header, authenticated: Boolean) {
        // The header subtype picks the screen family, and authentication picks between the regular
        // and unauthenticated variants. For example, a Logo header while unauthenticated gives
        // UnauthenticatedBrandDetailsScreen. Any other header type yields null, and then no screen
        // is tracked.
        val screenName = when (header) {
            is ContentFeedScreen.Header.Basic -> {
                if (authenticated) {
                    ContentFeedSpec.DetailContentFeedScreen().name
                } else {
                    OnboardingUnauthedAppSpec.UnauthenticatedDetailContentFeedScreen().name
                }
            }
            is ContentFeedScreen.Header.Logo -> {
                if (authenticated) {
                    OffersBrandDetailsSpec.BrandDetailsScreen().name
                } else {
                    OnboardingUnauthedAppSpec.UnauthenticatedBrandDetailsScreen().name
                }
            }
            is ContentFeedScreen.Header.Banner -> {
                if (authenticated) {
                    ContentFeedSpec.CollectionContentFeedScreen().name
                } else {
                    OnboardingUnauthedAppSpec.UnauthenticatedCollectionContentFeedScreen().name
                }
            }
            else -> null
        }
        if (screenName != null) {
            trackScreen(Screen(screenName))
        }
    }

    fun trackIntroductoryOfferSelected(offer: WelcomeOfferDetails, didReselect: Boolean) {
        // selectionReason is the value of the first analytic keyed "matchType". It falls back to
        // an empty string when the offer has no analytics or no such key.
        OffersWelcomeSpec.IntroductoryOfferSelected(
            offerId = offer.id,
            offerTitle = offer.title,
            didReselect = didReselect,
            selectionReason = offer.analytics?.firstOrNull { it.key == "matchType" }?.value ?: "",
        ).apply { trackEvent(name, *attributes) }
    }

    open fun trackIntroductoryOfferSelectionScreen() {
        trackScreen(Screen(OffersWelcomeSpec.IntroductoryOfferSelectionScreen().name))
    }

    companion object
}
