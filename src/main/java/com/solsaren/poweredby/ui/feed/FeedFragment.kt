/*
 * Hosts a paged offer feed with an inline header list above it, and turns taps from both adapters
 * into view model calls, analytics and deep-link navigation. Arguments from buildArguments set the
 * feed action, the paddings, pull-to-refresh and the action card. onCreate starts the feed and
 * favorites view models with that action. onViewCreated then wires LiveData observers and builds
 * the adapters, impression trackers, refresh control and paging hook. Results come back through
 * observers bound to the view lifecycle, both from this feed's view model and from activity-shared
 * view models for bonuses, favorites, sharing and search events. Scroll positions are copied into
 * the view model on stop and handed to the next FeedAdapter when the views are rebuilt.
 */
package com.solsaren.poweredby.ui.feed

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solsaren.poweredby.R
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.EndLessRecyclerView
import com.solsaren.poweredby.ui.common.brandmap.BrandClusterItem
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.common.extensions.withViews
import com.solsaren.poweredby.ui.common.modals.ErrorAlertData
import com.solsaren.poweredby.ui.favorites.FavoritesViewModel
import com.solsaren.poweredby.ui.feed.inline.InlineHeaderFeedAdapter
import com.solsaren.poweredby.ui.feed.inline.InlineHeaderImpressionExtractor
import com.solsaren.poweredby.ui.feed.inline.InlineHeaderShadowScrollListener
import com.solsaren.poweredby.ui.feed.navigation.FeedNavigationEvent
import com.solsaren.poweredby.ui.feed.navigation.FeedNavigationViewModel
import com.solsaren.poweredby.ui.feed.search.SearchAnimatorHelper
import com.solsaren.poweredby.ui.feed.share.OfferSharingViewModel
import com.solsaren.poweredby.ui.feed.viewholders.bonus.BonusViewModel
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerManager
import com.solsaren.poweredby.ui.tracking.ImpressionTrackerManagerFactory
import com.solsaren.poweredby.ui.tracking.ImpressionViewTrackerFactory
import com.solsaren.poweredby.ui.utils.PendingTaskManager
import com.google.maps.android.clustering.Cluster
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.cae.event.ImpressionMetadata
import dosh.core.SectionContentItem
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.UrlAction
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.Bonus
import dosh.core.model.feed.ContentFeedFilterBar
import dosh.core.model.offers.OfferSharingSource
import dosh.core.model.offers.OfferSharingState
import dosh.core.performance.PerformanceInspector
import dosh.core.redux.DoshAction
import dosh.core.redux.action.FavoriteAction
import dosh.core.utils.noOp
import auth.errors.ErrorMessageResolver

