/*
 * Turns the feed entry held in a redux-style store into the rows a content feed screen shows, and
 * sends user actions on that feed back to the store. The store calls newState on every state
 * change. newState packs the entry for the current navigation action into an AppStateInput and
 * pushes it into a subject, which is combined with the latest view bounds from
 * updateFeedViewBounds. On the computation scheduler each section becomes FeedItemWrapper rows,
 * and the rows, inline header and loading mode are posted to LiveData on the main scheduler.
 * Nothing is published until onStart has set the navigation action and at least one bounds value
 * has arrived. Click handlers dispatch feed, boost or analytics actions keyed by that same
 * navigation action.
 */
package com.solsaren.poweredby.ui.feed

import android.app.Application
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.maps.android.clustering.Cluster
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.common.brandmap.BrandClusterItem
import com.solsaren.poweredby.ui.common.brandmap.BrandMapUtils
import com.solsaren.poweredby.ui.common.brandmap.BrandMapUtils.generateClusters
import com.solsaren.poweredby.ui.common.brandmap.BrandStoreItem
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.feed.viewholders.featured.FeaturedItemWrapper
import com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer.WelcomeOfferUiModel
import com.solsaren.poweredby.ui.utils.SingleLiveEvent
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.cae.analytics.OffersAnalytics
import dosh.core.Location
import dosh.core.SectionContentItem
import dosh.core.arch.redux.translator.BoostTranslator
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.FeedTranslator
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.arch.utils.LocationUtils
import dosh.core.deeplink.DeepLinkAction
import dosh.core.deeplink.DeepLinkManager
import dosh.core.exceptions.FeedLoadException
import dosh.core.exceptions.NotAuthorizedException
import dosh.core.extensions.update
import dosh.core.model.Image
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.OfferMoreInfo
import dosh.core.model.Section
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.ContentFeedItemBonusState
import dosh.core.model.feed.FeedContext
import dosh.core.model.feed.FloatingActionCard
import dosh.core.model.feed.InlineHeaderItem
import dosh.core.model.feed.InlineHeaderScrollEffect
import dosh.core.redux.DoshAction
import dosh.core.redux.action.BoostAction
import dosh.core.redux.action.FeedAction
import dosh.core.redux.action.UrlAnalyticsAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.utils.noOp
import auth.errors.ErrorMessageResolver
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subjects.BehaviorSubject

/**
 * A view model that is also a store subscriber. The computation scheduler does the row mapping and
 * map analytics, and the main scheduler receives the results for LiveData. feedViewModelUtil may
 * be null, in which case opening a sub-feed notifies nothing.
 */
