/*
 * Defines the redux actions that change content-feed state, each reducing into the shared
 * PoweredByAppState. The base state-level reduce looks up the FeedEntry for the action's
 * feedNavigationAction and, only when one exists, passes it to the subclass's entry-level reduce.
 * Subclasses override the state-level reduce to create, replace or remove entries, or to set
 * fields outside the entry. Five of the actions are Parcelable, and each writes its fields in the
 * same order its Parcel constructor reads them back. Both load-success actions drop items whose
 * amplified cash back has ended, and then any sections left empty, before the sections reach the
 * paged data.
 */
package dosh.core.redux.action

import android.os.Parcel
import android.os.Parcelable
import dosh.core.Location
import dosh.core.SectionContentItem
import dosh.core.deeplink.DeepLinkAction
import dosh.core.exceptions.ActivateSlideToRevealException
import dosh.core.extensions.timeToEnd
import dosh.core.model.Pagination
import dosh.core.model.SearchLocation
import dosh.core.model.Section
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.Bonus
import dosh.core.model.feed.Content
import dosh.core.model.feed.ContentFeed
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.model.feed.ContentFeedScreenResponse
import dosh.core.model.feed.FeedContext
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.FavoriteState
import dosh.core.redux.appstate.FeedEntry
import dosh.core.redux.appstate.PaginatedData
import dosh.core.redux.appstate.PoweredByAppState
import dosh.core.utils.noOp

/**
 * Sealed, so every action is one of the nested types below. Each must name the feed it targets and
 * implement the entry-level reduce.
 */
sealed class FeedAction : DoshAction() {

    /**
     * Key of the feed this action targets. Refresh and the Navigate actions store entries under
     * this value in feedAppState.entries.
     */
    abstract val feedNavigationAction: DeepLinkAction.FeedNavigation

    /**
     * When there is no entry for the key, the action changes nothing. For example, LoadMore sent
     * to a feed that was never refreshed or navigated to is dropped. Overrides that still want the
     * entry-level reduce to run must call super.
     */
    override fun reduce(state: PoweredByAppState) {
        state.feedAppState.getFeedEntryByAction(feedNavigationAction)?.let {
            reduce(it)
        }
    }

    /**
     * Gets the already-resolved entry. It is called only through the state-level reduce above, or
     * through an override of it that chooses to call it.
     */
    protected abstract fun reduce(feedEntry: FeedEntry)

    /**
     * Refresh clears the paged data and then records a new fetch attempt, in that order, so the
     * attempt is recorded after the clearing.
     */
    data class Refresh(override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.pagedData.apply {
                reset()
                onNextPageFetchingAttempt()
            }
        }

