/*
 * Each test dispatches an OfferSelected action into a real store and only then builds
 * OfferInterstitialViewModel, so the view model starts from that selection. From there the test
 * drives it through its callbacks (animation end, acknowledgment taps, navigation handled, resume)
 * and reads its LiveData and the store's interstitial state after each step. A stub analytics
 * provider records event names in call order, so the acknowledgment events can be compared at the
 * end. The second test marks the user as already gone before construction, which skips the "out"
 * half.
 */
package com.solsaren.poweredby.ui.brand.interstitials

import dosh.cae.analytics.AnalyticsProvider
import dosh.cae.analytics.AnalyticsProvidersDao
import dosh.cae.analytics.OffersAnalytics
import dosh.cae.analytics.Screen
import dosh.cae.spec.generated.OffersOnlineSpec
import dosh.core.Location
import dosh.core.arch.redux.translator.PoweredByBrandTranslator
import dosh.core.arch.utils.GlobalPreferencesImpl
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.brand.BrandDetailsOfferInterstitials
import dosh.core.model.brand.OfferInterstitialState
import dosh.core.model.brand.OfferSelectionSource
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.OfferInterstitialActions
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The shop-online interstitial of a feed offer: its "out" steps, the way out to the offer's link,
 * and its "in" terms once the user is back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferInterstitialFlowTest {
    private val app = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    /**
     * Screens, user ids and locations are ignored; only event names are appended, in call order,
     * and the first test compares that whole list.
     */
    private val analytics = OffersAnalytics(AnalyticsProvidersDao(listOf(object : AnalyticsProvider {
        override fun onScreen(screen: Screen) = Unit
        override fun onUserId(userId: String) = Unit
        override fun onLocation(location: Location?) = Unit
        override fun onEvent(eventName: String, attributes: Array<out Pair<String, Any>>) {
            events += eventName
        }
    })))
    /**
     * JUnit makes a new instance for each test method, so every test starts from a fresh default
     * PoweredByAppState.
     */
    private val store = PoweredByReduxBuilder.build(PoweredByAppReducer(), PoweredByAppState(), emptyList())
    private val shop = DeepLinkAction.WebLink("https://shop.example/deal")
    /**
     * Both interstitial halves come with the offer, and its action is the shop link, so the
     * destination can be checked against that exact object.
     */
    private val offer = DeepLinkAction.OfferInterstitials(
        url = "poweredbydosh://offer_interstitials",
        analytics = null,
        logo = "https://img.example/logo.png",
        interstitials = BrandDetailsOfferInterstitials(
            BrandDetailsOfferInterstitials.In("Welcome back", "About your purchase", "Cash back posts within 30 days.", "Got it"),
            BrandDetailsOfferInterstitials.Out("Heading out", "To earn:", "Then come back here.", listOf("Pay with a linked card", "Finish checkout"), "Shop now")
        ),
        action = shop
    )

    /**
     * Must be called after the selection is dispatched, since the "out" model is read straight
     * after construction.
     */
    private fun viewModel() = OfferInterstitialViewModel(app, store, PoweredByBrandTranslator(), GlobalPreferencesImpl(app), analytics)

    @Test
    fun theOfferIsOpenedOnlyOnTheAcknowledgmentAndItsTermsShowOnReturn() {
        store.dispatch(OfferInterstitialActions.OfferSelected(offer, OfferSelectionSource.BRAND_DETAILS))
        val viewModel = viewModel()

        // The Out half maps to title, Content.Rules built from its list, and its button text.
        val out = viewModel.getUiModelLiveData().value!!
        assertEquals("Heading out", out.title)
        assertEquals(Content.Rules(listOf("Pay with a linked card", "Finish checkout")), out.content)
        assertEquals("Shop now", out.buttonText)

        // With a button to tap, the end of the steps' animation does not leave the screen.
        viewModel.onOutAnimationFinished()
        assertNull(viewModel.getDestinationLiveData().value)

        // The acknowledgment tap, not the animation, produces the DeepLink destination, and it
        // carries the offer's own shop action.
        viewModel.onAckButtonClicked()
        assertEquals(InterstitialDestination.DeepLink(shop), viewModel.getDestinationLiveData().value)
        // Reporting the navigation as handled is what moves the store to OUT_ENDED; the resume
        // that follows then shows the "in" half.
        viewModel.onNavigationHandled()
        assertEquals(OfferInterstitialState.OUT_ENDED, store.state.offersInterstitialAppState.offerInterstitialState)

        // On return, the In half's body is shown as Content.TermsOfService.
        viewModel.onResume()
        val back = viewModel.getUiModelLiveData().value!!
        assertEquals(Content.TermsOfService("Cash back posts within 30 days."), back.content)
        // This second tap closes the screen rather than navigating, so the recorded events are
        // exactly the two acknowledgments, out before in.
        viewModel.onAckButtonClicked()
        assertEquals(true, viewModel.getCloseScreenLiveData().value)
        assertEquals(
            listOf(
                OffersOnlineSpec.OnlineOfferInterstitialOutAcknowledgmentTapped().name,
                OffersOnlineSpec.OnlineOfferInterstitialInAcknowledgmentTapped().name
            ),
            events
        )
    }

    @Test
    fun aScreenBuiltWhileTheUserIsOutWaitsForTheirReturn() {
        store.dispatch(OfferInterstitialActions.OfferSelected(offer, OfferSelectionSource.BRAND_DETAILS))
        // Moves the flow past "out" before any view model exists, as if the user had already left
        // for the offer.
        store.dispatch(OfferInterstitialActions.NavigatingOutFromInterstitial)
        val viewModel = viewModel()

        // No "out" steps again: the user already left for the offer.
        assertNull(viewModel.getUiModelLiveData().value)
        // Resume shows the In half, and no destination is set, so the offer is not opened again.
        viewModel.onResume()
        assertEquals("Welcome back", viewModel.getUiModelLiveData().value!!.title)
        assertNull(viewModel.getDestinationLiveData().value)
    }
}
