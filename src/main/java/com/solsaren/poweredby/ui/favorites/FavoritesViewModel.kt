/*
 * Drives the favorite heart and keeps a feed's favorites list in step with favorite requests,
 * using a redux store that it stays subscribed to until cleared. onStart records which feed is
 * shown, and until then the state handlers do nothing. On each new state, it first updates the
 * heart LiveData for a logo header's brand, then runs a subclass hook, then removes or restores
 * brands whose favorite request has finished. Heart taps go through onHeartSelected, which
 * dispatches favorite or unfavorite attempts whose results come back through newState.
 */
package com.solsaren.poweredby.ui.favorites

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import dosh.core.SectionContentItem
import dosh.core.arch.redux.translator.BrandFavoritesTranslator
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.arch.redux.translator.FeedTranslator
import dosh.core.deeplink.DeepLinkAction.FeedNavigation
import dosh.core.extensions.update
import dosh.core.model.Section
import dosh.core.model.feed.ContentFeedScreen.Header
import dosh.core.redux.action.FavoriteAction
import dosh.core.redux.action.FavoriteAction.BrandFavoritedSource
import dosh.core.redux.action.FeedAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.FeedEntry
import dosh.core.utils.noOp
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

open class FavoritesViewModel(
    private val store: Store<out BaseAppState>,
    application: Application,
    val brandTranslator: BrandTranslator,
    val favoritesTranslator: BrandFavoritesTranslator,
    val feedTranslator: FeedTranslator
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

    /**
     * These LiveData fields are written by handleNewState and handleBrandFavoritesHeartSelection.
     */
    val heartHighlighted = MutableLiveData<Boolean>()
    val isHeartEnabled = MutableLiveData<Boolean>()
    val displayHeartLiveData = MutableLiveData<Boolean>()
    val displayTooltipLiveData = MutableLiveData<Boolean>()
    val shouldAnimateHeart = MutableLiveData<Boolean>()

    /**
     * The feed being shown, set by onStart. While it is null, both feed-based handlers skip every
     * state.
     */
    private var offerFeedAction: FeedNavigation? = null

    init {
        // Must stay matched with store.unsubscribe(this) in onCleared.
        store.subscribe(this)
    }

    override fun newState(state: BaseAppState) {
        contentFeedNewState(state)
        depositCashBackInterstitialNewState(state)
        favoritesListNewState(state)
    }

    /**
     * Empty here; subclasses can override it to react to each state.
     */
    open fun depositCashBackInterstitialNewState(state: BaseAppState) {}

    private fun contentFeedNewState(state: BaseAppState) {
        // Only a feed whose header is a Header.Logo with a favorited brand drives the heart. Any
        // other header leaves the heart LiveData unchanged.
        offerFeedAction?.let { feedNavigationAction ->
            feedTranslator.getFeedEntryByAction(state, feedNavigationAction)
                ?.let { feedEntry ->
                    (feedEntry.contentFeedHeader as? Header.Logo)
                        ?.favoritedBrand
                        ?.let { brandId ->
                            handleNewState(brandId.brandId, state)
                        }
                }
        }
    }

    private fun favoritesListNewState(state: BaseAppState) {
        // Every brand in the favorites map is checked on each state. A successful attempt that
        // left the brand unfavorited removes its offer from the section. A failed attempt clears
        // the result and dispatches UpdateListToReflectFavorite, the counterpart of the
        // UpdateListToReflectUnFavorite sent when the heart was tapped. A null result does
        // nothing.
        offerFeedAction?.let { feedNavigationAction ->

            favoritesTranslator.getBrandFavoritesMap(state)
                .keys
                .forEach { brandId ->
                    if (favoritesTranslator.getBrandFavoritesMap(state)[brandId]?.wasAttemptToFavoriteSuccessful == true) {
                        // The brand is no longer a favorite, so remove it from its feed section
                        if (favoritesTranslator.getBrandFavoritesMap(state)[brandId]?.isFavorite != true) {

                            val feedEntry = feedTranslator.getFeedEntryByAction(state, feedNavigationAction)
                            val sectionId = getSectionByBrandId(brandId, feedEntry)

                            // Once the feed no longer lists the brand, sectionId is null and
                            // nothing is dispatched, so a success flag that is still set does not
                            // repeat the removal.
                            if (sectionId != null && feedEntry != null) {
                                store.dispatch(
                                    FeedAction.RemoveOfferAction(
                                        sectionId,
                                        brandId,
                                        feedEntry.action
                                    )
                                )
                            }
                        }
                    } else if (favoritesTranslator.getBrandFavoritesMap(state)[brandId]?.wasAttemptToFavoriteSuccessful == false) {
                        val feedEntry = feedTranslator.getFeedEntryByAction(state, feedNavigationAction)
                        val sectionId = getSectionByBrandId(brandId, feedEntry)

                        if (sectionId != null && feedEntry != null) {
                            store.dispatch(FavoriteAction.ClearSuccessfulAttempt(brandId))
                            store.dispatch(
                                FeedAction.UpdateListToReflectFavorite(
                                    sectionId,
                                    brandId,
                                    feedEntry.action
                                )
                            )
                        }
                    }
                }
        }
    }

    /**
     * Returns the id of the first Standard section holding a ContentFeedItemBrandInfo whose id
     * equals brandId. The return inside the inline forEach exits the whole method. For sections A
     * with brand "x" and B with brand "y", brand "y" gives B's id. A null entry, paged data or
     * items list, or no match, gives null.
     */
    private fun getSectionByBrandId(brandId: String, entry: FeedEntry?): String? {
        entry?.pagedData?.items?.forEach { section ->
            when (section) {
                is Section.Standard -> {
                    section.content
                        .items
                        ?.forEach { item ->
                            when (item) {
                                is SectionContentItem.ContentFeedItemBrandInfo -> {
                                    if (item.id == brandId) {
                                        return section.id
                                    }
                                }
                                else -> noOp()
                            }
                        }
                }
                else -> noOp()
            }
        }

        return null
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the store keeps a reference to the cleared ViewModel and keeps calling
        // newState.
        store.unsubscribe(this)
    }

    /**
     * Routes a heart tap by its source. Any source other than the three handled here does nothing.
     */
    fun onHeartSelected(
        source: FavoriteAction.BrandFavoritedSource,
        brandId: String,
        brandName: String
    ) = when (source) {
        BrandFavoritedSource.BRAND_FAVORITES -> handleBrandFavoritesHeartSelection(
            brandId,
            brandName
        )
        BrandFavoritedSource.FAVORITES_LIST -> handleFavoritesListHeartSelection(
            brandId,
            brandName
        )
        BrandFavoritedSource.CASHBACK_ALERT -> handleCashBackAlertHeartSelection()
        else -> {
        }
    }

    /**
     * Empty here; subclasses can override it.
     */
    open fun handleCashBackAlertHeartSelection() {

    }

    /**
     * Always requests an unfavorite. Then, when a feed is shown and the brand is found in one of
     * its sections, it updates the list, and favoritesListNewState later removes the brand or
     * reverts the list.
     */
    private fun handleFavoritesListHeartSelection(
        brandId: String,
        brandName: String
    ) {

        store.dispatch(
            FavoriteAction.AttemptToUnFavoriteBrand(
                brandId,
                brandName,
                BrandFavoritedSource.FAVORITES_LIST
            )
        )

        offerFeedAction?.let { feedNavigationAction ->
            val feedEntry = feedTranslator.getFeedEntryByAction(store.state, feedNavigationAction)
            val sectionId = getSectionByBrandId(brandId, feedEntry)

            // No separate feedEntry check is needed, because a null entry already gives a null
            // sectionId.
            if (sectionId != null) {
                store.dispatch(
                    FeedAction.UpdateListToReflectUnFavorite(
                        sectionId,
                        brandId,
                        feedNavigationAction
                    )
                )
            }
        }
    }

    private fun handleBrandFavoritesHeartSelection(brandId: String, brandName: String) {
        // Set on every tap; handleNewState turns it off when the attempt fails.
        shouldAnimateHeart.value = true

        // A brand missing from the map, or with isFavorite null, counts as not a favorite and gets
        // a favorite attempt. Only an explicit true sends an unfavorite.
        if (favoritesTranslator.getBrandFavoritesMap(store.state)[brandId]?.isFavorite != true) {
            store.dispatch(
                FavoriteAction.AttemptToFavoriteBrand(
                    brandId,
                    brandName,
                    BrandFavoritedSource.BRAND_FAVORITES
                )
            )
        } else {
            store.dispatch(
                FavoriteAction.AttemptToUnFavoriteBrand(
                    brandId,
                    brandName,
                    BrandFavoritedSource.BRAND_FAVORITES
                )
            )
        }
    }

    /**
     * Sets the heart state for brandId. The heart is enabled unless a request is in flight and
     * shown only when isFavorite is known. The tooltip shows only when the brand is known not to
     * be a favorite, and the heart is highlighted when it is a favorite.
     */
    private fun handleNewState(brandId: String, state: BaseAppState) {
        // A brand absent from the map counts as not fetching, so the heart stays enabled.
        val isFetching = favoritesTranslator.getBrandFavoritesMap(state)
            .get(brandId)
            ?.requestInFlight ?: false

        if (favoritesTranslator.getBrandFavoritesMap(state)
                .get(brandId)?.wasAttemptToFavoriteSuccessful == false
        ) {
            shouldAnimateHeart.value = false
        }

        update(isHeartEnabled, !isFetching)

        val favorite: Boolean? = favoritesTranslator.getBrandFavoritesMap(state)
            .get(brandId)
            ?.isFavorite

        // For example, isFavorite false shows the heart with the tooltip and no highlight. A null
        // value hides both and leaves heartHighlighted as it was.
        if (favorite != null) {
            update(displayHeartLiveData, true)
            update(displayTooltipLiveData, favorite == false)
            update(heartHighlighted, favoritesTranslator.getBrandFavoritesMap(state)
                .get(brandId)?.isFavorite)

        } else {
            update(displayHeartLiveData, false)
            update(displayTooltipLiveData, false)
        }
    }

    /**
     * Must be called before the state handlers can act, and passing null turns them off again.
     * Only the favorites feed sends the screen analytic.
     */
    fun onStart(feedNavigationAction: FeedNavigation?) {
        offerFeedAction = feedNavigationAction

        if (feedNavigationAction is FeedNavigation.FavoritesFeed) {
            store.dispatch(FavoriteAction.FavoritesScreenAnalytic)
        }
    }
}
