/*
 * Records content-feed, welcome-offer and act-and-earn bonus events. Each method builds an event
 * object from a generated spec class and passes its name and attributes to the inherited track
 * overloads. Feed section events turn a nullable list of Analytic key/value entries into
 * name/value pairs. Bonus events read the bonus state and the alert's action button before
 * tracking. The class keeps no state of its own beyond one constant key.
 */
package dosh.core.analytics

import com.amazonaws.auth.CognitoCachingCredentialsProvider

import dosh.cae.spec.generated.ActAndEarnSpec
import dosh.cae.spec.generated.ContentFeedSpec
import dosh.cae.spec.generated.OffersWelcomeSpec
import dosh.cae.spec.generated.PoweredBySpec
import dosh.core.SectionContentItem
import dosh.core.extensions.mergeAttributeWithAnalytics
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.Bonus
import dosh.core.model.feed.ContentFeedItemBonusState
import dosh.core.model.feed.WelcomeOfferDetails

/**
 * The constructor receives the DAO and credentials provider and hands them to AnalyticsService in
 * the reverse order.
 */
open class FeedAnalyticsService constructor(
    analyticsProvidersDAO: AnalyticsProvidersDAO,
    cognitoCachingCredentialsProvider: CognitoCachingCredentialsProvider
) :
    AnalyticsService(cognitoCachingCredentialsProvider, analyticsProvidersDAO) {

    /**
     * Despite its name, sectionName is a list of Analytic entries; when it is null the event is
     * tracked with its name alone.
     */
    open fun trackContentFeedItemTapped(sectionName: List<Analytic>?) {
        trackFeedEvent(ContentFeedSpec.ContentFeedItemTapped().name, sectionName)
    }

    open fun trackContentFeedItemViewed(sectionName: List<Analytic>?) {
        trackFeedEvent(ContentFeedSpec.ContentFeedItemViewed().name, sectionName)
    }

    open fun trackContentFeedSectionHeaderActionTapped(sectionName: List<Analytic>?) {
        trackFeedEvent(ContentFeedSpec.ContentFeedSectionHeaderActionTapped().name, sectionName)
    }

    /**
     * The reveal index goes into the spec event's own attributes, and the section analytics are
     * then added to them through mergeAttributeWithAnalytics, whose result is spread as varargs.
     */
    open fun trackDailyOfferRevealed(index: Int, sectionName: List<Analytic>?) {
        val event = ContentFeedSpec.DailyOfferRevealed(index)
        track(
            event.name,
            *mergeAttributeWithAnalytics(event.attributes, sectionName)
        )
    }

    /**
     * Shared by the three content-feed item and header events so they all encode section analytics
     * the same way.
     */
    private fun trackFeedEvent(
        eventName: String,
        sectionName: List<Analytic>?
    ) {
        val analyticsKV = mutableListOf<Pair<String, Any?>>()
        // Entries are copied in list order, and duplicate keys stay as separate pairs. A null or
        // empty list leaves the array empty, so track receives only the name.
        sectionName?.let { nonNullSectionName ->
            for (analytic in nonNullSectionName) {
                analyticsKV.add(Pair(analytic.key, analytic.value))
            }
        }
        track(eventName, *analyticsKV.toTypedArray())
    }

    /**
     * A null linkProvider is passed on to the spec event unchanged.
     */
    open fun trackSDKCallback(name: String, linkProvider: String?)  {
        val event = PoweredBySpec.SDKCallbackTriggered(name, linkProvider)

        track(
                event.name,
                *(event.attributes)
        )
    }

    /**
     * Reported as a Screen rather than a plain event name, so it goes through track's Screen
     * overload.
     */
    open fun trackWelcomeOfferModalShown() {
        track(
            Screen(OffersWelcomeSpec.IntroductoryOfferSelectionScreen().name)
        )
    }

    fun trackChangeWelcomeOfferTapped() {
        track(
            OffersWelcomeSpec.ChangeIntroductoryOfferTapped().name
        )
    }

    fun trackWelcomeOfferActivated(offer: WelcomeOfferDetails, selected: Boolean) {
        // The match type is the value of the first analytic whose key is matchType. For example,
        // [matchType=a, matchType=b] gives "a", and a null list or no match gives "".
        val event = OffersWelcomeSpec.IntroductoryOfferSelected(
            offer.id, offer.title, selected, offer.analytics?.firstOrNull { it.key == MATCH_TYPE }?.value
                ?: ""
        )
        track(
            event.name,
            *event.attributes
        )
    }

    open fun trackActEarnOptedIn(bonusId: String) {
        val event = ActAndEarnSpec.ActEarnOptedIn(bonusId)
        track(event.name, *event.attributes)
    }

    fun trackBonusDescriptionModalShown() {
        track(
            ActAndEarnSpec.ActEarnBonusDescriptionModal().name
        )
    }

    fun trackBonusTutorialShown() {
        track(
            ActAndEarnSpec.ActEarnEducation().name
        )
    }

    fun trackInterstitialBonusModalShown() {
        track(
            ActAndEarnSpec.ActEarnEarnedBonusModal().name
        )
    }

    fun trackCollectionOpened() {
        track(
            ContentFeedSpec.CollectionContentFeedScreen().name
        )
    }

    /**
     * Nothing is tracked when the bonus is null.
     */
    fun trackBonusItemTapped(contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus) {
        if (contentFeedItemBonus.bonus == null) {
            return
        }

        // An UNKNOWN state returns without tracking, so only LOCKED, UNLOCKED and COMPLETED
        // bonuses report a visual state.
        val visualState = when (contentFeedItemBonus.bonus!!.metadata.state) {
            ContentFeedItemBonusState.LOCKED -> ActAndEarnSpec.VisualState.LOCKED
            ContentFeedItemBonusState.UNLOCKED -> ActAndEarnSpec.VisualState.UNLOCKED
            ContentFeedItemBonusState.COMPLETED -> ActAndEarnSpec.VisualState.COMPLETED
            ContentFeedItemBonusState.UNKNOWN -> return
        }

        // Only award-reward bonuses carry a cash back amount
        val cashBackValue = if (contentFeedItemBonus.bonus is Bonus.ContentFeedItemBonusAwardReward) {
            (contentFeedItemBonus.bonus as Bonus.ContentFeedItemBonusAwardReward).cashBack.amount.amount
        } else {
            // Bonuses of every other type send a null cash back value.
            null
        }

        // The title and raw action become null whenever the alert, its action button or the
        // deep-link action is missing.
        val event =
            ActAndEarnSpec.ActEarnBonusDetailsTapped(
                contentFeedItemBonus.id,
                visualState,
                contentFeedItemBonus.bonus?.metadata?.alert?.actionButton?.title,
                contentFeedItemBonus.bonus?.metadata?.alert?.actionButton?.action?.deepLinkAction?.rawAction,
                cashBackValue
            )

        track(
            event.name,
            *event.attributes
        )
    }

    /**
     * Unlike trackBonusItemTapped, this applies no state mapping, so any non-null bonus is
     * tracked, UNKNOWN ones included.
     */
    fun trackBonusActionButtonTapped(contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus) {
        if (contentFeedItemBonus.bonus == null) {
            return
        }

        val event = ActAndEarnSpec.ActEarnBonusDetailsButtonTapped(
            contentFeedItemBonus.id,
            contentFeedItemBonus.bonus?.metadata?.alert?.actionButton?.title,
            contentFeedItemBonus.bonus?.metadata?.alert?.actionButton?.action?.deepLinkAction?.rawAction
        )

        track(
            event.name,
            *event.attributes
        )
    }

    companion object {
        /**
         * The key that trackWelcomeOfferActivated looks up in a welcome offer's analytics.
         */
        private const val MATCH_TYPE = "matchType"
    }

}