class FeedFragment(
    private val viewModelFactory: ViewModelProvider.Factory,
    private val feedAnalyticsService: ContentFeedAnalytics,
    private val impressionTrackerManagerFactory: ImpressionTrackerManagerFactory,
    private val performanceInspector: PerformanceInspector
) : Fragment(R.layout.fragment_feed),
    FeedListener {

    /**
     * Owned by this fragment and keyed by the feed action's raw action, so it is first read
     * through feedAction and needs the arguments to be set.
     */
    internal val viewModel: FeedViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(feedAction.rawAction, FeedViewModel::class.java)
    }
    private val feedNavigationViewModel: FeedNavigationViewModel by activityViewModels()

    /**
     * Throws IllegalStateException with this message when the arguments lack the action;
     * buildArguments always stores it under OFFER_FEED_ACTION.
     */
    private val feedAction: DeepLinkAction.FeedNavigation by lazy {
        checkNotNull(
            arguments?.getParcelable(
                OFFER_FEED_ACTION
            )
        ) { "FeedFragment requires a feed action" }
    }

    // Shared view models
    private val bonusViewModel: BonusViewModel by activityViewModels()
    /**
     * Favorites and sharing are built with the injected factory and scoped to the activity, so
     * other screens see the same instances; bonus and feed navigation use the default activity
     * factory.
     */
    private val favoritesViewModel: FavoritesViewModel by activityViewModels{viewModelFactory}
    private val offerSharingViewModel: OfferSharingViewModel by activityViewModels { viewModelFactory }

    /**
     * Both managers are created in setupViews and stay null until the view exists, which is why
     * the pause and resume forwarding uses safe calls.
     */
    private var feedImpressionManager: ImpressionTrackerManager? = null
    private var inlineHeaderImpressionManager: ImpressionTrackerManager? = null
    internal var inlineHeaderAdapter: InlineHeaderFeedAdapter? = null
    internal var feedAdapter: FeedAdapter? = null

    /**
     * When arguments exist but lack a key, getInt gives 0 and getBoolean gives false; the
     * fallbacks on the right apply only when there are no arguments at all.
     */
    private val staticPaddingTop: Int by lazy {
        arguments?.getInt(ARG_PADDING_TOP) ?: TOP_OF_FEED
    }
    private val staticBottomPadding: Int by lazy {
        arguments?.getInt(BOTTOM_PADDING) ?: 0
    }
    private val pullToRefresh: Boolean by lazy {
        arguments?.getBoolean(PULL_TO_REFRESH) ?: true
    }
    private val showActionCard: Boolean by lazy {
        arguments?.getBoolean(SHOW_ACTION_CARD) ?: true
    }
    /**
     * Set from staticPaddingTop in onViewCreated and reused by updateFeedBottomPadding, so
     * changing the bottom padding keeps the top padding as it was.
     */
    private var topPadding: Int = 0

    /**
     * Holds animators started by animateFeedContent so that onDestroyView can cancel any still
     * running.
     */
    internal val pendingTaskManager = PendingTaskManager()
    internal var inlineHeaderShadowScrollListener: InlineHeaderShadowScrollListener? = null

    private val loadingObserver = LoadingObserver(this)
    private val feedErrorObserver = FeedErrorObserver(this)
    private val emptyFeedStatusObserver = EmptyFeedStatusObserver(this)
    /**
     * A start-award bonus is first reported as started; every emission is then tracked as a
     * details tap, and the alert's action button deep link is followed only if each step of that
     * chain is non-null.
     */
    private val bonusObserver = Observer<Pair<String, SectionContentItem.ContentFeedItemBonus>> { (sectionId, bonusItem) ->
            if (bonusItem.bonus is Bonus.ContentFeedItemBonusAwardStart) {
                viewModel.onStartBonusClicked(sectionId, bonusItem)
            }
            feedAnalyticsService.trackBonusDetailsButtonTapped(bonusItem)
            handleDeepLink(bonusItem.bonus?.metadata?.alert?.actionButton?.action)
    }
    /**
     * A share the store has initialised opens the system share sheet with the item's share text,
     * and the store's share is then reset.
     */
    private val offerSharingObserver = Observer<Pair<OfferSharingSource?, OfferSharingState?>> { (source, state) ->
        if (state == OfferSharingState.INITIALIZED && source is OfferSharingSource.Offers) {
            // A plain-text send intent carrying the item's share picker text, wrapped in a chooser
            // with no title.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, source.offerShareItem.sharePickerText)
            startActivity(Intent.createChooser(send, null))
            // Completion is reported right after the chooser is launched, not when the user picks
            // a target.
            offerSharingViewModel.onShareCompleted()
        }
    }
    private val feedObserver = FeedObserver(this)
    private val inlineHeaderObserver = InlineHeaderObserver(this)
    private val resetScrollPositionObserver = ResetScrollPositionObserver(this)
    private val bonusEducationModalObserver = BonusEducationModalObserver
    /**
     * Null emissions are ignored; a non-null error is shown as a modal and then reported as
     * handled to the view model.
     */
    private val errorObserver = Observer<Throwable> { error: Throwable? ->
        error?.let {
            error.showErrorOnModal()
            viewModel.onErrorHandled()
        }
    }
    private val actionCardViewModelObserver = ActionCardViewModelObserver(this)
    /**
     * Search opening and closing both animate the adapter's search flow and fade the feed root;
     * any other navigation event does nothing here.
     */
    private val feedEventObserver = Observer<FeedNavigationEvent> { event ->
        when (event) {
            FeedNavigationEvent.SEARCH_DISPLAYED -> {
                feedAdapter?.animateSearchFlow(true)
                animateFeedContent(true)
            }
            FeedNavigationEvent.SEARCH_CLOSED -> {
                feedAdapter?.animateSearchFlow(false)
                animateFeedContent(false)
            }
            else -> noOp()
        }
    }

    companion object {
        private const val ARG_PADDING_TOP = "padding-top"
        private const val OFFER_FEED_ACTION = "offer-feed-action"
        private const val BOTTOM_PADDING = "bottom-padding"
        private const val PULL_TO_REFRESH = "pull-to-refresh"
        private const val SHOW_ACTION_CARD = "show-action-card"
        private const val TOP_OF_FEED = 0
        val PADDING_BOTTOM_EXTRA = 30.dp
        /**
         * Each key written here is read back by one of the lazy properties above; for example,
         * allowPullToRefresh = false leaves the swipe layout disabled in setupViews.
         */
        fun buildArguments(
            feedNavigationAction: DeepLinkAction.FeedNavigation,
            paddingTop: Int = 0,
            bottomPadding: Int = 0,
            allowPullToRefresh: Boolean = true,
            showActionCard: Boolean = true
        ): Bundle {
            return Bundle().apply {
                putParcelable(OFFER_FEED_ACTION, feedNavigationAction)
                putInt(ARG_PADDING_TOP, paddingTop)
                putInt(BOTTOM_PADDING, bottomPadding)
                putBoolean(PULL_TO_REFRESH, allowPullToRefresh)
                putBoolean(SHOW_ACTION_CARD, showActionCard)
            }
        }
    }

    /**
     * Height of the Error/Empty/Loading view; applied to that view when set.
     */
    var preferredErrorEmptyLoadingHeight: Int = 0
        set(value) {
            // Before the view exists only the field changes; afterwards the height of the error,
            // empty and loading layout is set in place.
            field = value
            view?.findViewById<ConstraintLayout?>(R.id.errorEmptyLoadingLayout)?.apply {
                layoutParams?.height = value
            }
        }

    private fun handleDeepLinkAction(action: UrlAction) {
        // The view model is told of the original deep link before any copy is made.
        viewModel.onDeepLinkActionTriggered(action.deepLinkAction)
        // Search, map and search edit deep links carry this feed's navigation action along.
        val deepLinkAction = when (val deepLinkAction = action.deepLinkAction) {
            is DeepLinkAction.OffersSearch -> deepLinkAction.copy(parentFeed = feedAction)
            is DeepLinkAction.OffersMap -> deepLinkAction.copy(parentFeed = feedAction)
            is DeepLinkAction.SearchEdit -> deepLinkAction.copy(parentFeed = feedAction)
            else -> deepLinkAction
        }
        // Navigation is skipped when no NavigationManager instance is set; the URL action is
        // copied with only its deep link replaced.
        NavigationManager.instance?.navigate(Destination.DeepLink(action.copy(deepLinkAction = deepLinkAction)))
    }

    private fun handleDeepLink(action: UrlAction?) {
        // Null actions are dropped silently, so every listener that passes a nullable action can
        // call this directly.
        action?.let {
            handleDeepLinkAction(action)
        }
    }

    internal fun refresh() {
        // The view model state is reset before the adapter is emptied, then the endless list's
        // paging state is reset and the refresh spinner is stopped.
        viewModel.reset()
        feedAdapter?.clear()
        withViews {
            findViewById<EndLessRecyclerView>(R.id.feedRecyclerView).reset()
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }
    }

    private fun Throwable.showErrorOnModal() {
        val alertData = ErrorAlertData(
            true,
            title = null,
            message = context?.let { ctx -> ErrorMessageResolver.toUserMessage(ctx, this) } ?: "",
            imageResId = R.drawable.ic_error,
            imageUrl = null,
            primaryButtonText = getString(R.string.dosh_ok),
            null
        )
        NavigationManager.instance?.navigate(Destination.ErrorModal(alertData))
    }

    private fun setupObservers() {
        with(viewModel) {
            // Every observer is bound to viewLifecycleOwner, so it is removed when the view is
            // destroyed and added again on the next onViewCreated.
            getInlineLoadingLiveData().observe(viewLifecycleOwner, loadingObserver)
            getErrorLiveData().observe(viewLifecycleOwner, errorObserver)
            getFeedErrorLiveData().observe(viewLifecycleOwner, feedErrorObserver)
            getResetScrollPositionLiveData().observe(viewLifecycleOwner, resetScrollPositionObserver)
            getFeedLiveData().observe(viewLifecycleOwner, feedObserver)
            getInlineHeaderLiveData().observe(viewLifecycleOwner, inlineHeaderObserver)
            getErrorLiveData().observe(viewLifecycleOwner, errorObserver)
            getEmptyFeedStatusLiveData().observe(
                viewLifecycleOwner,
                emptyFeedStatusObserver
            )
            getActionCardLiveData().observe(viewLifecycleOwner, actionCardViewModelObserver)
            getShowBoostModalLiveData().observe(viewLifecycleOwner, bonusEducationModalObserver)
        }
        bonusViewModel.bonusLiveData.observe(viewLifecycleOwner, bonusObserver)
        offerSharingViewModel.offerSharingLiveData.observe(viewLifecycleOwner, offerSharingObserver)
        feedNavigationViewModel.eventLiveData.observe(viewLifecycleOwner, feedEventObserver)
    }

    // <editor-fold desc="FeedListener">
    override fun activateProductOffer(offerItemActivationDetails: OfferItemActivationDetails) {
        // Each FeedListener method below forwards an adapter event to a view model, to navigation,
        // or to both.
        viewModel.activateProductOffer(offerItemActivationDetails)
    }

    override fun displayOfferMoreInfo(item: SectionContentItem.ContentFeedItemInlineOffer) {
        viewModel.onDisplayOfferMoreInfo(item.moreInfo)
        // The more-info tap is reported to the view model before the restrictions screen opens for
        // the item.
        NavigationManager.instance?.navigate(Destination.OfferRestrictions(item))
    }

    override fun onActionEmitted(action: DoshAction, analytics: List<Analytic>?) {
        viewModel.onActionEmitted(action)
    }

    override fun onBoost(offerItemActivationDetails: OfferItemActivationDetails) {
        viewModel.onBoost(offerItemActivationDetails)
    }

    override fun onClearSearch() {
        viewModel.clearSearch()
    }

    override fun onDeepLinkAction(action: UrlAction?) {
        handleDeepLink(action)
    }

    override fun onFavoriteSelected(brandId: String, brandName: String) {
        // The favorite source is always FAVORITES_LIST, whatever part of the feed the heart was
        // tapped in.
        favoritesViewModel.onHeartSelected(FavoriteAction.BrandFavoritedSource.FAVORITES_LIST, brandId, brandName)
    }

    override fun onFeedItemActionClicked(action: UrlAction?, analytics: List<Analytic>?) {
        // Analytics are reported even when the action is null and no navigation follows.
        viewModel.onFeedItemClicked(analytics)
        handleDeepLink(action)
    }

    override fun onFeedItemRevealed(offerId: String, timeLeftToRedeem: Long, analytic: List<Analytic>?) {
        viewModel.onFeedItemRevealed(offerId, timeLeftToRedeem, analytic)
    }

    override fun onFeedSectionExpired(sectionId: String) {
        viewModel.removeSection(sectionId)
    }

    override fun onFilterBarButtonClicked(filters: List<ContentFeedFilterBar.Selector>) {
        viewModel.onFilterBarButtonClicked()
        // The filter screen receives this feed's deep link action together with the current
        // selectors.
        NavigationManager.instance?.navigate(Destination.FeedFilter(filters = filters, feedDeepLinkAction = feedAction))
    }

    override fun onFilterBarRemoveButtonClicked(selectorId: String, optionId: String) {
        viewModel.onFilterBarRemoveButtonClicked(selectorId, optionId)
    }

    override fun onHeaderActionClicked(action: UrlAction, analytics: List<Analytic>?) {
        viewModel.onHeaderActionClicked(analytics)
        handleDeepLink(action)
    }

    override fun onItemClicked(wrapperItem: FeedItemWrapper) {
        super.onItemClicked(wrapperItem)
    }

    override fun onMapMarkersReady(clusters: Set<Cluster<out BrandClusterItem>>) {
        viewModel.sendMapOfferViewedAnalytics(clusters)
    }

    override fun onPause() {
        super.onPause()
        // Impression tracking is paused and resumed with the fragment, so content counts as seen
        // only while the fragment is resumed.
        feedImpressionManager?.onPause()
        inlineHeaderImpressionManager?.onPause()
    }

    override fun onResume() {
        super.onResume()
        feedImpressionManager?.onResume()
        inlineHeaderImpressionManager?.onResume()
    }

    override fun onSegmentControlClicked(segmentId: String) {
        viewModel.onSegmentControlClicked(segmentId)
        // Switching segments also fades out the inline header shadow.
        inlineHeaderShadowScrollListener?.fadeOut()
    }

    override fun onShareClicked(offerShareItem: SectionContentItem.ContentFeedItemOfferShare) {
        offerSharingViewModel.onShareClickedFromFeed(offerShareItem)
    }

    override fun onVisibleContentChanged(impressions: List<ImpressionMetadata>) {
        feedImpressionManager?.onVisibleContentChanged(impressions)
    }

    override fun onWelcomeOfferURLClicked(url: String) {
        // The view model turns the URL into a deep link; welcome offer taps are tracked.
        val action = viewModel.convertURLToDeepLinkAction(url)
        // A null conversion makes handleDeepLink a no-op, so an unrecognised URL neither tracks
        // nor navigates; a URL that converts to WelcomeOffer is tracked and then navigated.
        if (action is DeepLinkAction.WelcomeOffer) {
            feedAnalyticsService.trackChangeIntroductoryOfferTapped()
        }

        handleDeepLink(action?.let { UrlAction(it, null) })
    }

    override fun removeProgramEducationItemLocally(sectionId: String, itemId: String?) {
        viewModel.removeItemInSection(sectionId, itemId)
    }

    override fun requestLocationPermission() {
        // Permission requests use the same deep link path as other taps, so the view model is also
        // told of the LocationPermission action.
        handleDeepLink(UrlAction(DeepLinkAction.LocationPermission, null))
    }

    override fun showBonus(sectionId: String, item: SectionContentItem.ContentFeedItemBonus) {
        val alert = item.bonus?.metadata?.alert
        // Items whose bonus has no alert do nothing at all: no analytics and no modal.
        if (alert != null) {
            feedAnalyticsService.trackBonusDetailsTapped(item)
            if (item.bonus is Bonus.ContentFeedItemBonusAwardReward) {
                // Reward bonuses are reported to the view model before the modal opens.
                viewModel.onRewardBonusClicked(sectionId, item)
            }
            NavigationManager.instance?.navigate(Destination.BonusModal(sectionId, item))
        }
    }
    // </editor-fold>

    private fun loadNextPage() {
        // Called by the recycler's lower-bound listener set in setupEventListeners when scrolling
        // reaches the end of the loaded items.
        viewModel.loadNextPage()
    }

    override fun onDestroyView() {
        // The shadow listener is released and pending animators are cancelled before the views are
        // torn down by super.
        inlineHeaderShadowScrollListener?.onViewDestroyed()
        pendingTaskManager.cancelPendingTasks()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        feedAdapter?.onStart()
    }

    override fun onStop() {
        super.onStop()
        feedAdapter?.onStop()
        // The adapter's positions are saved into the view model so that setupViews can pass them
        // to the new FeedAdapter after the view is recreated.
        feedAdapter?.scrollingPositionMap?.let {
            viewModel.scrollingPositionMap = it
        }
    }
    private fun setupViews() = withViews { val view = this
        with(view) {
            // Any adapter left on the feed list is detached before the new ones are created.
            findViewById<EndLessRecyclerView>(R.id.feedRecyclerView).adapter = null

            inlineHeaderAdapter = InlineHeaderFeedAdapter(
                context,
                this@FeedFragment
            ).also {
                findViewById<RecyclerView>(R.id.inlineHeaderRecyclerView).adapter = it
            }

            inlineHeaderShadowScrollListener = InlineHeaderShadowScrollListener(
                findViewById<View>(R.id.inlineHeaderShadow),
                findViewById<EndLessRecyclerView>(R.id.feedRecyclerView)
            )

            // Both adapters must be assigned before the impression managers below are built,
            // because those managers dereference them with !!.
            feedAdapter = FeedAdapter(context, this@FeedFragment, viewModel.scrollingPositionMap).also {
                findViewById<EndLessRecyclerView>(R.id.feedRecyclerView).adapter = it
            }

            inlineHeaderImpressionManager = impressionTrackerManagerFactory.getImpressionTrackerManager(
                ImpressionViewTrackerFactory.getImpressionViewTracker(findViewById<RecyclerView>(R.id.inlineHeaderRecyclerView),
                    InlineHeaderImpressionExtractor(findViewById<RecyclerView>(R.id.inlineHeaderRecyclerView), inlineHeaderAdapter!!))
            )

            feedImpressionManager = impressionTrackerManagerFactory.getImpressionTrackerManager(
                ImpressionViewTrackerFactory.getImpressionViewTracker(findViewById<EndLessRecyclerView>(R.id.feedRecyclerView),
                    FeedImpressionExtractor(findViewById<EndLessRecyclerView>(R.id.feedRecyclerView), feedAdapter!!))
            )

            // The view model builds the feed once the list's bounds are measured.
            FeedMeasurementHelper(findViewById(R.id.feedRecyclerView), callback = viewModel::updateFeedViewBounds)

            findViewById<EndLessRecyclerView>(R.id.feedRecyclerView).run {
                // The empty view and the swipe layout are handed to the endless list, so it can
                // show the empty state and manage the refresh control.
                emptyView = view.findViewById(R.id.constempty)
                // Pull-to-refresh runs a full refresh.
                swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
                    // With pull-to-refresh disabled the swipe gesture is off, but refresh can
                    // still be triggered from code, for example by the onCreate callback.
                    isEnabled = pullToRefresh
                    setOnRefreshListener {
                        this@FeedFragment.refresh()
                    }
                }
            }

            findViewById<EndLessRecyclerView>(R.id.feedRecyclerView).apply {
                // Uses a 600 ms duration for added items.
                itemAnimator = NoChangeAnimationItemAnimator()
                    .apply { addDuration = 600 }
            }

            // Start listening scrolls
            findViewById<EndLessRecyclerView>(R.id.feedRecyclerView).setScrollCallback(performanceInspector.scrollCallback)
        }
    }

    private fun setupEventListeners() = withViews {
        // Reaching the list's lower bound triggers loadNextPage, which asks the view model for the
        // next page.
        findViewById<EndLessRecyclerView>(R.id.feedRecyclerView).setLowerBoundListener(::loadNextPage)
    }

    // <editor-fold desc="Animation Helpers">
    /**
     * Fades the feed content in or out while search is shown or closed.
     */
    private fun animateFeedContent(exit: Boolean) = withViews {
        // Passing exit = true fades the root out as search opens and false fades it back in over
        // 300 ms; the set is registered so that onDestroyView can cancel it midway.
        pendingTaskManager.addPendingAnimator(AnimatorSet().apply {
            playTogether(listOf(contentAnimator(exit)))
            duration = 300
            start()
        })
    }

    private fun contentAnimator(exit: Boolean): Animator =
        SearchAnimatorHelper.createAlphaAnimator(requireView().findViewById<ConstraintLayout>(R.id.feedRootView), exit)
    // </editor-fold>

    fun updateFeedBottomPadding(bottomPadding: Int) = withViews {
        // The bottom padding adds the static bottom padding from the arguments, for example 50 +
        // 20 = 70, while the top stays at topPadding.
        findViewById<EndLessRecyclerView>(R.id.feedRecyclerView).apply {
            setPadding(
                this.paddingLeft,
                topPadding,
                this.paddingRight,
                bottomPadding + staticBottomPadding
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // topPadding must be set before any caller of updateFeedBottomPadding reuses it.
        topPadding = staticPaddingTop
        // Observers are attached before the adapters exist; LiveData delivers values only once the
        // view lifecycle reaches STARTED, and by then setupViews has created the adapters.
        setupObservers()
        setupViews()
        setupEventListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback refreshes the feed only after the view model reports that authentication
        // has been determined; reading feedAction here requires the arguments to be present.
        viewModel.onStart(feedAction, showActionCard) {
            // Refresh the feed once authentication has been determined.
            if (viewModel.hasAuthenticationBeenDetermined()) {
                refresh()
            }
        }
        // Favorites are started with the same feed action as the feed view model.
        favoritesViewModel.onStart(feedAction)
    }
}
