/*
 * Tests FeedViewModel on its own against a real redux store, real translators and a real deep-link
 * manager. Both schedulers are immediate, so work runs on the calling thread. loadPage starts the
 * view model on a sub-feed and supplies view bounds. It then dispatches Refresh and
 * LoadContentFeedSuccess with a prebuilt screen, standing in for a fetch, so each LiveData can be
 * read right after. Analytics providers only record event names, which the screen-tracking test
 * counts.
 */
package com.solsaren.poweredby.ui.feed

import android.app.Activity
import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.solsaren.poweredby.ui.feed.FeedItemWrapper.CardRow
import dosh.cae.analytics.AnalyticsProvider
import dosh.cae.analytics.AnalyticsProvidersDao
import dosh.cae.analytics.ContentFeedAnalytics
import dosh.cae.analytics.OffersAnalytics
import dosh.cae.analytics.Screen
import dosh.core.Location
import dosh.core.SectionContentItem
import dosh.core.arch.redux.translator.PoweredByBoostTranslator
import dosh.core.arch.redux.translator.PoweredByFeatureTranslator
import dosh.core.arch.redux.translator.PoweredByFeedTranslator
import dosh.core.arch.redux.translator.PoweredByRootStateTranslator
import dosh.core.arch.utils.GlobalPreferencesImpl
import dosh.core.arch.utils.LocationUtils
import dosh.core.deeplink.DeepLinkAction
import dosh.core.deeplink.DoshDeepLinkManager
import dosh.core.deeplink.PoweredByDeepLinkActionParserFactory
import dosh.core.deeplink.PoweredByDeepLinkConverterFactory
import dosh.core.model.Image
import dosh.core.model.Pagination
import dosh.core.model.Section
import dosh.core.model.feed.Content
import dosh.core.model.feed.ContentFeed
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.model.feed.ContentFeedScreenResponse
import dosh.core.model.feed.ContentFeedSectionLayoutDirection
import dosh.core.model.feed.FeedContext
import dosh.core.model.feed.Layout
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.FeedAction
import dosh.core.redux.appstate.Address
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rx.Single
import rx.schedulers.Schedulers

@RunWith(RobolectricTestRunner::class)
class FeedViewModelTest {

    /**
     * A sub-feed with id "sub". The screen in loadPage uses the same id.
     */
    private val feed = DeepLinkAction.FeedNavigation.OfferSubFeed("sub", "Sub feed", "dosh://offer_subfeed?id=sub", null)
    private val store = PoweredByReduxBuilder.build(PoweredByAppReducer(), PoweredByAppState(), emptyList())
    private val application: Application = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    /**
     * The only provider keeps event names in order and ignores attributes, screens, user ids and
     * locations.
     */
    private val analytics = AnalyticsProvidersDao(listOf(object : AnalyticsProvider {
        override fun onScreen(screen: Screen) = Unit
        override fun onUserId(userId: String) = Unit
        override fun onLocation(location: Location?) = Unit
        override fun onEvent(eventName: String, attributes: Array<out Pair<String, Any>>) {
            events += eventName
        }
    }))

    /** Location is off on this device: no map, no search place. */
    private val noLocation = object : LocationUtils {
        override fun shouldRequestLocationPermission(activity: Activity) = false
        override fun openAppSettings(activity: Activity) = Unit
        override fun locationPermissionGranted() = false
        override fun locationSettingsAreEnabled() = false
        override fun canRequestLocationPermissions() = false
        override fun storeUsersLocation(location: Location) = Unit
        override fun usersLastKnownLocation(): Location? = null
        override fun reverseGeocode(location: Location): Single<Address> = Single.error(IllegalStateException("no location"))
    }