@Suppress("TooManyFunctions")
internal class FeedViewModel(
    application: Application,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val store: Store<out BaseAppState>,
    private val locationUtils: LocationUtils,
    private val feedViewModelUtil: FeedViewModelUtil?,
    private val feedTranslator: FeedTranslator,
    private val featureTranslator: FeatureTranslator,
    private val rootStateTranslator: RootStateTranslator,
    private val offersAnalyticsService: OffersAnalytics,
    private val feedAnalyticsService: ContentFeedAnalytics,
    private val deepLinkManager: DeepLinkManager,
    private val globalPreferences: IGlobalPreferences,
    private val boostTranslator: BoostTranslator
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

    /**
     * Stays null until onStart. While it is null, withFeedNavigationAction skips its block, so
     * newState, every click handler and the per-feed lookups do nothing.
     */
    private var offerFeedAction: DeepLinkAction.FeedNavigation? = null
    /**
     * Kept so that onCleared can stop the row pipeline built in observerSectionsSubject.
     */
    private var sectionsSubjectSubscription: Subscription? = null

    // Set in onStart
    private var showActionCard: Boolean = true

    /**
     * Holds the flattened rows of every section. It is set to null while a feed with no rows is
     * still loading.
     */
    private val feedLiveData: MutableLiveData<List<FeedItemWrapper>> = MutableLiveData()

    /**
     * A one-shot event so that a scroll reset is seen once and is not replayed to a new observer.
     * It fires whenever the published feed is null or empty.
     */
    private val resetScrollPositionLiveData = SingleLiveEvent<Boolean>()

    /**
     * Written on every newState for which a feed entry exists. When the entry has no error, the
     * value is a FeedLoadException whose message and error are both null.
     */
    private val feedErrorLiveData = MutableLiveData<FeedLoadException>()
    private val inlineHeaderLiveData = MutableLiveData<InlineHeaderData>()
    private val inlineLoadingLiveData = MutableLiveData<LoadingMode>()
    private val errorLiveData = MutableLiveData<Throwable>()
    /**
     * Starts as null. After that it is written only by updateEmptyFeedStatus.
     */
    private val emptyFeedStatusLiveData = MutableLiveData<EmptyState>(null)
    private val actionCardLiveData = MutableLiveData<FloatingActionCard>()
    /**
     * A one-shot flag recomputed by checkBoostEducationModal after every pipeline emission.
     */
    private val showBoostModalLiveData = SingleLiveEvent<Boolean>()
    internal var scrollingPositionMap: MutableMap<String, Any> = mutableMapOf()

    /**
     * A BehaviorSubject keeps the latest input, so a later bounds change can be paired with it in
     * combineLatest without a new store state.
     */
    private val appStateInputSubject = BehaviorSubject.create<AppStateInput>()
    /**
     * Receives the measured sizes of the map and activation-card views. combineLatest emits
     * nothing until this subject has received its first value.
     */
    private val feedViewBoundsSubject = BehaviorSubject.create<FeedViewBounds>()

    /**
     * The ready-to-render inline header built by mapInlineHeaderData. The colour, shadow height
     * and shadow drawable all follow from the scroll effect that was chosen.
     */
    data class InlineHeaderData(
        val items: List<FeedItemWrapper>,
        val hasScrollEffect: Boolean,
        @ColorRes val backgroundColorRes: Int,
        val shadowHeight: Int,
        @DrawableRes val shadowBackgroundRes: Int
    )

    /**
     * Shadow heights, one for each inline header scroll effect, in the units returned by getDp.
     * NONE uses zero.
     */
    companion object {
        const val INLINE_HEADER_HEIGHT_NONE = 0
        val INLINE_HEADER_HEIGHT_SHADOW = 12.getDp()
        val INLINE_HEADER_HEIGHT_FADE = 20.getDp()
    }

    /**
     * Property initializers run before this block, so both subjects exist before the pipeline
     * subscribes to them. A newState delivered during subscribe is ignored, because
     * offerFeedAction is still null.
     */
    init {
        store.subscribe(this)
        observerSectionsSubject()
    }

    /**
     * Vertical sections turn each item into its own row, and some kinds merge into grid rows.
     * Horizontal sections look only at the type of the first item to choose one layout. Example: a
     * vertical section with a title, a video header, a separator and cards a, b, c yields
     * [VideoHeader, Title, CardRow(a,b), CardRow(c,null), Separator].
     */
    private fun mapSectionToItemWrappers(
        section: Section,
        userLocation: Location?,
        feedViewBounds: FeedViewBounds,
        hasInstantOffersIcon: Boolean,
        isLocked: Boolean,
        isAuthenticated: Boolean,
        isSearchEnabled: Boolean,
        sectionIndex: Int
    ): List<FeedItemWrapper> {
        val list: MutableList<FeedItemWrapper> = mutableListOf()

        // Both the list and its elements may be null. A null element matches no branch and falls
        // to noOp.
        val items: List<SectionContentItem?>? = section.content.items
        if (section.isVertical()) {
            items?.forEach { item ->
                when (item) {
                    is SectionContentItem.ContentFeedItemImageCardFullWidth -> {
                        addFullWidthCardImage(item, list)
                    }
                    is SectionContentItem.ContentFeedItemBrandInfo -> {
                        // Only these two display preferences produce a row. A brand info item with
                        // any other preference adds nothing.
                        if (item.displayPreference == "CASHBACK") {
                            addBrandInfoItemsVertically(item, list, hasInstantOffersIcon, isLocked)
                        } else if (item.displayPreference == "FAVORITE_STATUS") {
                            addFavoriteItems(item, list)
                        }
                    }
                    is SectionContentItem.ContentFeedItemCard -> {
                        // Consecutive cards are paired into two-column rows by addCardAsGrid.
                        addCardAsGrid(item, list, hasInstantOffersIcon, isLocked)
                    }
                    is SectionContentItem.ContentFeedItemSlideToRevealCard -> {
                        addRevealedItemVertically(section.id, item, list, isLocked)
                    }
                    is SectionContentItem.ContentFeedItemCallout -> {
                        addCallout(item, list)
                    }
                    is SectionContentItem.ContentFeedItemHTMLText -> {
                        addHTMLText(item, list)
                    }
                    is SectionContentItem.ContentFeedItemHeroOffer -> {
                        addHeroOffer(item, list)
                    }
                    is SectionContentItem.ContentFeedItemOfferShare -> {
                        addOfferShare(item, list)
                    }
                    is SectionContentItem.ContentFeedItemVenues -> {
                        addVenues(item, isAuthenticated, isSearchEnabled, hasInstantOffersIcon, list)
                    }
                    is SectionContentItem.ContentFeedItemCardTypeInfo -> {
                        addCardTypeInfo(item, list)
                    }
                    is SectionContentItem.ContentFeedItemInlineOffer -> {
                        addInlineOffer(item, list)
                    }
                    is SectionContentItem.ContentFeedItemWelcomeOffer -> {
                        addWelcomeOffer(section, item, list)
                    }
                    is SectionContentItem.ContentFeedItemActivationCard -> {
                        // Consecutive activation cards are packed into rows, up to the column
                        // count in the measured bounds.
                        addActivationCardAsGrid(item, feedViewBounds.activationCardViewBounds, list, isLocked)
                    }
                    is SectionContentItem.ContentFeedItemActivation -> {
                        addVerticalBankOfferActivation(item, list, isLocked)
                    }
                    is SectionContentItem.ContentFeedItemEducationCard -> {
                        addVerticalProgramEducation(section.id, item, list)
                    }
                    is SectionContentItem.ContentFeedItemSettingsRow -> {
                        addSettingsRow(item, list)
                    }
                    is SectionContentItem.ContentFeedItemSearch -> {
                        addSearchItem(item, list)
                    }
                    is SectionContentItem.ContentFeedItemAccountSummary -> {
                        addAccountSummary(item, list)
                    }
                    is SectionContentItem.ContentFeedItemHeroProductOfferActivation -> {
                        addHeroProductOfferActivation(item, list)
                    }
                    else -> noOp()
                }
            }
        } else {
            // The first item alone picks the layout for the whole section. A null or empty item
            // list falls to addHorizontalItems, which then adds nothing.
            when (val firstSectionContentItem = items?.firstOrNull()) {
                is SectionContentItem.ContentFeedItemMap -> {
                    // Map sections pass the user location and the map view size, so that the zoom
                    // and clusters can be worked out here.
                    addMapItem(section, firstSectionContentItem, userLocation, list, feedViewBounds.mapViewBounds, isLocked)
                }
                is SectionContentItem.ContentFeedItemFeatured -> {
                    addFeaturedItem(section, list, isLocked)
                }
                is SectionContentItem.ContentFeedItemBonus -> {
                    addBonusItems(section, list)
                }
                is SectionContentItem.ContentFeedItemWelcomeOffer -> {
                    addWelcomeOffer(section, firstSectionContentItem, list)
                }
                else -> {
                    // Any other first item, including a card, is laid out as one horizontal strip
                    // that holds all the section's supported items.
                    addHorizontalItems(section, list, hasInstantOffersIcon, isLocked)
                }
            }
        }

        // A section that produced no rows also gets no title, margin, video header or separator,
        // so it leaves no trace in the feed.
        if (list.size > 0) {
            // The title, or the margin that replaces it, is inserted at the front, ahead of the
            // section's own rows.
            addTitleIfNeeded(section, 0, list, sectionIndex)

            if (section.requiresVideoHeader) {
                // This is inserted at index 0 after the title, so the video header ends up above
                // the title.
                list.add(0, FeedItemWrapper.VideoHeader)
            }
            if (section.includeSeparator) {
                // The separator is appended last, after every content row.
                list.add(FeedItemWrapper.Separator)
            }
        }
        return list
    }

    /**
     * Writes the account name and profile image from the store into the item before wrapping it.
     * When there is no account summary state, both fields are set to null. The item is a copy made
     * in sectionsDeepCopy, not the instance held in the store.
     */
    private fun addAccountSummary(
        item: SectionContentItem.ContentFeedItemAccountSummary,
        itemWrappers: MutableList<FeedItemWrapper>
    ) {
        // Reads store.state directly, not the input snapshot, so these values reflect the state at
        // mapping time.
        val accountSummaryAppState = feedTranslator.getAccountSummaryAppState(store.state)
        item.name = accountSummaryAppState?.name
        item.profileImageUrl = accountSummaryAppState?.profileImageUrl
        itemWrappers.add(FeedItemWrapper.AccountSummaryCard(item))
    }

    private fun addVerticalProgramEducation(
        sectionId: String,
        item: SectionContentItem.ContentFeedItemEducationCard,
        list: MutableList<FeedItemWrapper>
    ) {
        list.add(FeedItemWrapper.EducationCard(sectionId, item))
    }

    private fun addSettingsRow(
        item: SectionContentItem.ContentFeedItemSettingsRow,
        list: MutableList<FeedItemWrapper>
    ) {
        list.add(FeedItemWrapper.SettingRow(item))
    }

    private fun addSearchItem(
        item: SectionContentItem.ContentFeedItemSearch,
        itemWrappers: MutableList<FeedItemWrapper>
    ) {
        // The search item is wrapped as an inline header search bar, so it renders like the header
        // search bar and carries the same search criteria text.
        val searchBar = InlineHeaderItem.SearchBar(item)
        itemWrappers.add(
            FeedItemWrapper.HeaderItem.SearchBarItem(searchBar, getSearchCriteria())
        )
    }

    /**
     * Produces a full map row only when location permission is granted and location settings are
     * on. Otherwise it adds a placeholder row with no clusters, no venues, zoom 0 and centre
     * (0,0), marked as not permitted. When location is permitted but there are no venues, no row
     * is added at all, so the section disappears.
     */
    private fun addMapItem(
        section: Section,
        firstSectionContentItem: SectionContentItem.ContentFeedItemMap,
        userLocation: Location?,
        itemWrappers: MutableList<FeedItemWrapper>,
        mapViewBounds: FeedViewBounds.MapViewBounds,
        isLocked: Boolean
    ) {
        if (locationUtils.locationPermissionGranted() && locationUtils.locationSettingsAreEnabled()) {

            if (firstSectionContentItem.venues.isEmpty()) {
                return
            }

            // Each venue becomes a map marker item. Its title is the cash back display text, or an
            // empty string when the venue has no cash back.
            val brandStoreItems = firstSectionContentItem.venues
                .map {
                    BrandStoreItem(
                        title = it.offerNearbyDetails.cashBack?.display.orEmpty(),
                        subtitle = "",
                        location = LatLng(it.location.lat, it.location.lon),
                        background = it.brand.logo,
                        venue = it
                    )
                }

            // The bounds cover every venue. The empty check above ensures that build is never
            // called without at least one point.
            val latLngBoundsBuilder = LatLngBounds.builder()
            brandStoreItems.forEach { brandStoreItem -> latLngBoundsBuilder.include(brandStoreItem.location) }

            val latLngBounds = latLngBoundsBuilder.build()

            // The zoom is chosen so that the venue bounds fit the measured map width and height,
            // shrunk by the padding factor.
            val zoomLevel = BrandMapUtils.getZoomLevelForBounds(
                bounds = latLngBounds,
                width = mapViewBounds.width,
                height = mapViewBounds.height,
                paddingFactor = mapViewBounds.paddingFactor
            )

            // The user position is optional. It is passed on to clustering, and clustering still
            // runs without it.
            val userLatLng = userLocation?.let { LatLng(it.lat, it.lon) }

            // Clusters are computed here, on the computation scheduler, so the map view receives
            // ready-made clusters together with the matching zoom and centre.
            val clusters = generateClusters(brandStoreItems, userLatLng, zoomLevel)

            itemWrappers.add(
                FeedItemWrapper.MapItem(
                    id = firstSectionContentItem.id,
                    title = section.title,
                    actionButton = section.actionButton,
                    clusterItems = clusters,
                    isLocationPermitted = true,
                    venues = firstSectionContentItem.venues,
                    analytics = firstSectionContentItem.analytics,
                    zoomLevel = zoomLevel,
                    center = latLngBounds.center,
                    locked = isLocked
                )
            )
        } else {
            itemWrappers.add(
                FeedItemWrapper.MapItem(
                    id = firstSectionContentItem.id,
                    title = section.title,
                    actionButton = section.actionButton,
                    clusterItems = emptySet(),
                    isLocationPermitted = false,
                    venues = emptyList(),
                    analytics = firstSectionContentItem.analytics,
                    zoomLevel = 0.0,
                    center = LatLng(0.0, 0.0),
                    locked = isLocked
                )
            )
        }
    }

    /**
     * Appends to the last row only when that row is an ActivationCardRow with room left. Example:
     * with maxColumns 3, five cards in a row give rows of 3 and 2. Any other wrapper in between
     * starts a new row. The list belongs to one section, so rows never span sections.
     */
    private fun addActivationCardAsGrid(
        item: SectionContentItem.ContentFeedItemActivationCard,
        activationCardViewBounds: FeedViewBounds.ActivationCardViewBounds,
        itemWrappers: MutableList<FeedItemWrapper>,
        isLocked: Boolean
    ) {
        val lastOffer: FeedItemWrapper.ActivationCardRow? = itemWrappers.lastOrNull() as? FeedItemWrapper.ActivationCardRow
        if (lastOffer != null && lastOffer.items.size < activationCardViewBounds.maxColumns) {
            lastOffer.items.add(item)
        } else {
            // The row keeps a mutable list so that later cards can be added to it in place.
            itemWrappers.add(FeedItemWrapper.ActivationCardRow(activationCardViewBounds.columnSpacing, mutableListOf(item), isLocked))
        }
    }

    /**
     * Fills the right slot of the last CardRow if that slot is empty. Otherwise it starts a new
     * row with only a left card. Example: cards a, b, c give CardRow(a,b) and CardRow(c,null).
     */
    private fun addCardAsGrid(
        item: SectionContentItem.ContentFeedItemCard,
        itemWrappers: MutableList<FeedItemWrapper>,
        hasInstantOffersIcon: Boolean,
        isLocked: Boolean
    ) {
        val lastOffer: FeedItemWrapper.CardRow? = itemWrappers.lastOrNull() as? FeedItemWrapper.CardRow
        if (lastOffer != null && lastOffer.right == null) {
            lastOffer.right = item
        } else {
            itemWrappers.add(FeedItemWrapper.CardRow(item, null, hasInstantOffersIcon, isLocked))
        }
    }

    /**
     * Collects every featured item in the section into one carousel. The display size of the first
     * item decides the carousel type for all of them. A null or unlisted size, or no featured
     * items, adds no row.
     */
    private fun addFeaturedItem(section: Section, itemWrappers: MutableList<FeedItemWrapper>, isLocked: Boolean) {
        section.content.items
            ?.filterIsInstance<SectionContentItem.ContentFeedItemFeatured>()
            ?.map { item -> FeaturedItemWrapper.Item(item, isLocked) }
            ?.toMutableList()
            ?.let {
                when (it.firstOrNull()?.item?.displaySize) {
                    SectionContentItem.ContentFeedItemFeatured.DisplaySize.DEFAULT -> itemWrappers.add(FeedItemWrapper.FeaturedItem(section.id, section.shouldAutoScroll, it))
                    SectionContentItem.ContentFeedItemFeatured.DisplaySize.SHORT -> itemWrappers.add(FeedItemWrapper.FeaturedItemShort(section.id, section.shouldAutoScroll, it))
                    else -> Unit
                }
            }
    }

    private fun addFullWidthCardImage(item: SectionContentItem.ContentFeedItemImageCardFullWidth, list: MutableList<FeedItemWrapper>) {
        list.add(FeedItemWrapper.FullWidthCard(item))
    }

    private fun addHTMLText(item: SectionContentItem.ContentFeedItemHTMLText, list: MutableList<FeedItemWrapper>) {
        list.add(FeedItemWrapper.HTMLText(item))
    }

    private fun addCallout(item: SectionContentItem.ContentFeedItemCallout, list: MutableList<FeedItemWrapper>) {
        list.add(FeedItemWrapper.Callout(item))
    }

    /**
     * Shows the offer as already activated when its activation details say so, or when the boost
     * state marks that activation id as activated. An offer without activation details is shown as
     * not activated.
     */
    private fun addHeroOffer(item: SectionContentItem.ContentFeedItemHeroOffer, itemWrappers: MutableList<FeedItemWrapper>) {
        val doShowAlreadyActivated =
            item.offer?.activationDetails?.let {
                it.isActivated || boostTranslator.getBoostAppState(store.state)?.activatedOffers?.get(it.activationId) == true
            } ?: false

        // The second argument, a flag from the root state, is read from the live store state at
        // mapping time.
        itemWrappers.add(FeedItemWrapper.HeroOffer(item, rootStateTranslator.showPoweredByDoshMessage(store.state), doShowAlreadyActivated))
    }

    private fun addHeroProductOfferActivation(
        item: SectionContentItem.ContentFeedItemHeroProductOfferActivation,
        itemWrappers: MutableList<FeedItemWrapper>
    ) {
        itemWrappers.add(FeedItemWrapper.HeroProductOfferActivation(item))
    }

    private fun addInlineOffer(item: SectionContentItem.ContentFeedItemInlineOffer, itemWrappers: MutableList<FeedItemWrapper>) {
        itemWrappers.add(FeedItemWrapper.InlineOffer(item))
    }

    private fun addOfferShare(item: SectionContentItem.ContentFeedItemOfferShare, itemWrappers: MutableList<FeedItemWrapper>) {
        itemWrappers.add(FeedItemWrapper.OfferShare(item))
    }

    /**
     * The row carries the current navigation action so that a later reveal can be reported for
     * this feed. If no action is set, no row is added.
     */
    private fun addRevealedItemVertically(
        sectionId: String,
        item: SectionContentItem.ContentFeedItemSlideToRevealCard,
        itemWrappers: MutableList<FeedItemWrapper>,
        isLocked: Boolean
    ) {
        withFeedNavigationAction {
            itemWrappers.add(
                FeedItemWrapper.RevealCard(
                    sectionId,
                    item,
                    isLocked,
                    it
                )
            )
        }
    }

    private fun addVenues(
        item: SectionContentItem.ContentFeedItemVenues,
        isAuthenticated: Boolean,
        isSearchEnabled: Boolean,
        hasInstantOffersIcon: Boolean,
        itemWrappers: MutableList<FeedItemWrapper>
    ) {
        itemWrappers.add(FeedItemWrapper.Venues(item, isAuthenticated, isSearchEnabled, hasInstantOffersIcon))
    }

    /**
     * Joins the supported card type names for display. Names A, B, C become "A, B & C", two names
     * become "A & B", and a single name stays "A" because index 0 matches the first branch. An
     * empty list gives an empty string.
     */
    private fun addCardTypeInfo(item: SectionContentItem.ContentFeedItemCardTypeInfo, itemWrappers: MutableList<FeedItemWrapper>) {
        val cardTypeNames = StringBuilder()
        item.supportedCardTypes.forEachIndexed { index, it ->
            when (index) {
                0 -> cardTypeNames.append(it.name)
                item.supportedCardTypes.size - 1 -> cardTypeNames.append(" & " + it.name)
                else -> cardTypeNames.append(", " + it.name)
            }
        }
        val supportedIcons = mutableListOf<Image>()
        // The map is used as a set of supported names. Any possible card type whose name is not in
        // it contributes its icon to the unsupported list.
        val supportedCardTypeSet = mutableMapOf<String, Boolean>()
        item.supportedCardTypes.forEach {
            supportedIcons.add(it.image)
            supportedCardTypeSet[it.name] = true
        }
        val unsupportedIcons = mutableListOf<Image>()
        item.allPossibleCardTypes.forEach {
            if (!supportedCardTypeSet.containsKey(it.name)) {
                unsupportedIcons.add(it.image)
            }
        }

        itemWrappers.add(
            FeedItemWrapper.CardTypeInfo(
                id = item.id,
                analytics = item.analytics,
                title = item.title,
                supportedCardText = cardTypeNames.toString(),
                supportedCardsImages = supportedIcons,
                unsupportedCardsImages = unsupportedIcons,
                actionButton = item.action
            )
        )
    }

    /**
     * Builds the welcome offer model with the section id as its id. An expiration is set only when
     * the section is a Timed section, and it is null otherwise.
     */
    private fun addWelcomeOffer(
        section: Section,
        item: SectionContentItem.ContentFeedItemWelcomeOffer,
        itemWrappers: MutableList<FeedItemWrapper>
    ) {
        val welcomeOfferUiModel = WelcomeOfferUiModel(
            id = section.id,
            expiration = (section as? Section.Timed)?.expiration,
            offers = item.welcomeOffers,
            buttonText = item.buttonTitle,
            buttonAction = item.buttonAction,
            selectedOffer = item.selectedOfferBrand,
            subText = item.subtext
        )

        itemWrappers.add(FeedItemWrapper.WelcomeOffer(welcomeOfferUiModel))
    }

    /**
     * Converts the supported item kinds into one horizontal strip. Unsupported kinds are dropped
     * by mapNotNull. A null item list, or a list with no supported items, adds no row.
     */
    private fun addHorizontalItems(
        section: Section,
        itemWrappers: MutableList<FeedItemWrapper>,
        hasInstantOffersIcon: Boolean,
        isLocked: Boolean
    ) {
        section.content.items?.mapNotNull { item ->
            when (item) {
                is SectionContentItem.ContentFeedItemCard -> {
                    item.let {
                        FeedItemWrapper.SectionItem.Card(it, hasInstantOffersIcon, isLocked, SectionLayout.HORIZONTAL)
                    }
                }
                is SectionContentItem.ContentFeedItemIconTitle -> {
                    item.let {
                        FeedItemWrapper.SectionItem.IconTitle(it, isLocked)
                    }
                }
                is SectionContentItem.ContentFeedItemSmallLogo -> {
                    FeedItemWrapper.SectionItem.SmallLogo(item, isLocked)
                }
                is SectionContentItem.ContentFeedItemIconLarge -> {
                    FeedItemWrapper.SectionItem.LargeIcon(item, isLocked)
                }
                is SectionContentItem.ContentFeedItemImageCard -> {
                    FeedItemWrapper.SectionItem.ImageCard(item, isLocked)
                }
                is SectionContentItem.ContentFeedItemTimeBasedOfferCard -> {
                    item.let {
                        FeedItemWrapper.SectionItem.TimeBasedCard(section.id, it, hasInstantOffersIcon, isLocked)
                    }
                }
                is SectionContentItem.ContentFeedItemActivation -> {
                    item.let {
                        // An item counts as activated when its own details say so, or when the
                        // boost state records its activation id as true. A missing boost state or
                        // id counts as false.
                        val activated = it.activationDetails.isActivated ||
                            boostTranslator.getBoostAppState(store.state)?.activatedOffers?.get(it.activationDetails.activationId) ?: false

                        FeedItemWrapper.SectionItem.Activation(it, isLocked, activated)
                    }
                }
                is SectionContentItem.ContentFeedItemProductOfferActivation -> {
                    item.let {
                        // This uses the same activation rule as the bank offer branch above, so
                        // product offers activated through the boost state show as activated
                        // before the feed reloads.
                        val activated = it.activationDetails.isActivated ||
                            boostTranslator.getBoostAppState(store.state)?.activatedOffers?.get(it.activationDetails.activationId) ?: false

                        FeedItemWrapper.SectionItem.ProductOfferActivation(it, activated)
                    }
                }
                else -> null
            }
        }?.let {
            if (it.isNotEmpty()) {
                itemWrappers.add(FeedItemWrapper.HorizontalSectionContent(section.id, it, isLocked))
            }
        }
    }

    private fun addVerticalBankOfferActivation(
        item: SectionContentItem.ContentFeedItemActivation,
        itemWrappers: MutableList<FeedItemWrapper>,
        isLocked: Boolean
    ) {
        itemWrappers.add(FeedItemWrapper.BankOffer(item, isLocked))
    }

    /**
     * This is only reached when the first item is a bonus, so the filtered list is not empty in
     * practice. All the section's bonus items go into one row.
     */
    private fun addBonusItems(section: Section, itemWrappers: MutableList<FeedItemWrapper>) {
        val bonusItems = section.content.items?.filterIsInstance<SectionContentItem.ContentFeedItemBonus>()
        if (bonusItems != null) {
            itemWrappers.add(FeedItemWrapper.BonusItem(section.id, bonusItems))
        }
    }

    private fun addBrandInfoItemsVertically(
        item: SectionContentItem.ContentFeedItemBrandInfo,
        list: MutableList<FeedItemWrapper>,
        hasInstantOffersIcon: Boolean,
        isLocked: Boolean
    ) {
        list.add(FeedItemWrapper.BrandInfo(item, hasInstantOffersIcon, isLocked, SectionLayout.LIST))
    }

    private fun addFavoriteItems(item: SectionContentItem.ContentFeedItemBrandInfo, list: MutableList<FeedItemWrapper>) {
        list.add(FeedItemWrapper.FavoritedItem(item, SectionLayout.LIST))
    }

    /**
     * Copies each item through the deepCopy extension below.
     */
    private fun sectionItemsDeepCopy(items: List<SectionContentItem>): MutableList<SectionContentItem> =
        items.map { it.deepCopy() }.toMutableList()

    /**
     * Rebuilds every section of each of the three kinds with a fresh item list. A section whose
     * item list is null comes out with an empty list, because only non-null items are added before
     * copying.
     */
    private fun sectionsDeepCopy(sections: List<Section>?): List<Section>? {
        return sections?.map { section ->
            val items = mutableListOf<SectionContentItem>()
            when (section) {
                is Section.Standard -> {
                    section.content.items?.let { items.addAll(it) }
                    section.copy(content = section.content.copy(items = sectionItemsDeepCopy(items)))
                }
                is Section.Timed -> {
                    section.content.items?.let { items.addAll(it) }
                    section.copy(content = section.content.copy(items = sectionItemsDeepCopy(items)))
                }
                is Section.Default -> {
                    section.content.items?.let { items.addAll(it) }
                    section.copy(content = section.content.copy(items = sectionItemsDeepCopy(items)))
                }
            }
        }
    }

    /**
     * combineLatest emits once both subjects hold a value, and again on each new value from
     * either. distinctUntilChanged drops a pair that equals the previous one. Mapping runs on the
     * computation scheduler. onBackpressureLatest keeps only the newest result if the main thread
     * falls behind, and LiveData is updated on the main scheduler.
     */
    private fun observerSectionsSubject() {
        sectionsSubjectSubscription =
            Observable.combineLatest(appStateInputSubject, feedViewBoundsSubject) { appStateInput: AppStateInput, feedViewBounds: FeedViewBounds ->

                // Work on deep copies of the sections rather than the instances held in the state
                Pair(appStateInput.copy(sections = appStateInput.sections?.let { sectionsDeepCopy(it) }), feedViewBounds)
            }
                .distinctUntilChanged()
                .observeOn(computationScheduler)
                .map { (appStateInput: AppStateInput, feedViewBounds: FeedViewBounds) ->
                    val featureAppState = featureTranslator.getFeatureAppState(store.state)
                    // A missing feature state or missing icon flag turns the instant offers icon
                    // off.
                    val hasInstantOffersIcon = featureAppState?.instantOffersIcon?.enabled ?: false
                    // Search counts as enabled only for an authenticated user with the search
                    // feature switched on.
                    val isSearchEnabled = appStateInput.authenticated && featureTranslator.isSearchFeatureEnabled(store.state)

                    // Each section maps to its own list, with the section index passed so that the
                    // first section gets no margin. The lists are then flattened into one feed.
                    // The result is null when the input has no sections, for example while the
                    // entry has an error.
                    val feedItemContentList: MutableList<FeedItemWrapper>? =
                        appStateInput.sections?.mapIndexed { sectionIndex, section ->
                            mapSectionToItemWrappers(
                                section,
                                appStateInput.userLocation,
                                feedViewBounds,
                                hasInstantOffersIcon,
                                appStateInput.isLocked,
                                appStateInput.authenticated,
                                isSearchEnabled,
                                sectionIndex
                            )
                        }
                            ?.flatten()
                            ?.toMutableList()

                    // The inline header is built even when the feed is empty, so the header can
                    // show during loading or errors.
                    val inlineHeaderData = mapInlineHeaderData(appStateInput = appStateInput)

                    // The alert banner is placed at the top only when there are rows to show, and
                    // addAlertBanner limits it to the main feed.
                    if (!feedItemContentList.isNullOrEmpty()) {
                        addAlertBanner()?.let { feedItemContentList.add(0, it) }
                    }

                    // Example traces. An empty, loading main feed gives LOADING_DOTS_MESSAGE for
                    // an authenticated user and LOADING_DOTS otherwise. An empty, loading sub-feed
                    // gives LOADING_DOTS. An empty feed that is not loading gives NOT_LOADING. A
                    // non-empty feed that is loading gets a Loading row appended and reports
                    // NOT_LOADING.
                    val loadingMode = when {
                        feedItemContentList.isNullOrEmpty() -> {
                            if (appStateInput.loading)
                                if (isMainFeed()) {
                                    if (appStateInput.authenticated) LoadingMode.LOADING_DOTS_MESSAGE else LoadingMode.LOADING_DOTS
                                } else {
                                    LoadingMode.LOADING_DOTS
                                }
                            else {
                                LoadingMode.NOT_LOADING
                            }
                        }
                        appStateInput.loading -> {
                            // The list is known to be non-null and non-empty here, because the
                            // first branch has already taken the null or empty case.
                            feedItemContentList.add(FeedItemWrapper.Loading)
                            LoadingMode.NOT_LOADING
                        }
                        else -> LoadingMode.NOT_LOADING
                    }

                    WrappersFormerOut(
                        inlineHeaderData = inlineHeaderData,
                        // An empty feed that is still loading is published as null
                        feedWrappers = if (appStateInput.loading && feedItemContentList.isNullOrEmpty()) null else feedItemContentList,
                        loadingMode = loadingMode,
                        feedError = appStateInput.feedError
                    )
                }
                .onBackpressureLatest()
                .subscribeOn(computationScheduler)
                .observeOn(mainScheduler)
                .subscribe({ wrappersFormerOut ->
                    updateEmptyFeedStatus(wrappersFormerOut)
                    // The empty state is updated just before the feed, so observers of both see
                    // values taken from the same emission.
                    update(
                        property = feedLiveData,
                        data = wrappersFormerOut.feedWrappers
                    )
                    update(
                        property = inlineHeaderLiveData,
                        data = wrappersFormerOut.inlineHeaderData
                    )
                    update(
                        property = inlineLoadingLiveData,
                        data = wrappersFormerOut.loadingMode
                    )

                    // The scroll reset fires for both a null feed (empty and still loading) and an
                    // empty list.
                    if (wrappersFormerOut.feedWrappers.isNullOrEmpty()) {
                        resetScrollPositionLiveData.value = true
                    }

                    // This runs after every emission, so the modal flag is recomputed whenever the
                    // loading mode or the stored preference changes.
                    checkBoostEducationModal(wrappersFormerOut.loadingMode)
                }, { throwable ->
                    handleError(throwable)
                })
    }

    /**
     * Shows the education modal only when the boost feature is enabled, the stored flag says it
     * has not been seen (a missing flag counts as not seen), nothing is loading, and the user is
     * authenticated. A null authentication status counts as not authenticated.
     */
    private fun checkBoostEducationModal(loadingMode: LoadingMode) {
        val isBoostFeatureEnabled = featureTranslator.isBoostFeatureEnabled(store.state)
        val hasSeenBoostEducation = globalPreferences.get("user_has_seen_boost_education", false)
        val authenticated = rootStateTranslator.isAuthenticated(store.state) == true

        update(
            showBoostModalLiveData,
            isBoostFeatureEnabled && !hasSeenBoostEducation && loadingMode == LoadingMode.NOT_LOADING && authenticated
        )
    }

    /**
     * Puts a margin before each header item and one more after the last. Two items, a search bar
     * and a segment bar, give [Margin, Search, Margin, Segment, Margin]. An unknown model type
     * still gets its leading margin. A null or empty list gives no items, scroll effect NONE and a
     * transparent background.
     */
    private fun mapInlineHeaderData(appStateInput: AppStateInput): InlineHeaderData {
        val inlineHeaderItems = appStateInput.inlineHeaderItems
        val items = mutableListOf<FeedItemWrapper.HeaderItem>()
        inlineHeaderItems?.forEachIndexed { index, model ->
            items.add(FeedItemWrapper.HeaderItem.InlineHeaderMargin.create())

            when (model) {
                is InlineHeaderItem.SearchBar -> {
                    items.add(FeedItemWrapper.HeaderItem.SearchBarItem(model, getSearchCriteria()))
                }
                is InlineHeaderItem.SegmentBar -> {
                    // The segment bar receives the segment id from the feed context, so the
                    // selected segment matches the feed being shown.
                    items.add(FeedItemWrapper.HeaderItem.SegmentBarItem(model, appStateInput.feedContext.segmentId))
                }
                is InlineHeaderItem.FilterBar -> {
                    items.add(FeedItemWrapper.HeaderItem.FilterBarItem(model))
                }
                else -> noOp()
            }

            if (index == inlineHeaderItems.size - 1) {
                items.add(FeedItemWrapper.HeaderItem.InlineHeaderMargin.create())
            }
        }

        // The scroll effect is taken from the assembled items, margins included, and not from the
        // raw models.
        val scrollEffect = getScrollEffect(items)

        // NONE gives a transparent background with no shadow height and no shadow drawable. SHADOW
        // and FADE both give a white background, each with its own height and gradient.
        val (backgroundColor, shadowHeight, shadowBackground) = when (scrollEffect) {
            InlineHeaderScrollEffect.NONE -> {
                Triple(ColorResources.TRANSPARENT, INLINE_HEADER_HEIGHT_NONE, 0)
            }
            InlineHeaderScrollEffect.SHADOW -> {
                Triple(ColorResources.WHITE, INLINE_HEADER_HEIGHT_SHADOW, DrawableIds.SHADOW_GRADIENT)
            }
            InlineHeaderScrollEffect.FADE -> {
                Triple(ColorResources.WHITE, INLINE_HEADER_HEIGHT_FADE, DrawableIds.FADE_GRADIENT)
            }
        }

        return InlineHeaderData(
            items = items,
            hasScrollEffect = scrollEffect != InlineHeaderScrollEffect.NONE,
            backgroundColorRes = backgroundColor,
            shadowHeight = shadowHeight,
            shadowBackgroundRes = shadowBackground
        )
    }

    /**
     * Walks the items from the end, and the first one whose effect is not NONE decides. Example: a
     * search bar with SHADOW followed by a filter bar with FADE gives FADE. If every item is NONE,
     * the result is NONE.
     */
    private fun getScrollEffect(items: MutableList<FeedItemWrapper.HeaderItem>): InlineHeaderScrollEffect {
        return items.asReversed().firstOrNull { item ->
            item.headerItem.scrollEffect != InlineHeaderScrollEffect.NONE
        }?.headerItem?.scrollEffect ?: InlineHeaderScrollEffect.NONE
    }

    /**
     * Returns whether the current feed entry already holds sections.
     */
    private fun hasItems(): Boolean {
        // Stays false when no navigation action is set, or when the entry or its paged items are
        // missing.
        var hasItems = false

        withFeedNavigationAction {
            val feedEntry = feedTranslator.getFeedEntryByAction(store.state, it)
            hasItems = feedEntry?.pagedData?.items?.isNotEmpty() ?: false
        }

        return hasItems
    }

    /**
     * Returns a banner only on the main feed. It collects one message when certificate pinning is
     * off and one when a sandbox token is in use, and returns null when neither applies.
     */
    private fun addAlertBanner(): FeedItemWrapper.AlertCard? {
        if (!isMainFeed()) {
            return null
        }
        val appState = store.state
        val alerts = ArrayList<String>()
        if (!feedTranslator.isCertificatePinningEnabled(appState)) {
            alerts.add(getApplication<Application>().getString(StringIds.PINNING_DISABLED_MESSAGE))
        }
        if (rootStateTranslator.isUserUsingSandboxToken(appState)) {
            alerts.add(getApplication<Application>().getString(StringIds.SANDBOX_TOKEN_ALERT_MESSAGE))
        }
        return if (alerts.isEmpty()) null else FeedItemWrapper.AlertCard(alerts)
    }

    /**
     * Inserts a title row at the given position when the section has a title, asserting that the
     * title is non-null once hasTitle returns true. Otherwise it may insert a plain margin row, so
     * that untitled sections are still spaced apart.
     */
    private fun addTitleIfNeeded(section: Section, position: Int, itemWrappers: MutableList<FeedItemWrapper>, sectionIndex: Int) {
        if (section.hasTitle()) {
            itemWrappers.add(
                position,
                FeedItemWrapper.Title(
                    section.id,
                    section.pill,
                    section.title!!,
                    section.actionButton,
                    section.description,
                    section.analytics,
                    section.titleIconBase64,
                    section.titleAction
                )
            )
        } else if (sectionRequiresMargin(section, sectionIndex)) {
            itemWrappers.add(position, FeedItemWrapper.SectionMargin)
        }
    }

    /**
     * The first section never gets a margin. Neither do map sections, sections with a video
     * header, or sections whose first item is brand info, an inline offer or an activation.
     */
    private fun sectionRequiresMargin(section: Section, sectionIndex: Int): Boolean {
        val sectionContentItem = section.content.items?.firstOrNull()
        return !section.isMap() &&
            !section.requiresVideoHeader &&
            sectionContentItem !is SectionContentItem.ContentFeedItemBrandInfo &&
            sectionContentItem !is SectionContentItem.ContentFeedItemInlineOffer &&
            sectionContentItem !is SectionContentItem.ContentFeedItemActivation &&
            sectionIndex != 0
    }

    /**
     * A NotAuthorizedException is wrapped without a user message. Any other error gets a resolved
     * message. A null error yields a FeedLoadException whose message and error are both null.
     */
    private fun handleError(
        e: Throwable?
    ) {
        val feedLoadException =
            if (e is NotAuthorizedException) {
                FeedLoadException(null, e)
            } else {
                FeedLoadException(message = e?.let { ErrorMessageResolver.toUserMessage(getApplication<Application>(), e) }, error = e)
            }

        update(feedErrorLiveData, feedLoadException)
    }

    /**
     * Builds the search summary text for the search bar. Trace: a term and a location give "term
     * in location"; a term only, with a known last address, gives "term in city, state"; a term
     * only gives the term; a location only gives the location. Neither gives null, and so does
     * having no navigation action or no entry.
     */
    private fun getSearchCriteria(): String? {
        var searchCriteria: String? = null

        // The last known address is used only when permissions can be requested, permission is
        // granted and location settings are on.
        val userLastKnownAddress = if (locationUtils.canRequestLocationPermissions() && locationUtils.locationPermissionGranted() && locationUtils.locationSettingsAreEnabled()) {
            feedTranslator.getUsersLastKnownAddress(store.state)
        } else {
            null
        }

        withFeedNavigationAction {
            val feedEntry = feedTranslator.getFeedEntryByAction(store.state, it)

            feedEntry?.let { entry ->
                val searchLocationStatus = entry.getSearchLocationToDisplay()
                val searchTermStatus = entry.getSearchTermToDisplay()

                if (!searchTermStatus.isNullOrEmpty() && !searchLocationStatus.isNullOrEmpty()) {
                    searchCriteria = getApplication<Application>().getString(StringIds.SEARCH_TERM_IN_LOCATION, searchTermStatus, searchLocationStatus)
                } else if (!searchTermStatus.isNullOrEmpty() && userLastKnownAddress != null) {
                    val cityState = getApplication<Application>().getString(StringIds.CITY_STATE, userLastKnownAddress.city, userLastKnownAddress.state)
                    val inLocation = getApplication<Application>().getString(StringIds.SEARCH_TERM_IN_LOCATION, searchTermStatus, cityState)
                    searchCriteria = inLocation
                } else if (!searchTermStatus.isNullOrEmpty()) {
                    searchCriteria = searchTermStatus
                } else if (!searchLocationStatus.isNullOrEmpty()) {
                    searchCriteria = searchLocationStatus
                }
            }
        }
        return searchCriteria
    }

    /**
     * The feed is closed in the store while the navigation action is still known. After that,
     * store callbacks and the row pipeline are both stopped.
     */
    override fun onCleared() {
        super.onCleared()
        withFeedNavigationAction {
            store.dispatch(FeedAction.Close(it))
        }
        store.unsubscribe(this)
        sectionsSubjectSubscription?.unsubscribe()
    }

    /**
     * The first call unblocks combineLatest. Later calls remap the current input with the new
     * sizes.
     */
    fun updateFeedViewBounds(feedViewBounds: FeedViewBounds) {
        feedViewBoundsSubject.onNext(feedViewBounds)
    }

    /**
     * Redeems only a bonus whose state is COMPLETED. A null bonus, null metadata or any other
     * state is ignored.
     */
    fun onRewardBonusClicked(sectionId: String, contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus) {
        if (contentFeedItemBonus.bonus?.metadata?.state != ContentFeedItemBonusState.COMPLETED) {
            return
        }

        withFeedNavigationAction {
            store.dispatch(FeedAction.RedeemBonus(sectionId, contentFeedItemBonus.id, it))
        }
    }

    /**
     * Starts only a bonus whose state is UNLOCKED. Any other state, or missing bonus data, is
     * ignored.
     */
    fun onStartBonusClicked(sectionId: String, contentFeedItemBonus: SectionContentItem.ContentFeedItemBonus) {
        if (contentFeedItemBonus.bonus?.metadata?.state != ContentFeedItemBonusState.UNLOCKED) {
            return
        }

        withFeedNavigationAction {
            store.dispatch(FeedAction.ActivateBonus(sectionId, contentFeedItemBonus.id, it))
        }
    }

    fun onSegmentControlClicked(segmentId: String) {
        withFeedNavigationAction {
            store.dispatch(FeedAction.RefreshForSegment(segmentId, it))
        }
    }

    fun onHeaderActionClicked(analytics: List<Analytic>?) {
        withFeedNavigationAction {
            store.dispatch(FeedAction.TrackContentFeedSectionHeaderActionTapped(it, analytics))
        }
    }

    fun onUnlockClicked() {
        withFeedNavigationAction {
            store.dispatch(FeedAction.TrackContentFeedUnlockTapped(it))
        }
    }

    /**
     * Only records analytics and dispatches nothing to the store.
     */
    fun onFilterBarButtonClicked() {
        withFeedNavigationAction {
            feedAnalyticsService.trackShowByTapped(it.feedId)
        }
    }

    /**
     * The analytics event is sent before the filter removal is dispatched, with the same selector
     * and option ids.
     */
    fun onFilterBarRemoveButtonClicked(selectorId: String, optionId: String) {
        withFeedNavigationAction {
            feedAnalyticsService.trackFeedFilterRemoved(it.feedId, selectorId, optionId)
            store.dispatch(FeedAction.RemoveFilter(optionId, it))
        }
    }

    fun clearSearch() {
        withFeedNavigationAction {
            store.dispatch(FeedAction.ClearSearch(it))
        }
    }

    fun onFeedItemClicked(analytics: List<Analytic>?) {
        withFeedNavigationAction {
            store.dispatch(FeedAction.TrackContentFeedItemTapped(it, analytics))
        }
    }

    fun onFeedItemRevealed(offerId: String, timeLeftToRedeem: Long, analytic: List<Analytic>?) {
        withFeedNavigationAction {
            store.dispatch(FeedAction.ActivateOfferRevealed(offerId, timeLeftToRedeem, analytic, it))
        }
    }

    /**
     * The activation analytics, if present, are dispatched ahead of the activation itself.
     */
    fun activateProductOffer(offerItemActivationDetails: OfferItemActivationDetails) {
        trackofferItemActivationDetails(offerItemActivationDetails)
        store.dispatch(BoostAction.ProductOfferActivation(offerItemActivationDetails))
    }

    /**
     * This follows the same order as activateProductOffer, but dispatches a plain boost
     * activation.
     */
    fun onBoost(offerItemActivationDetails: OfferItemActivationDetails) {
        trackofferItemActivationDetails(offerItemActivationDetails)
        store.dispatch(BoostAction.Activation(offerItemActivationDetails))
    }

    /**
     * Dispatches a URL analytics track only when the details carry analytics.
     */
    private fun trackofferItemActivationDetails(offerItemActivationDetails: OfferItemActivationDetails) {
        offerItemActivationDetails.analytics?.let {
            store.dispatch(UrlAnalyticsAction.Track(it))
        }
    }

    /**
     * Nothing is dispatched when the more-info data or its analytics are null.
     */
    fun onDisplayOfferMoreInfo(moreInfo: OfferMoreInfo?) {
        moreInfo?.analytics?.let {
            store.dispatch(UrlAnalyticsAction.Track(it))
        }
    }

    /**
     * The next page is requested for the feed named by the current navigation action.
     */
    fun loadNextPage() {
        withFeedNavigationAction {
            store.dispatch(FeedAction.LoadMore(it))
        }
    }

    /**
     * Must be called before anything else works, because it sets the navigation action used
     * everywhere. Trace: on the main feed, when the store asks for a refresh on show, only the
     * callback runs. Otherwise, if the entry already has items, the current state is replayed
     * through newState. If it has none, the callback runs. showActionCard takes effect on the next
     * newState.
     */
    fun onStart(offerFeedAction: DeepLinkAction.FeedNavigation, showActionCard: Boolean = true, shouldRefresh: (() -> Unit)? = null) {
        if (offerFeedAction == DeepLinkAction.FeedNavigation.MAIN_FEED) {
            feedAnalyticsService.trackMainContentFeedScreen()
        }
        this.offerFeedAction = offerFeedAction
        this.showActionCard = showActionCard

        // Only sub-feed navigation notifies the optional util, so opening the main feed does not
        // count as a detail view.
        if (offerFeedAction is DeepLinkAction.FeedNavigation.OfferSubFeed) {
            feedViewModelUtil?.detailFeedOpened()
        }

        if (offerFeedAction == DeepLinkAction.FeedNavigation.MAIN_FEED && feedTranslator.shouldRefreshOnFeedShow(store.state)) {
            shouldRefresh?.invoke()
        } else if (hasItems()) {
            newState(store.state)
        } else {
            shouldRefresh?.invoke()
        }
    }

    /**
     * Ignores its parameter and reads store.state again. It does nothing when no navigation action
     * is set or the entry is missing. Error handling runs first, so the error LiveData is written
     * on every update for an existing entry.
     */
    override fun newState(state: BaseAppState) {
        withFeedNavigationAction {
            val feedEntry = feedTranslator.getFeedEntryByAction(store.state, it)

            feedEntry?.let { feedEntry ->
                handleError(feedEntry.pagedData.error)

                // When the locked state is unknown, offers are treated as locked.
                val isLocked = feedTranslator.getOffersLocked(store.state) ?: true

                // Sections are passed as null while the entry has an error, so the pipeline
                // publishes no rows for a failed load.
                appStateInputSubject.onNext(
                    AppStateInput(
                        feedEntry.pagedData.items.takeUnless { feedEntry.pagedData.error != null },
                        feedEntry.inlineHeader?.items,
                        feedTranslator.getUsersLastKnowLocation(store.state),
                        feedEntry.pagedData.loading,
                        feedTranslator.getAuthenticationStatus(store.state),
                        isLocked,
                        feedEntry.pagedData.error,
                        feedEntry.feedContext
                    )
                )

                // Action errors are published separately from load errors, and are cleared through
                // onErrorHandled.
                update(errorLiveData, feedEntry.actionError)

                // When the card is disabled in onStart, null is published, which clears any card
                // already shown.
                if (showActionCard) {
                    update(actionCardLiveData, feedEntry.floatingActionCard)
                } else {
                    update(actionCardLiveData, null)
                }
            }
        }
    }

    /**
     * Publishes null while loading, when there are rows, or on a load error. Otherwise it
     * publishes the entry's configured empty state. If the entry cannot be found, the previous
     * value stays.
     */
    private fun updateEmptyFeedStatus(wrappersFormerOut: WrappersFormerOut) {
        withFeedNavigationAction {
            val displayNullEmptyState = wrappersFormerOut.loadingMode != LoadingMode.NOT_LOADING || wrappersFormerOut.feedWrappers?.isNotEmpty() == true ||
                wrappersFormerOut.feedError != null

            if (displayNullEmptyState) {
                update(emptyFeedStatusLiveData, null)
            } else {
                feedTranslator.getFeedEntryByAction(store.state, it)?.let { feedEntry ->
                    update(emptyFeedStatusLiveData, feedEntry.emptyState)
                }
            }
        }
    }

    /**
     * This compares with the main feed constant only, so any other navigation action, or none,
     * counts as a sub-feed.
     */
    private fun isMainFeed(): Boolean {
        return offerFeedAction == DeepLinkAction.FeedNavigation.MAIN_FEED
    }

    /**
     * Dispatches a refresh for the current feed, so the store reloads it and the results arrive
     * through newState.
     */
    fun reset() {
        withFeedNavigationAction {
            store.dispatch(FeedAction.Refresh(it))
        }
    }

    /**
     * Passes the action straight to the store, with no feed scoping and no tracking.
     */
    fun onActionEmitted(action: DoshAction) {
        store.dispatch(action)
    }

    /**
     * Tells the store that the current action error was shown, so that later states no longer
     * carry it.
     */
    fun onErrorHandled() {
        withFeedNavigationAction {
            store.dispatch(FeedAction.ActionErrorHandled(it))
        }
    }

    /**
     * The deep link is wrapped with the current navigation action, so the store knows which feed
     * it came from.
     */
    fun onDeepLinkActionTriggered(deepLink: DeepLinkAction) {
        withFeedNavigationAction {
            store.dispatch(FeedAction.DeepLinkActionTrigger(it, deepLink))
        }
    }

    /**
     * Removes the section with the given id from the current feed.
     */
    fun removeSection(sectionId: String?) {
        withFeedNavigationAction {
            store.dispatch(FeedAction.RemoveSectionAction(sectionId, it))
        }
    }

    /**
     * Both ids are nullable and are passed to the store unchanged.
     */
    fun removeItemInSection(sectionId: String?, itemId: String?) {
        withFeedNavigationAction {
            store.dispatch(FeedAction.RemoveOfferAction(sectionId, itemId, it))
        }
    }

    /**
     * Returns whatever the deep link manager parses from the URL, which may be null.
     */
    fun convertURLToDeepLinkAction(url: String): DeepLinkAction? {
        return deepLinkManager.parse(url)
    }

    /**
     * These getters expose the mutable LiveData objects themselves, so callers can also write to
     * them.
     */
    fun getFeedLiveData() = feedLiveData

    fun getResetScrollPositionLiveData(): SingleLiveEvent<Boolean> = resetScrollPositionLiveData

    fun getFeedErrorLiveData() = feedErrorLiveData

    fun getInlineHeaderLiveData() = inlineHeaderLiveData

    fun getInlineLoadingLiveData() = inlineLoadingLiveData

    fun getErrorLiveData() = errorLiveData

    fun getEmptyFeedStatusLiveData() = emptyFeedStatusLiveData

    fun getActionCardLiveData() = actionCardLiveData

    fun getShowBoostModalLiveData() = showBoostModalLiveData

    /**
     * True once the store holds a non-null authentication status, whether it is true or false.
     */
    fun hasAuthenticationBeenDetermined(): Boolean {
        return feedTranslator.getNullableAuthenticationStatus(store.state) != null
    }

    /**
     * Runs the block with the action set in onStart. It returns the block's result, or null
     * without running the block when onStart has not been called.
     */
    private fun <T> withFeedNavigationAction(func: (DeepLinkAction.FeedNavigation) -> T): T? {
        return offerFeedAction?.let { offerFeedAction ->
            func(offerFeedAction)
        }
    }

    /**
     * Tracks an offer view only for clusters that hold exactly one item and only when that item is
     * a store. Clusters of two or more are skipped. A missing cash back is reported as amount 0.0
     * with an empty type. The work runs on the computation scheduler.
     */
    fun sendMapOfferViewedAnalytics(clusters: Set<Cluster<out BrandClusterItem>>) {
        Observable.just(clusters)
            .subscribeOn(computationScheduler)
            .subscribe({
                for (item in clusters) {
                    if (item.items.size == 1) {
                        for (i in item.items) {
                            if (i is BrandClusterItem.Store) {
                                val venueItem = i.item
                                offersAnalyticsService.trackOfferViewed(
                                    brandName = venueItem.venue.brand.name,
                                    cashBackAmount = venueItem.venue.offerNearbyDetails.cashBack?.analyticAmount ?: 0.0f,
                                    offerID = venueItem.venue.offerNearbyDetails.id,
                                    offerAnalyticType = venueItem.venue.offerNearbyDetails.cashBack?.analyticType.orEmpty()
                                )
                            }
                        }
                    }
                }
            }, { })
    }

    /**
     * One pipeline result, carried from the computation scheduler to the main thread so that every
     * LiveData is updated from the same snapshot.
     */
    private data class WrappersFormerOut(
        val inlineHeaderData: InlineHeaderData,
        val feedWrappers: List<FeedItemWrapper>?,
        val loadingMode: LoadingMode,
        val feedError: Throwable?
    )

    /**
     * A snapshot of one feed entry and the related store values. As a data class it compares field
     * by field, which distinctUntilChanged uses to skip repeated inputs.
     */
    private data class AppStateInput(
        val sections: List<Section>?,
        val inlineHeaderItems: List<InlineHeaderItem>?,
        val userLocation: Location?,
        val loading: Boolean,
        val authenticated: Boolean,
        val isLocked: Boolean,
        val feedError: Throwable?,
        val feedContext: FeedContext
    )
}

/**
 * The only item the view model writes into (name and profile image, in addAccountSummary) is
 * copied; the others are shared, as nothing here changes them.
 */
private fun SectionContentItem.deepCopy(): SectionContentItem =
    if (this is SectionContentItem.ContentFeedItemAccountSummary) copy() else this

