/*
 * Redux middleware that turns feed actions into network requests and feeds the results back into
 * the store as success or error actions. RedeemBonus is handled before the action reaches the
 * reducers. Every other action is handled after `next`, using the updated state. In-flight
 * requests are kept per FeedNavigation in `cancelableRequests`. Countdown notifiers and delayed
 * actions are grouped by feedId, so a Refresh can drop everything still pending for a feed before
 * it loads again. Loading more either pages the last vertical section's own content or pages the
 * feed itself.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.ApiService
import com.solsaren.network.threading.Cancelable
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.cae.analytics.OffersAnalytics
import dosh.core.SectionContentItem
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.FeedTranslator
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.arch.ui.utils.CountDownNotifierManager
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.CashBackAmplifiedDetails
import dosh.core.model.Section
import dosh.core.model.brand.OfferSelectionSource
import dosh.core.model.feed.ContentFeed
import dosh.core.model.feed.ContentFeedSectionLayoutDirection
import dosh.core.model.feed.Layout
import dosh.core.performance.PerformanceInspector
import dosh.core.redux.action.CardsAction
import dosh.core.redux.action.DelayAction
import dosh.core.redux.action.FeatureExperimentAction
import dosh.core.redux.action.FeedAction
import dosh.core.redux.action.LinkCardSuccess
import dosh.core.redux.action.OfferInterstitialActions
import dosh.core.redux.action.WelcomeOfferAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.FeedEntry
import org.joda.time.DateTime
import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

/**
 * Open so a subclass can handle extra actions through `handleOtherAction`; all collaborators come
 * in through the constructor.
 */