    /**
     * With immediate schedulers, a dispatch has updated the LiveData by the time it returns.
     */
    private val viewModel = FeedViewModel(
        application, Schedulers.immediate(), Schedulers.immediate(), store, noLocation, null,
        PoweredByFeedTranslator(), PoweredByFeatureTranslator(), PoweredByRootStateTranslator(),
        OffersAnalytics(analytics), ContentFeedAnalytics(analytics),
        DoshDeepLinkManager(PoweredByDeepLinkConverterFactory(), PoweredByDeepLinkActionParserFactory(true)),
        GlobalPreferencesImpl(application), PoweredByBoostTranslator()
    )

    /**
     * A card with only an id, title and image set. Equal ids give equal cards, which the expected
     * rows depend on.
     */
    private fun card(id: String) = SectionContentItem.ContentFeedItemCard(
        id, null, "Card $id", null, null, null, false, null, Image("https://img.test/$id.png", Image.ScalingMode.FILL), null
    )

    /**
     * A vertical section with an empty cursor and no further page.
     */
    private fun verticalSection(id: String, title: String?, items: List<SectionContentItem>) = Section.Standard(
        id = id, title = title, description = null, actionButton = null, canFallbackToInterface = false,
        layout = Layout.ContentFeedSectionLayoutBasicDetails(ContentFeedSectionLayoutDirection.VERTICAL),
        fallbackLayout = null, content = Content(Pagination("", false), items.toMutableList()), analytics = null,
        shouldAutoScroll = false, includeSeparator = false, pill = null, showsExpiredItems = false,
        titleIconBase64 = null, titleAction = null
    )

    private fun loadPage(sections: List<Section>, emptyState: EmptyState? = null) {
        // The view model is started on the sub-feed before any feed action is dispatched.
        viewModel.onStart(feed)
        viewModel.updateFeedViewBounds(
            FeedViewBounds(1080, FeedViewBounds.MapViewBounds(1032, 600, 0.25), FeedViewBounds.ActivationCardViewBounds(3, 16))
        )
        // Refresh and then success, both tagged with the same feed, mirror one completed fetch.
        store.dispatch(FeedAction.Refresh(feed))
        val screen = ContentFeedScreen("sub", null, "session", FeedContext(), null, null, ContentFeed(Pagination("", false), sections, emptyState))
        store.dispatch(FeedAction.LoadContentFeedSuccess(ContentFeedScreenResponse(false, screen), feed))
    }

    @Test
    fun aVerticalSectionOfCardsShowsUnderItsTitleTwoToARow() {
        // Three cards in one vertical section.
        loadPage(listOf(verticalSection("top", "Top offers", listOf(card("a"), card("b"), card("c")))))

        // A title row, then cards two to a row: (a, b), then (c, null) for the odd last card.
        assertEquals(
            listOf(
                FeedItemWrapper.Title("top", null, "Top offers", null, null, null, null, null),
                CardRow(card("a"), card("b"), instantOffersIconFeatureAllowed = false, locked = false),
                CardRow(card("c"), null, instantOffersIconFeatureAllowed = false, locked = false)
            ),
            viewModel.getFeedLiveData().value
        )
        // After a successful load, no inline loading is shown.
        assertEquals(LoadingMode.NOT_LOADING, viewModel.getInlineLoadingLiveData().value)
    }

    @Test
    fun aFeedThatLoadedNoSectionsShowsItsEmptyState() {
        val empty = EmptyState("No offers yet", "Come back soon", null)
        // No sections at all, with the empty state from the response.
        loadPage(emptyList(), empty)

        assertEquals(empty, viewModel.getEmptyFeedStatusLiveData().value)
    }

    @Test
    fun openingTheMainFeedTracksItsScreenOnceAndASubFeedDoesNot() {
        // Starting the main feed records its screen event once.
        viewModel.onStart(DeepLinkAction.FeedNavigation.MAIN_FEED)
        assertEquals(listOf("MainContentFeedScreen"), events.filter { it == "MainContentFeedScreen" })

        viewModel.onStart(feed)
        // Starting a sub-feed adds no second main-feed screen event.
        assertEquals(listOf("MainContentFeedScreen"), events.filter { it == "MainContentFeedScreen" })
    }
}