        // Unlike the base reduce, this creates a missing entry. The title is taken only for an
        // OfferSubFeed and is null for any other navigation type.
        override fun reduce(state: PoweredByAppState) {
            // Create the entry for this feed when it does not exist yet
            val feedEntry = state.feedAppState.getFeedEntryByAction(feedNavigationAction) ?: FeedEntry(feedNavigationAction, (feedNavigationAction as? DeepLinkAction.FeedNavigation.OfferSubFeed)?.title).also {
                state.feedAppState.entries[feedNavigationAction] = it
            }
            reduce(feedEntry)
        }
    }

    /**
     * Its key is fixed to MAIN_FEED and its entry-level reduce is empty, so reducing it changes no
     * state.
     */
    object RefreshAll : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            // Do Nothing
        }

        override val feedNavigationAction: DeepLinkAction.FeedNavigation.ContentFeed = DeepLinkAction.FeedNavigation.MAIN_FEED

    }

    /**
     * Removes the entry outright and does not call super, so the entry-level reduce never runs.
     * Removing a key that is absent changes nothing.
     */
    data class Close(override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
        }

        override fun reduce(state: PoweredByAppState) {
            state.feedAppState.entries.remove(feedNavigationAction)
        }
    }

    data class LoadMore(override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.pagedData.onNextPageFetchingAttempt()
        }
    }

    /**
     * Clears the floating action card, stores the new search term and locations, and nulls the
     * first three properties of the feed context by position.
     */
    data class Search(val term: String, val location: Location?, val locationNormalized: SearchLocation?, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.floatingActionCard = null
            feedEntry.searchAppState.apply {
                searchTerm = term
                // The label is needed because inside apply the bare name would resolve to
                // searchAppState's own property and assign it to itself.
                locationNormalized = this@Search.locationNormalized
                searchLocation = location
            }

            feedEntry.feedContext = feedEntry.feedContext.copy(null, null, null)
        }
    }

    /**
     * Mirrors Search, but with an empty term and null locations.
     */
    data class ClearSearch(override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.floatingActionCard = null
            feedEntry.searchAppState.apply {
                searchTerm = ""
                locationNormalized = null
                searchLocation = null
            }

            feedEntry.feedContext = feedEntry.feedContext.copy(null, null, null)
        }
    }

    /**
     * Replaces only segmentId and keeps every other feed-context field.
     */
    data class RefreshForSegment(val segmentId: String, override val feedNavigationAction: DeepLinkAction.FeedNavigation)
        : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.feedContext = feedEntry.feedContext.copy(segmentId = segmentId)
        }
    }

    /**
     * Replaces the whole option list, so passing null removes all filters.
     */
    data class ApplyFilters(val showByOptions: List<FeedContext.ShowByOption>?, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.feedContext = feedEntry.feedContext.copy(showByOptions = showByOptions)
        }
    }

    /**
     * Removes optionId from every group and drops groups left empty. Example: groups A[x,y] and
     * B[y], with y removed, give A[x] only. If nothing remains, the result is null rather than an
     * empty list.
     */
    data class RemoveFilter(val optionId: String, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            val remainingOptions = ArrayList<FeedContext.ShowByOption>()
            feedEntry.feedContext.showByOptions?.forEach { option ->
                val options = option.options.filter { it != optionId }
                if (options.isNotEmpty()) {
                    remainingOptions.add(FeedContext.ShowByOption(option.id, options))
                }
            }
            feedEntry.feedContext = feedEntry.feedContext.copy(showByOptions = if (remainingOptions.isEmpty()) null else remainingOptions)
        }
    }

    /**
     * Only sets the loading flag. LoadMoreSectionContentSuccess sets it back to false.
     */
    data class LoadMoreContentSection(val section: Section, val pagination: Pagination, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.pagedData.loading = true
        }
    }

    /**
     * Removes the first section whose id matches sectionId. RedeemBonusError can insert a section
     * back at a given index.
     */
    data class RedeemBonus(val sectionId: String, val bonusId: String, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {

        override fun reduce(feedEntry: FeedEntry) {
            // Removing through the list iterator avoids a concurrent-modification failure while
            // looping, and break stops after the first match.
            feedEntry.pagedData.items.listIterator().apply {
                while (hasNext()) {
                    if (next().id == sectionId) {
                        remove()
                        break
                    }
                }
            }
        }
    }

    /**
     * The fields are written as sectionId, itemId, then feedNavigationAction. The constructor
     * reads them in that same order, and its !! throws if the parcel holds a null navigation
     * action.
     */
    data class RemoveOfferAction(val sectionId: String?, val itemId: String?, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction(), Parcelable {

        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(RemoveOfferAction::class.java.classLoader)!!)

        /**
         * Removes the matching item from the matching section. If the section's item list is then
         * empty, the whole section is removed. This also happens when no item matched but the list
         * was already empty.
         */
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.pagedData.items.find { it.id == sectionId }?.apply {
                // The section is captured here because inside the nested apply blocks `this`
                // refers to the item list.
                val section = this
                content?.items?.apply {
                    val items = this
                    find { it.id == itemId }?.apply {
                        items.remove(this)
                    }
                    if (isEmpty()) {
                        feedEntry.pagedData.items.remove(section)
                    }
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sectionId)
            parcel.writeString(itemId)
            parcel.writeParcelable(feedNavigationAction, flags)
        }

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RemoveOfferAction> {
                override fun createFromParcel(parcel: Parcel): RemoveOfferAction {
                    return RemoveOfferAction(parcel)
                }

                override fun newArray(size: Int): Array<RemoveOfferAction?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Builds a new list without every section whose id matches. RedeemBonus, by contrast, removes
     * only the first match in place.
     */
    data class RemoveSectionAction(val sectionId: String?, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction(), Parcelable {

        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readParcelable(RemoveSectionAction::class.java.classLoader)!!)

        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.pagedData.items = feedEntry.pagedData.items.filter { it.id != sectionId }.toMutableList()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sectionId)
            parcel.writeParcelable(feedNavigationAction, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<RemoveSectionAction> {
                override fun createFromParcel(parcel: Parcel): RemoveSectionAction {
                    return RemoveSectionAction(parcel)
                }

                override fun newArray(size: Int): Array<RemoveSectionAction?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class ActivateOfferAction(val sectionId: String?, val itemId: String?, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction(), Parcelable {

        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(ActivateOfferAction::class.java.classLoader)!!)

        /**
         * Recomputes the matching item's modifier state. Nothing happens if the section, its
         * content, the item list or the item is missing.
         */
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.pagedData.items.find { it.id == sectionId }?.apply {
                content?.items?.apply {
                    find { it.id == itemId }?.apply {
                        calculateModifierState()
                    }
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sectionId)
            parcel.writeString(itemId)
            parcel.writeParcelable(feedNavigationAction, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ActivateOfferAction> {
                override fun createFromParcel(parcel: Parcel): ActivateOfferAction {
                    return ActivateOfferAction(parcel)
                }

                override fun newArray(size: Int): Array<ActivateOfferAction?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
    /**
     * The entry-level reduce is empty, so this action only carries ids. The base reduce still
     * performs the entry lookup.
     */
    data class UpdateListToReflectFavorite(val sectionId: String?, val itemId: String?, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction(), Parcelable {

        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(UpdateListToReflectFavorite::class.java.classLoader)!!)

        override fun reduce(feedEntry: FeedEntry) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sectionId)
            parcel.writeString(itemId)
            parcel.writeParcelable(feedNavigationAction, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UpdateListToReflectFavorite> {
                override fun createFromParcel(parcel: Parcel): UpdateListToReflectFavorite {
                    return UpdateListToReflectFavorite(parcel)
                }

                override fun newArray(size: Int): Array<UpdateListToReflectFavorite?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same shape as UpdateListToReflectFavorite, and it also leaves the entry unchanged.
     */
    data class UpdateListToReflectUnFavorite(val sectionId: String?, val itemId: String?, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction(), Parcelable {

        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(UpdateListToReflectUnFavorite::class.java.classLoader)!!)

        override fun reduce(feedEntry: FeedEntry) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(sectionId)
            parcel.writeString(itemId)
            parcel.writeParcelable(feedNavigationAction, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<UpdateListToReflectUnFavorite> {
                override fun createFromParcel(parcel: Parcel): UpdateListToReflectUnFavorite {
                    return UpdateListToReflectUnFavorite(parcel)
                }

                override fun newArray(size: Int): Array<UpdateListToReflectUnFavorite?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class LoadContentFeedSuccess(val response: ContentFeedScreenResponse, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        /**
         * super runs the entry-level reduce first, and only if an entry exists. The fields set
         * after it are set even when there is no entry, and sessionID becomes null when the
         * response has no screen.
         */
        override fun reduce(state: PoweredByAppState) {
            super.reduce(state)
            state.feedAppState.offersLocked = response.offersLocked
            state.sessionID = response.contentFeedScreen?.session
            (response.contentFeedScreen?.header as? ContentFeedScreen.Header.Logo)?.favoritedBrand?.let {
                // A favorite is recorded only when the brand id, name and favorited flag are all
                // present. It is stored with false as its third value.
                if (it.brandId == null || it.brandName == null || it.isFavorited == null) return@let
                state.favoritesMap[it.brandId] = FavoriteState(it.brandName, it.isFavorited, false)
            }
        }

        override fun reduce(feedEntry: FeedEntry) {
            // Set before the null check, so a response without a screen clears the header.
            feedEntry.contentFeedHeader = response.contentFeedScreen?.header
            response.contentFeedScreen?.let { screen ->
                screen.feed?.let {
                    it.sections?.toMutableList()?.apply {
                        // The empty state is copied only when sections is non-null. When sections
                        // is null, onPageResponse is also skipped.
                        feedEntry.emptyState = it.emptyState
                        // Drop items whose amplified cash back has ended, then sections left empty
                        val sectionIterator = iterator()
                        while (sectionIterator.hasNext()) {
                            val section = sectionIterator.next()
                            // A section whose item list is null skips this loop and is kept,
                            // because the emptiness check below is not true for null.
                            val iterator = section.content.items?.iterator()
                            while (iterator?.hasNext() == true) {
                                val item = iterator.next()
                                item.cashBackAmplifiedDetails?.interval?.let { interval ->
                                    if (interval.timeToEnd() == 0L) {
                                        iterator.remove()
                                    }
                                }
                            }
                            if (section.content.items?.isEmpty() == true) {
                                // Example: a section with two items, one of them ended, keeps one
                                // item. A section whose only item has ended is removed here.
                                sectionIterator.remove()
                            }
                        }
                    }?.apply {
                        // Receives the filtered copy of the sections together with the feed's
                        // pagination.
                        feedEntry.pagedData.onPageResponse(this, it.pagination)
                    }
                    feedEntry.inlineHeader = screen.inlineHeader
                    // The card is kept only when neither button resolves to NotHandled. A missing
                    // button or action passes, because null is not NotHandled.
                    feedEntry.floatingActionCard = screen.floatingActionCard?.takeIf { card ->
                        card.primaryActionButton?.action?.deepLinkAction !is DeepLinkAction.NotHandled
                                && card.secondaryActionButton?.action?.deepLinkAction !is DeepLinkAction.NotHandled
                    }
                    // Replaces the context wholesale, so filters or segment values set earlier by
                    // other actions are overwritten by the server's context.
                    feedEntry.feedContext = screen.feedContext
                }
            }
        }
    }

    data class LoadMoreSectionsSuccess(val response: ContentFeed, override val feedNavigationAction: DeepLinkAction.FeedNavigation, var reset: Boolean = false) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            // The check runs before any reset below. When reset is true but the entry already had
            // items, the empty state is not updated.
            if (feedEntry.pagedData.items.isEmpty()) {
                feedEntry.emptyState = response.emptyState
            }

            response.sections?.toMutableList()?.apply {
                // Drop items whose amplified cash back has ended, then sections left empty
                val sectionIterator = iterator()
                while (sectionIterator.hasNext()) {
                    val section = sectionIterator.next()
                    val iterator = section.content.items?.iterator()
                    while (iterator?.hasNext() == true) {
                        val item = iterator.next()
                        item.cashBackAmplifiedDetails?.interval?.let { interval ->
                            if (interval.timeToEnd() == 0L) {
                                iterator.remove()
                            }
                        }
                    }
                    if (section.content.items?.isEmpty() == true) {
                        sectionIterator.remove()
                    }
                }
                // The reset happens after filtering and before onPageResponse, so the new page
                // replaces the old items instead of adding to them. If sections is null, neither
                // step runs.
                if (reset) {
                    feedEntry.pagedData.reset()
                }
            }?.apply {
                feedEntry.pagedData.onPageResponse(this, response.pagination)
            }
        }
    }

    /**
     * Appends the loaded items to the matching section's existing list and replaces that section's
     * pagination.
     */
    data class LoadMoreSectionContentSuccess(val content: Content, val section: Section, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.pagedData.items.find { it.id == section.id }?.apply {
                // Here `content` is the section's own content. The labelled references below point
                // to the action's newly loaded content.
                content?.apply {
                    items?.apply {
                        this@LoadMoreSectionContentSuccess.content.items?.let {
                            addAll(it)
                        }
                    }
                    // The pagination is updated even when the section's item list is null, in
                    // which case the new items are dropped.
                    pagination = this@LoadMoreSectionContentSuccess.content.pagination
                }
            }
            // Cleared whether or not the section was found, so the loading flag never stays set
            // after a success.
            feedEntry.pagedData.loading = false
        }
    }

    data class LoadMoreError(val error: Throwable, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.pagedData.onError(error)
        }
    }

    /**
     * The tracking actions below leave the entry unchanged and only carry their data.
     */
    data class TrackContentFeedItemTapped(override val feedNavigationAction: DeepLinkAction.FeedNavigation, val analytics: List<Analytic>?) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {

        }
    }

    data class TrackContentFeedSectionHeaderActionTapped(override val feedNavigationAction: DeepLinkAction.FeedNavigation, val analytics: List<Analytic>?) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {

        }
    }

    data class TrackContentFeedUnlockTapped(override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {

        }
    }

    data class TrackLoadMoreVenuesTapped(val offerName: String, val offerId: String, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            noOp()
        }
    }

    /**
     * Applies the after-activation metadata to the first two bonus items of the section.
     */
    data class ActivateBonus(val sectionId: String, val bonusId: String, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {

        override fun reduce(feedEntry: FeedEntry) {
            val items = feedEntry.pagedData.items.find { it.id == sectionId }?.content?.items

            // A null item list, meaning no section, content or items, makes the helper do nothing.
            handleBonusActivation(sectionId, items, true)
        }
    }

    /**
     * Rolls back the first two bonus items of the section, then records the error. The error stays
     * until ActionErrorHandled sets it to null.
     */
    data class ActivateBonusError(val sectionId: String, val error: Throwable, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {

        override fun reduce(feedEntry: FeedEntry) {
            val items = feedEntry.pagedData.items.find { it.id == sectionId }?.content?.items

            handleBonusActivation(sectionId, items, false)

            feedEntry.actionError = error
        }
    }

    data class RedeemBonusError(val index: Int, val section: Section, val error: Throwable, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            // The index must lie between 0 and the list size, or add throws
            // IndexOutOfBoundsException.
            feedEntry.pagedData.items.add(index, section)
            feedEntry.apply {
                actionError = error
            }
        }
    }

    /**
     * Marks every slide-to-reveal card with a matching id as revealed, then calls super. Because
     * the entry-level reduce is empty, super only performs the lookup. timeLeftToRedeem and
     * analytic are not used by either reduce.
     */
    data class ActivateOfferRevealed(val offerId: String, val timeLeftToRedeem: Long, val analytic: List<Analytic>?, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
        }

        override fun reduce(state: PoweredByAppState) {
            state.feedAppState.performActionOnFeedAppStateSectionItems {
                if (it is SectionContentItem.ContentFeedItemSlideToRevealCard && it.id == offerId) {
                    it.revealed = true
                }
            }
            super.reduce(state)
        }
    }

    /**
     * Sets matching cards back to unrevealed. Through super, it stores the error wrapped in
     * ActivateSlideToRevealException on the entry, if one exists.
     */
    data class ActivateOfferRevealedFailed(val offerId: String, val error: Throwable, override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.actionError = ActivateSlideToRevealException(error)
        }

        override fun reduce(state: PoweredByAppState) {
            state.feedAppState.performActionOnFeedAppStateSectionItems {
                if (it is SectionContentItem.ContentFeedItemSlideToRevealCard && it.id == offerId) {
                    it.revealed = false
                }
            }
            super.reduce(state)
        }
    }

    data class DeepLinkActionTrigger(override val feedNavigationAction: DeepLinkAction.FeedNavigation, val deepLinkAction: DeepLinkAction) : FeedAction() {

        override fun reduce(feedEntry: FeedEntry) {
            // Do nothing
        }
    }

    data class ActionErrorHandled(override val feedNavigationAction: DeepLinkAction.FeedNavigation) : FeedAction() {

        override fun reduce(feedEntry: FeedEntry) {
            feedEntry.actionError = null
        }
    }

    data class UpdateCertificatePinningEnabled(override val feedNavigationAction: DeepLinkAction.FeedNavigation,
                                               val isEnabled: Boolean) : FeedAction() {

        override fun reduce(feedEntry: FeedEntry) {
            // Do nothing
        }

        /**
         * The flag is set after super whether or not an entry exists for the key.
         */
        override fun reduce(state: PoweredByAppState) {
            super.reduce(state)
            state.feedAppState.isCertificatePinningEnabled = isEnabled
        }
    }

    data class NavigateToContentFeed(override val feedNavigationAction: DeepLinkAction.FeedNavigation.ContentFeed) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            // Do Nothing
        }

        /**
         * Always stores a fresh entry, which discards any existing state under the same key. The
         * title is null when the navigation action has no header.
         */
        override fun reduce(state: PoweredByAppState) {
            super.reduce(state)
            state.feedAppState.entries[feedNavigationAction] = FeedEntry(feedNavigationAction, feedNavigationAction.header?.title)
        }
    }

    data class NavigateToChildFeed(override val feedNavigationAction: DeepLinkAction.FeedNavigation.OfferSubFeed) : FeedAction() {
        override fun reduce(feedEntry: FeedEntry) {
            // Do Nothing
        }

        /**
         * Like NavigateToContentFeed, but the new entry starts with loading set to true.
         */
        override fun reduce(state: PoweredByAppState) {
            super.reduce(state)
            state.feedAppState.entries[feedNavigationAction] = FeedEntry(feedNavigationAction, feedNavigationAction.title, pagedData = PaginatedData(loading = true))
        }
    }

    /**
     * Works only when item 0 is an award-start bonus and item 1 is any bonus. Otherwise the list
     * is left as it is. Clones of both bonuses are changed and then written back at indices 0 and
     * 1, so the original bonus objects are never mutated. Example: for [AwardStart, Bonus, X],
     * positions 0 and 1 are replaced and X is untouched.
     */
    protected fun handleBonusActivation(sectionId: String, items: MutableList<SectionContentItem>?, update: Boolean) {
        items?.apply {

            val metadataBefore = (getOrNull(0) as? SectionContentItem.ContentFeedItemBonus)?.bonus
                    as? Bonus.ContentFeedItemBonusAwardStart

            val nextBonus = (getOrNull(1) as? SectionContentItem.ContentFeedItemBonus)?.bonus

            if (metadataBefore != null && nextBonus != null) {
                // Working on clones leaves the original item objects unchanged, and new items are
                // built from them below.
                val metadataClone = metadataBefore.cloneBonus()
                val nextBonusClone = nextBonus.cloneBonus()

                if (update) {
                    // Apply the metadata meant for after activation
                    metadataClone.update(metadataClone.metadataAfterActivation)
                    // The second bonus's new metadata comes from the first bonus's clone, not from
                    // its own.
                    nextBonusClone.update(metadataClone.nextBonusMetadataAfterActivation)
                } else {
                    metadataClone.rollback()
                    nextBonusClone.rollback()
                }
                // New item objects carry the passed sectionId and replace the old items in place.
                this[0] = SectionContentItem.ContentFeedItemBonus(sectionId, metadataClone)
                this[1] = SectionContentItem.ContentFeedItemBonus(sectionId, nextBonusClone)
            }
        }
    }
}
