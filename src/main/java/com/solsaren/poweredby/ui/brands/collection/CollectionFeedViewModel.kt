/*
 * Supplies CollectionFeedFragment with the banner header for one collection by listening to the
 * redux store. It subscribes on construction and unsubscribes in onCleared. Each instance records
 * one collection-opened event, through the analytics service for authenticated users or otherwise
 * through the optional util.
 */
package com.solsaren.poweredby.ui.brands.collection

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solsaren.poweredby.ui.common.extensions.update
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.FeedTranslator
import dosh.core.deeplink.DeepLinkAction.FeedNavigation.CollectionFeed
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

internal class CollectionFeedViewModel(
    private val store: Store<out BaseAppState>,
    feedAnalyticsService: ContentFeedAnalytics,
    private val feedTranslator: FeedTranslator,
    private val featureTranslator: FeatureTranslator,
    private val collectionFeedViewModelUtil: CollectionFeedViewModelUtil?
) : ViewModel(), StoreSubscriber<BaseAppState> {

    var collectionFeedAction: CollectionFeed? = null
    var headerLiveData = MutableLiveData<ContentFeedScreen.Header.Banner>()

    init {
        store.subscribe(this)
        if (isUserAuthenticated()) {
            feedAnalyticsService.trackCollectionOpened()
        } else {
            // With no util and no authenticated user, no open event is recorded.
            collectionFeedViewModelUtil?.trackCollectionOpened()
        }
    }

    fun isUserAuthenticated():Boolean{
        return feedTranslator.getAuthenticationStatus(store.state)
    }

    override fun onCleared() {
        store.unsubscribe(this)
        super.onCleared()
    }

    override fun newState(state: BaseAppState) {
        // Until the fragment assigns the action, every state is ignored; afterwards only a Banner
        // header of the matching feed entry is published, and other header types leave the
        // LiveData unchanged.
        collectionFeedAction?.let {
            feedTranslator.getFeedEntryByAction(store.state, it)?.let {  feedEntry ->
                (feedEntry.contentFeedHeader as? ContentFeedScreen.Header.Banner)?.let { header ->
                    headerLiveData.update(header)
                }
            }
        }
    }
}
