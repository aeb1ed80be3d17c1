/*
 * Feeds a content feed screen's header and floating action card to the UI from the app store. The
 * store subscription is opened in init and closed in onCleared. onCreate must supply the feed
 * navigation action first, because newState does nothing while that action is null. For each store
 * update, the feed entry matching the action is looked up. Its header is tracked for analytics
 * once, then published together with the program name. Its action card is published on every
 * update.
 */
package com.solsaren.poweredby.ui.feed.contentfeed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.core.arch.redux.translator.FeedTranslator
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.deeplink.DeepLinkAction
import dosh.core.extensions.update
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.model.feed.FloatingActionCard
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Store
import org.rekotlin.StoreSubscriber

class ContentFeedViewModel(
    private val store: Store<out BaseAppState>,
    private val feedTranslator: FeedTranslator,
    private val feedAnalyticsService: ContentFeedAnalytics,
    private val rootStateTranslator: RootStateTranslator,
) : ViewModel(), StoreSubscriber<BaseAppState> {

    private var feedAction: DeepLinkAction.FeedNavigation? = null
    /**
     * Latch so that the screen analytics event is sent at most once for the life of this view
     * model, however many store updates arrive.
     */
    private var screenTracked = false

    val headerLiveData = MutableLiveData<ContentFeedHeaderData>()
    val actionCardLiveData = MutableLiveData<FloatingActionCard?>()

    init {
        store.subscribe(this)
    }

    private fun trackScreenLoaded(header: ContentFeedScreen.Header, authenticated: Boolean?) {
        if (!screenTracked) {
            screenTracked = true
            // A null authentication result is reported as not authenticated.
            feedAnalyticsService.trackContentFeedScreen(header, authenticated ?: false)
        }
    }

    private fun updateHeader(header: ContentFeedScreen.Header, programName: String?) {
        // True on the first header, because the old class is null, and on any change of header
        // class. It is also true when a Logo header gains or loses its hero. For example, Logo
        // with a hero followed by Logo without one gives true, but swapping one hero for another
        // gives false.
        val headerTypeChanged = headerLiveData.value?.header?.javaClass != header.javaClass ||
                when {
                    header is ContentFeedScreen.Header.Logo -> {
                        val oldHero = (headerLiveData.value?.header as? ContentFeedScreen.Header.Logo)?.hero
                        val currentHero = (header).hero
                        (oldHero != null && currentHero == null) || (oldHero == null && currentHero != null)
                    }
                    else -> false
                }

        headerLiveData.update(ContentFeedHeaderData(header, headerTypeChanged, programName))
    }

    override fun onCleared() {
        super.onCleared()

        store.unsubscribe(this)
    }

    fun onCreate(deepLink: DeepLinkAction.FeedNavigation.ContentFeed?) {
        feedAction = deepLink
        // A deep link that already carries a header is shown right away, with its title as the
        // program name, before the store returns the feed entry.
        deepLink?.header?.let { header -> updateHeader(header, header.title) }
    }

    override fun newState(state: BaseAppState) {
        withFeedNavigationAction {
            feedTranslator.getFeedEntryByAction(store.state, it)?.apply {
                contentFeedHeader?.let {
                    trackScreenLoaded(it, rootStateTranslator.isAuthenticated(state))
                    updateHeader(it, rootStateTranslator.getProgramName(state))
                }
                // The entry's card is passed on even when it is null.
                actionCardLiveData.update(floatingActionCard)
            }
        }
    }

    /**
     * Returns null without calling func when onCreate has not stored an action.
     */
    private fun <T> withFeedNavigationAction(func: (DeepLinkAction.FeedNavigation) -> T?): T? =
        feedAction?.run { func(this) }
}
