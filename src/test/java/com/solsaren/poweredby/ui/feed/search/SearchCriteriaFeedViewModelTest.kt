/*
 * Builds SearchCriteriaFeedViewModel from the Robolectric application, a real store, the offers
 * and feed translators, a LocationUtils with location switched off, and offers analytics with no
 * providers. The test seeds a search on a sub feed through the store, empties both text fields on
 * the view model and submits. It then reads the sub feed's searchAppState to see that term, search
 * location and normalized location are all reset. The deep link has to be set before submit so the
 * view model knows which feed entry to change.
 */
package com.solsaren.poweredby.ui.feed.search

import android.app.Activity
import android.app.Application
import dosh.cae.analytics.AnalyticsProvidersDao
import dosh.cae.analytics.OffersAnalytics
import dosh.core.Location
import dosh.core.arch.redux.translator.PoweredByFeedTranslator
import dosh.core.arch.redux.translator.PoweredByOffersTranslator
import dosh.core.arch.utils.LocationUtils
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.SearchLocation
import dosh.core.model.SearchLocationPOIType
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.action.FeedAction
import dosh.core.redux.appstate.Address
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Single

@RunWith(RobolectricTestRunner::class)
class SearchCriteriaFeedViewModelTest {

    /**
     * The sub feed is both the target of the dispatched actions and the key the assertions look
     * up, so the seeded search and the cleared one land on the same entry.
     */
    private val feed = DeepLinkAction.FeedNavigation.OfferSubFeed("sub", "Sub feed", "dosh://offer_subfeed?id=sub", null)
    private val store = PoweredByReduxBuilder.build(PoweredByAppReducer(), PoweredByAppState(), emptyList())

    /** Location is off on this device, so only typed or picked places count. */
    private val noLocation = object : LocationUtils {
        // The permission, settings and storage hooks all answer no or do nothing, so the view
        // model cannot fall back to the device's position.
        override fun shouldRequestLocationPermission(activity: Activity) = false
        override fun openAppSettings(activity: Activity) = Unit
        override fun locationPermissionGranted() = false
        override fun locationSettingsAreEnabled() = false
        override fun canRequestLocationPermissions() = false
        override fun storeUsersLocation(location: Location) = Unit
        // With no last known location, an empty location field cannot be filled in from the
        // device.
        override fun usersLastKnownLocation(): Location? = null
        // Any reverse geocode fails through the Single's error path instead of returning an
        // address.
        override fun reverseGeocode(location: Location): Single<Address> = Single.error(IllegalStateException("no location"))
    }

    /**
     * The location helper passed here is the object above, so submit works only from the typed
     * fields.
     */
    private val viewModel = SearchCriteriaFeedViewModel(
        RuntimeEnvironment.getApplication() as Application, store, PoweredByOffersTranslator(), noLocation,
        PoweredByFeedTranslator(), OffersAnalytics(AnalyticsProvidersDao(emptyList()))
    )

    /**
     * Austin's location is passed to the Search as its own argument and the whole SearchLocation
     * as another, seeding all three fields the test later expects to be cleared.
     */
    private val austin = SearchLocation("Austin, TX", SearchLocationPOIType.CITY, Location(30.27, -97.74), null, "geo-austin")

    @Test
    fun emptyingBothFieldsClearsTheFeedsSearch() {
        // The Refresh comes first so the sub feed has an entry that the Search can fill.
        store.dispatch(FeedAction.Refresh(feed))
        // After this the entry holds term "pizza", Austin's coordinates and Austin as the search
        // location.
        store.dispatch(FeedAction.Search("pizza", austin.location, austin, feed))
        viewModel.feedActionDeepLink = feed
        // Both fields are set to "", the case where a submit clears the search instead of running
        // a new one.
        viewModel.textCriteria = ""
        viewModel.locationCriteria = ""

        // submit returns true when it accepts the fields; the store is read only after it returns.
        assertTrue(viewModel.submit())

        // The !! fails if the sub feed's entry is gone, so the clear must reset fields, not drop
        // the entry.
        val search = store.state.feedAppState.getFeedEntryByAction(feed)!!.searchAppState
        assertEquals("", search.searchTerm)
        assertEquals(null, search.searchLocation)
        assertEquals(null, search.locationNormalized)
    }
}