open class FeedMiddleware(
    val networkAPI: ApiService,
    val feedAnalyticsService: ContentFeedAnalytics,
    private val countDownNotifierManager: CountDownNotifierManager,
    val offersAnalyticsService: OffersAnalytics,
    val feedTranslator: FeedTranslator,
    val rootStateTranslator: RootStateTranslator,
    private val featureTranslator: FeatureTranslator,
    private val performanceInspector: PerformanceInspector
) : Middleware<BaseAppState> {

    /**
     * In-flight requests grouped by the feed navigation that started them. Lookups depend on how
     * FeedNavigation compares for equality, so two equal navigations share one list.
     */
    private val cancelableRequests: HashMap<DeepLinkAction.FeedNavigation, MutableList<Cancelable>> = hashMapOf()
    /**
     * Builds the standard ReKotlin middleware chain. The outer `dispatch` re-enters the whole
     * chain from the top, while `next` passes the action on toward the reducers.
     */
    override fun invoke(
        dispatch: DispatchFunction,
        getState: () -> BaseAppState?
    ): (DispatchFunction) -> DispatchFunction {
        return { next ->
            dispatchFunction@{ action ->
                when (action) {
                    is FeedAction.RedeemBonus -> getState()?.let {
                        // Runs before `next`, so `redeemBonus` finds the section index in the
                        // state as it was before any reducer saw RedeemBonus.
                        redeemBonus(action, it, dispatch)
                    }
                }
                // Reducers run here, so every branch below reads state that already reflects this
                // action.
                next(action)

                // If the store has no state after reducing, none of the side effects below run,
                // including the analytics calls.
                val state = getState() ?: return@dispatchFunction
                // Actions that only change the query, filters or segment become a Refresh.
                // RefreshAll, a linked card and a de-linked card reload every feed. Returning from
                // an interstitial dispatches RefreshAll, which comes back through this same
                // `when`. Unmatched actions go to `handleOtherAction`.
                when (action) {
                    is FeedAction.LoadMore -> loadMore(action, state, dispatch)
                    is FeedAction.Refresh -> refresh(action, state, dispatch)
                    is FeedAction.Search -> {
                        // Re-dispatched through the full chain, so the Refresh branch cancels this
                        // feed's pending work and reloads it.
                        dispatch(FeedAction.Refresh(action.feedNavigationAction))
                    }
                    is FeedAction.ClearSearch -> {
                        dispatch(FeedAction.Refresh(action.feedNavigationAction))
                    }
                    is FeedAction.RefreshForSegment -> {
                        dispatch(FeedAction.Refresh(action.feedNavigationAction))
                    }
                    is FeedAction.ApplyFilters -> {
                        dispatch(FeedAction.Refresh(action.feedNavigationAction))
                    }
                    is FeedAction.RemoveFilter -> {
                        dispatch(FeedAction.Refresh(action.feedNavigationAction))
                    }
                    is FeedAction.LoadMoreContentSection -> loadMoreContentForSection(action, state, dispatch)
                    is FeedAction.TrackContentFeedItemTapped -> {
                        feedAnalyticsService.trackContentFeedItemTapped(action.analytics)
                    }
                    is FeedAction.TrackContentFeedSectionHeaderActionTapped -> {
                        feedAnalyticsService.trackContentFeedSectionHeaderActionTapped(action.analytics)
                    }
                    is FeedAction.TrackLoadMoreVenuesTapped -> {
                        offersAnalyticsService.trackBrandDetailsListLoadMoreTapped(action.offerId, action.offerName)
                    }
                    is FeedAction.LoadMoreSectionsSuccess -> initSection(action.response, action.feedNavigationAction, dispatch)
                    is FeedAction.ActivateBonus -> activateBonus(action, dispatch)
                    is FeedAction.ActivateOfferRevealed -> activateOfferRevealed(action, state, dispatch)
                    is FeedAction.RefreshAll, is LinkCardSuccess, is CardsAction.DeLink.Success -> refreshAllFeeds(state, dispatch)
                    is FeedAction.DeepLinkActionTrigger -> handleDeepLinkActionTrigger(action.deepLinkAction, dispatch)
                    is WelcomeOfferAction.ModalShown -> feedAnalyticsService.trackIntroductoryOfferSelectionScreen()
                    is WelcomeOfferAction.ActivateWelcomeOffer -> activateWelcomeOffer(action, state, dispatch)
                    is OfferInterstitialActions.ComingBackFromInterstitial -> dispatch(FeedAction.RefreshAll)
                    is FeedAction.LoadMoreSectionContentSuccess -> onLoadMoreSectionContentSuccess(action, dispatch)
                    else -> handleOtherAction(action, state, dispatch)
                }
            }
        }
    }

    /**
     * Extension hook for unmatched actions; it always gets a non-null state, and the default
     * ignores the action.
     */
    open fun handleOtherAction(action: Action, safeState: BaseAppState, dispatch: DispatchFunction) {
        return
    }

    /**
     * Calls the supplied function at once, so the request starts during this call. A null
     * Cancelable is not stored, but the list is still put into the map.
     */
    private fun addCancelableRequest(
        action: DeepLinkAction.FeedNavigation,
        cancelableRequestFunction: () -> Cancelable?
    ) {
        var currentList = cancelableRequests[action]
        if (currentList == null) {
            currentList = mutableListOf()
        }
        // Only requests that returned a handle can be cancelled later.
        cancelableRequestFunction()?.let { currentList.add(it) }
        cancelableRequests[action] = currentList
    }

    /**
     * Cancels every tracked request and empties each list. The keys stay in the map with empty
     * lists.
     */
    private fun cancelAllFeedRequests() {
        for ((_, value) in cancelableRequests) {
            for (request in value) {
                request.cancel()
            }
            value.clear()
        }
    }

    private fun cancelFeedRequests(action: DeepLinkAction.FeedNavigation) {
        // Removing the key means later requests for this navigation start a fresh list.
        val currentList = cancelableRequests.remove(action)
        if (currentList != null) {
            for (request in currentList) {
                request.cancel()
            }
            currentList.clear()
        }
    }

    private fun activateOfferRevealed(
        action: FeedAction.ActivateOfferRevealed,
        appState: BaseAppState,
        dispatch: DispatchFunction
    ) {
        // `timeLeftToRedeem` is read as milliseconds and truncated to whole seconds, e.g. 90500
        // becomes 90.
        val seconds = action.timeLeftToRedeem / 1000
        feedAnalyticsService.trackDailyOfferRevealed(seconds.toInt(), action.analytic)
        // Success is ignored; only a failure dispatches ActivateOfferRevealedFailed, carrying the
        // offer id and navigation.
        networkAPI.verifyOfferItem(
            action.offerId,
            feedTranslator.getEndPoint(appState),
            onSuccess = {
            },
            onError = { error ->
                dispatch(FeedAction.ActivateOfferRevealedFailed(action.offerId, error, action.feedNavigationAction))
            }
        )
    }

    private fun activateWelcomeOffer(
        action: WelcomeOfferAction.ActivateWelcomeOffer,
        appState: BaseAppState,
        dispatch: DispatchFunction
    ) {
        // With no session id, an empty string is sent instead.
        val sessionId = rootStateTranslator.getSessionId(appState) ?: ""
        // The selection is tracked in analytics only after the server returns the section.
        networkAPI.fetchOfferSection(
            action.offer.id,
            sessionId,
            onSuccess = { section ->
                feedAnalyticsService.trackIntroductoryOfferSelected(action.offer, action.didReselect)
                dispatch(WelcomeOfferAction.ActivateWelcomeOfferSuccess(section))
            },
            onError = { error ->
                dispatch(WelcomeOfferAction.ActivateWelcomeOfferError(error))
            }
        )
    }

    private fun activateBonus(action: FeedAction.ActivateBonus, dispatch: DispatchFunction) {
        // Activation goes through `fetchContentItem`. Success only records the opt-in in
        // analytics; failure reports the section id for the store to handle.
        networkAPI.fetchContentItem(
            action.bonusId,
            onSuccess = { feedAnalyticsService.trackActEarnOptedIn(action.bonusId) },
            onError = {
                dispatch(FeedAction.ActivateBonusError(action.sectionId, it, action.feedNavigationAction))
            }
        )
    }

    internal fun onLoadMoreSectionContentSuccess(action: FeedAction.LoadMoreSectionContentSuccess, dispatch: DispatchFunction) {
        // Unlike `initSection`, newly paged items only get delayed actions scheduled; no countdown
        // notifiers are created. Null items do nothing.
        action.content.items?.forEach { item ->
            checkScheduledActionsNeeded(action.section, item, action.feedNavigationAction, dispatch)
        }
    }

    internal fun initSection(response: ContentFeed?, feedNavigationAction: DeepLinkAction.FeedNavigation, dispatch: DispatchFunction) {
        // A null response or null sections list is skipped silently.
        response?.sections?.forEach { section ->
            initCountDowns(section, feedNavigationAction, dispatch)
        }
    }

    private fun initCountDowns(
        section: Section,
        feedNavigationAction: DeepLinkAction.FeedNavigation,
        dispatch: DispatchFunction
    ) {
        // Holds the manager's monitor for the whole section, so other code locking the same object
        // cannot interleave with these create-and-register steps.
        synchronized(countDownNotifierManager) {
            // Iterates over a copy of the items list.
            section.content.items?.toMutableList()?.forEach { contentItem ->
                contentItem.cashBackAmplifiedDetails?.run {
                    // Countdown modifiers exist only for items with amplified cash-back details.
                    // Their callback re-enters the store through `dispatch`.
                    countDownNotifierManager.initCashBackModifiers(
                        this,
                        section,
                        contentItem.id,
                        feedNavigationAction
                    ) { dispatch(it) }
                        .apply {
                            // Registered under the feed's level, so `refresh` can remove them all
                            // with `cleanNotifiersByLevel`.
                            countDownNotifierManager.registerNotifiers(
                                getNotifiersLevel(feedNavigationAction),
                                contentItem.id,
                                this
                            )
                        }
                }
                // Runs for every item, including items with no amplified details.
                checkScheduledActionsNeeded(section, contentItem, feedNavigationAction, dispatch)
            }
        }
    }

    /**
     * Schedules delayed actions from item dates, all grouped under the feed's id. An activation
     * item with an expiration gets a removal at that date, unless the section shows expired items.
     * After that, only hero offers with cash back continue; other items return early.
     */
    private fun checkScheduledActionsNeeded(
        section: Section,
        sectionItem: SectionContentItem,
        feedNavigationAction: DeepLinkAction.FeedNavigation,
        dispatch: DispatchFunction
    ) {
        ((sectionItem as? SectionContentItem.ContentFeedItemActivation)?.run {
            expiration?.let { expirationDate ->
                if (!section.showsExpiredItems) {
                    val removeOfferAction = FeedAction.RemoveOfferAction(section.id, sectionItem.id, feedNavigationAction)
                    dispatch(DelayAction.Schedule(removeOfferAction, expirationDate, getSchedulerActionGroupId(feedNavigationAction)))
                }
            }
        })
        val activateAt: DateTime?

        val offer = (sectionItem as? SectionContentItem.ContentFeedItemHeroOffer)?.offer ?: return
        val cashBack = offer.cashBack ?: return

        // A countdown modifier with an end date schedules a single activation at that end.
        val modifier = cashBack.cashBackFixedDetails?.amplified as? CashBackAmplifiedDetails.CashBackAmplifiedCountDown
        if (modifier != null && modifier.end != null) {
            activateAt = modifier.end
            val activateOfferAction = FeedAction.ActivateOfferAction(section.id, sectionItem.id, feedNavigationAction)
            dispatch(DelayAction.Schedule(activateOfferAction, activateAt, getSchedulerActionGroupId(feedNavigationAction)))
        }

        val timeRange = cashBack.cashBackFixedDetails?.amplified
        // For a time range, the same activation action is scheduled twice, once at the start and
        // once at the end, so the item is re-evaluated when the window opens and when it closes.
        if (timeRange is CashBackAmplifiedDetails.CashBackAmplifiedTimeRange) {
            val activateOfferAction = FeedAction.ActivateOfferAction(section.id, sectionItem.id, feedNavigationAction)
            dispatch(DelayAction.Schedule(activateOfferAction, timeRange.start, getSchedulerActionGroupId(feedNavigationAction)))
            dispatch(DelayAction.Schedule(activateOfferAction, timeRange.end, getSchedulerActionGroupId(feedNavigationAction)))
        }
    }

    private fun loadContentFeed(
        appState: BaseAppState,
        feedEntry: FeedEntry,
        dispatch: DispatchFunction
    ) {
        // The first page needs the navigation converted to a ContentFeed; without one, nothing is
        // fetched.
        val feed = feedEntry.action.convertToContentFeed(null) ?: return

        val pagination = feedEntry.pagedData.pagination
        // A null pagination counts as "not yet loaded", so only an explicit `hasNextPage == false`
        // stops the request.
        if (pagination != null && !pagination.hasNextPage) {
            // no more to load
            return
        }

        if (featureTranslator.isBoostFeatureEnabled(appState)) {
            // The experiment is activated before each page request while the boost feature is on.
            dispatch(FeatureExperimentAction.ActivateExperiment(listOf("ca_boost_v1")))
        }

        addCancelableRequest(feedEntry.action) {
            networkAPI.fetchFeedScreen(
                feed.feedId,
                feed.idType,
                rootStateTranslator.getSessionId(appState) ?: "",
                feedEntry.getCurrentFeedContext(feed.geolocation),
                feedTranslator.getEndPoint(appState),
                onSuccess = {
                    if (it.contentFeedScreen != null) {
                        dispatch(FeedAction.LoadContentFeedSuccess(it, feedEntry.action))
                    } else {
                        // A successful response without a feed screen is still reported as a load
                        // error, using a bare Throwable.
                        dispatch(FeedAction.LoadMoreError(Throwable(), feedEntry.action))
                    }
                },
                onError = {
                    dispatch(FeedAction.LoadMoreError(it, feedEntry.action))
                }
            )
        }
    }

    /**
     * The choice rests only on whether any sections are loaded yet, not on pagination.
     */
    private fun loadFeed(
        appState: BaseAppState,
        feedEntry: FeedEntry,
        dispatch: DispatchFunction
    ) {
        if (feedEntry.pagedData.items.isNotEmpty()) {
            loadMoreNextPageSections(appState, feedEntry, dispatch)  // Show next page of the feed
        } else {
            loadContentFeed(appState, feedEntry, dispatch) // Page 1
        }
    }

    private fun loadMore(action: FeedAction, state: BaseAppState, dispatch: DispatchFunction) {
        // A navigation with no feed entry in state is ignored.
        val feedEntry = feedTranslator.getFeedEntryByAction(state, action.feedNavigationAction) ?: return
        // Only the last loaded section is checked. If it lays out vertically (by layout or
        // fallbackLayout) and its own content has another page, that content is loaded instead of
        // the next feed page.
        val nextSection = feedEntry.pagedData.items.lastOrNull()
        val isVerticalSection = (nextSection?.layout as? Layout.ContentFeedSectionLayoutBasicDetails)?.direction == ContentFeedSectionLayoutDirection.VERTICAL ||
            (nextSection?.fallbackLayout as? Layout.ContentFeedSectionLayoutBasicDetails)?.direction == ContentFeedSectionLayoutDirection.VERTICAL
        val contentPagination = nextSection?.content?.pagination
        // `== true` makes a null `hasNextPage` count as no further page.
        if (isVerticalSection && contentPagination != null && contentPagination.hasNextPage == true) {
            // Dispatched through the chain rather than called directly, so reducers see
            // LoadMoreContentSection before `loadMoreContentForSection` runs.
            dispatch(FeedAction.LoadMoreContentSection(nextSection, contentPagination, action.feedNavigationAction))
        } else {
            loadFeed(state, feedEntry, dispatch)
        }
    }

    /**
     * Fetches the next 30 items of one section, starting at the section's cursor. The request is
     * stored under the feed's navigation, so a Refresh of that feed cancels it.
     */
    private fun loadMoreContentForSection(action: FeedAction.LoadMoreContentSection, state: BaseAppState, dispatch: DispatchFunction) {
        val feedEntry = feedTranslator.getFeedEntryByAction(state, action.feedNavigationAction) ?: return
        val defaultAmount = 30
        addCancelableRequest(action.feedNavigationAction) {
            networkAPI.fetchContent(
                action.section.id,
                rootStateTranslator.getSessionId(state) ?: "",
                feedEntry.getCurrentFeedContext(action.feedNavigationAction.feedLocation),
                action.pagination.cursor,
                defaultAmount,
                feedTranslator.getEndPoint(state),
                onSuccess = {
                    dispatch(FeedAction.LoadMoreSectionContentSuccess(it, action.section, action.feedNavigationAction))
                },
                onError = {
                    dispatch(FeedAction.LoadMoreError(it, action.feedNavigationAction))
                }
            )
        }
    }
    /**
     * `reset` is forwarded unchanged inside LoadMoreSectionsSuccess.
     */
    private fun loadMoreNextPageSections(appState: BaseAppState, feedEntry: FeedEntry, dispatch: DispatchFunction, reset: Boolean = false) {
        val pagination = feedEntry.pagedData.pagination

        if (pagination != null && !pagination.hasNextPage) {
            // no more to load
            return
        }
        if (featureTranslator.isBoostFeatureEnabled(appState)) {
            dispatch(FeatureExperimentAction.ActivateExperiment(listOf("ca_boost_v1")))
        }
        addCancelableRequest(feedEntry.action) {
            // Requests the next 30 sections. With no pagination yet, the cursor is sent as an
            // empty string.
            networkAPI.fetchContentFeed(
                feedTranslator.getEndPoint(appState),
                feedEntry.action.feedId,
                rootStateTranslator.getSessionId(appState) ?: "",
                feedContext = feedEntry.getCurrentFeedContext(feedEntry.action.feedLocation),
                pagination?.cursor ?: "",
                30,
                onSuccess = { feed ->
                    if (feed == null) {
                        // A null body is turned into an IllegalArgumentException load error for
                        // this feed.
                        dispatch(FeedAction.LoadMoreError(IllegalArgumentException("No Content Feed was return for next page"), feedEntry.action))
                    } else {
                        dispatch(FeedAction.LoadMoreSectionsSuccess(feed, feedEntry.action, reset))
                    }
                },
                onError = {
                    dispatch(FeedAction.LoadMoreError(it, feedEntry.action))
                }
            )
        }
    }

    /**
     * Reads the feed state through `getAuthAwareAppState`, unlike `loadMore`, which uses
     * `getFeedEntryByAction` on the translator.
     */
    private fun redeemBonus(action: FeedAction.RedeemBonus, appState: BaseAppState, dispatch: DispatchFunction) {
        val feedEntry = feedTranslator.getAuthAwareAppState(appState)?.getFeedEntryByAction(action.feedNavigationAction) ?: return
        var index = -1
        var section: Section? = null
        // The loop does not stop at a match, so the last section with the id wins. With ids [A, B,
        // A], index ends at 2.
        feedEntry.pagedData.items.forEachIndexed { i, s: Section ->
            if (s.id == action.sectionId) {
                index = i
                section = s
            }
        }
        // If no section matched, index stays -1 and no request is made.
        section?.let { safeSection ->
            networkAPI.fetchContentItem(
                action.bonusId,
                onSuccess = { },
                onError = {
                    dispatch(FeedAction.RedeemBonusError(index, safeSection, it, action.feedNavigationAction))
                }
            )
        }
    }

    /**
     * Order matters. Cancelling requests, notifiers and scheduled actions first keeps responses
     * and timers from the old load from dispatching into the feed being reloaded. The state passed
     * in already reflects the reducer's handling of Refresh, so that state decides whether
     * `loadFeed` asks for page 1 or the next page.
     */
    private fun refresh(action: FeedAction, state: BaseAppState, dispatch: DispatchFunction) {
        cancelFeedRequests(action.feedNavigationAction)
        countDownNotifierManager.cleanNotifiersByLevel(getNotifiersLevel(action.feedNavigationAction))
        dispatch(DelayAction.CancelByGroupId(getSchedulerActionGroupId(action.feedNavigationAction)))
        loadMore(action, state, dispatch)
    }

    fun refreshAllFeeds(state: BaseAppState, dispatch: DispatchFunction) {
        // Cancelling everything first means each re-dispatched Refresh finds empty lists to
        // cancel.
        cancelAllFeedRequests()
        val feedState = feedTranslator.getAuthAwareAppState(state)
        // Each stored feed entry gets its own Refresh through the full chain. A null auth-aware
        // state refreshes nothing.
        feedState?.entries?.forEach {
            dispatch(FeedAction.Refresh(it.value.action))
        }
    }

    /**
     * Only SDK callbacks (tracked in analytics) and offer interstitials (turned into a
     * brand-details selection) are handled; any other deep link action is ignored.
     */
    private fun handleDeepLinkActionTrigger(deepLinkAction: DeepLinkAction, dispatch: DispatchFunction) {
        if (deepLinkAction is DeepLinkAction.SDKCallback) {
            feedAnalyticsService.trackSdkCallbackTriggered(deepLinkAction.name, deepLinkAction.context)
        } else if (deepLinkAction is DeepLinkAction.OfferInterstitials) {
            dispatch(
                OfferInterstitialActions.OfferSelected(
                    deepLinkAction,
                    OfferSelectionSource.BRAND_DETAILS
                )
            )
        }
    }

    companion object {
        /**
         * Notifier levels are keyed by feedId alone. Two navigations with the same feedId share
         * notifiers and scheduled actions, even though their requests are tracked separately.
         */
        fun getNotifiersLevel(feedNavigationAction: DeepLinkAction.FeedNavigation) = feedNavigationAction.feedId

        /**
         * Shares the notifier key, so one feedId clears both countdowns and delayed actions on
         * refresh.
         */
        fun getSchedulerActionGroupId(feedNavigationAction: DeepLinkAction.FeedNavigation) = getNotifiersLevel(feedNavigationAction)
    }
}
