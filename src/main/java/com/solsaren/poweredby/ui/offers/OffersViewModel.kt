/*
 * Adapts the Redux offers state for the offers map screen. It pushes the title, venues, loading
 * flag and navigation events out through LiveData, and it turns map actions into store dispatches
 * and analytics calls. The model subscribes to the store when it is created and unsubscribes in
 * onCleared. newState refreshes the LiveData on every state change. A venue search starts in
 * requestMapOffers when no venues exist yet. If no location is known at that point, a flag defers
 * the search until a later newState can resolve one.
 */
package com.solsaren.poweredby.ui.offers

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.solsaren.poweredby.StringIds
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import app.offers.mapper.NearbyOfferMapper
import dosh.analytics.ImpressionTracker
import dosh.cae.analytics.OffersAnalytics
import dosh.core.Location
import dosh.core.arch.redux.translator.FeedTranslator
import dosh.core.arch.redux.translator.OffersTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.deeplink.DeepLinkAction
import dosh.core.extensions.update
import dosh.core.model.OffersMapMarkerData
import dosh.core.redux.action.OffersActions
import dosh.core.redux.action.OffersLocationSearchAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.offers.OffersAppState
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store
import rx.Scheduler
import rx.Single

open class OffersViewModel(
        val store: Store<out BaseAppState>,
        application: Application,
        val globalPreferences: IGlobalPreferences,
        private val caeImpressionsTracker: ImpressionTracker,
        private val offersAnalyticsService: OffersAnalytics,
        private val offersViewModelUtil: OffersViewModelUtil?,
        private val offersTranslator: OffersTranslator,
        private val feedTranslator: FeedTranslator,
        private val computationScheduler: Scheduler
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {
  companion object {
    /**
     * Distance in meters (30 km). A search location closer than this to the user's last known
     * location counts as that location.
     */
    private const val MIN_OFFSET_FOR_LOCATION_METERS = 30000
  }

  /**
   * Set when a search is needed but no location is known yet. newState clears it as soon as a
   * location resolves, so the deferred search is dispatched only once.
   */
  private var waitingForLocationUpdateToTriggerSearch = false

  /**
   * While this is null, getSearchLocation returns null and onSearchClicked dispatches nothing.
   */
  var feedActionDeepLink: DeepLinkAction.FeedNavigation? = null
  val titleLiveData = MutableLiveData<String>()
  /**
   * Markers are paired with the search error so observers get both in one emission.
   */
  val venuesLiveData = MutableLiveData<Pair<List<OffersMapMarkerData>, Throwable?>>()
  val hasOffers = MutableLiveData<Boolean>()
  val nearbyLocationLiveData = MutableLiveData<Location?>()
  val mapLocationsLoading = MutableLiveData<Boolean>()
  val navigationLiveData = MutableLiveData<NavigateTo?>()

  init {
    store.subscribe(this)
  }

  data class NavigateTo(val location: Location, val venue: OffersMapMarkerData, val authedState: AuthedState)
  enum class AuthedState {
    UNAUTHED,
    AUTHED
  }

  private fun updateLiveData(offersAppState: OffersAppState) {
    offersAppState.locationSearchAppState.mapTitle?.let {
      // When mapTitle is null, the title falls back to the defaultMapTitle string resource.
      update(titleLiveData, it)
    } ?: update(titleLiveData, getApplication<Application>().getString(StringIds.defaultMapTitle))

    // A null venues list means no search result yet, so hasOffers and venuesLiveData keep their
    // previous values. An empty list sets hasOffers to false.
    offersAppState.locationSearchAppState.venues?.let {
      hasOffers.value = !it.isEmpty()
      update(venuesLiveData, Pair(NearbyOfferMapper.toOffersMapMarkerDataList(it), offersAppState.locationSearchAppState.error))
    }

    update(mapLocationsLoading, offersAppState.locationSearchAppState.isLoading)
  }

  /**
   * Resolves the location to search from the deep link's feed entry. For example, a search point
   * 10 km from the last known location returns the last known location, and one 50 km away returns
   * the search point itself. With no search point it falls back to the last known location, and
   * with no deep link it returns null.
   */
  fun getSearchLocation(): Location? {
    feedActionDeepLink?.let {
      var searchLocation = feedTranslator.getFeedEntryByAction(store.state, it)?.searchAppState?.searchLocation
      val usersLastKnowLocation = offersTranslator.getUsersLastKnowLocation(store.state)

      // A search location close to the user counts as the user's own location
      if ( searchLocation != null
              && usersLastKnowLocation != null
              && SphericalUtil.computeDistanceBetween(
                      LatLng(searchLocation.lat, searchLocation.lon),
                      LatLng(usersLastKnowLocation.lat, usersLastKnowLocation.lon)
              ) < MIN_OFFSET_FOR_LOCATION_METERS) {
        return usersLastKnowLocation
      }

      if (searchLocation == null) {
        searchLocation = usersLastKnowLocation
      }

      return searchLocation
    }

    return null
  }

  fun getVisibleMarkers(projectionBounds: LatLngBounds?, markerItems: List<OfferClusterItem>?): Single<List<OfferClusterItem>> {
    if (projectionBounds != null) {
      // The filtering runs on computationScheduler. A null marker list produces an empty result,
      // and null bounds produce an empty list without any scheduling.
      return Single.create<List<OfferClusterItem>> { subscriber ->
        val visibleVenues = arrayListOf<OfferClusterItem>()
        markerItems?.forEach { venue -> if (projectionBounds.contains(venue.getPosition())) visibleVenues.add(venue) }
        subscriber.onSuccess(visibleVenues)
      }.subscribeOn(computationScheduler)
    }

    return Single.just(emptyList())
  }

  override fun onCleared() {
    super.onCleared()
    // MapExited is dispatched while the model is still subscribed, before it detaches from the
    // store.
    onMapExited()

    store.unsubscribe(this)
  }

  fun onMapOpened() {
    // Clears previously viewed offers so view tracking starts fresh with each map opening.
    offersAnalyticsService.clearViewedOffers()
    feedActionDeepLink?.let { store.dispatch(OffersLocationSearchAction.ResetError(it)) }
    offersViewModelUtil?.offersMapOpened()
  }

  fun onMarkerClicked(location: Location, venue: OffersMapMarkerData) {
    offersAnalyticsService.trackOfferClickedLocal(location, venue)
    // An unknown (null) authentication status is treated the same as unauthenticated.
    offersTranslator.getNullableAuthenticationStatus(store.state)?.let {
      if (it) {
        update(navigationLiveData, NavigateTo(location, venue, AuthedState.AUTHED))
      } else {
        update(navigationLiveData, NavigateTo(location, venue, AuthedState.UNAUTHED))
      }
    } ?: update(navigationLiveData, NavigateTo(location, venue, AuthedState.UNAUTHED))
  }

  fun onOffersViewed(offers: List<OfferClusterItem>) {
    for (venue in offers) {
      offersAnalyticsService.trackOfferViewed(
        venue.offer.brandName,
        venue.offer.offer.cashBack?.analyticAmount ?: 0f,
        venue.offer.offer.id,
        venue.offer.offer.cashBack?.analyticType ?: ""
      )
    }
  }

  fun onSearchClicked(location: Location) {
    feedActionDeepLink?.let {
      val searchTerm = feedTranslator.getFeedEntryByAction(store.state, it)?.searchAppState?.searchTerm
      val categories = feedTranslator.getOffersLocationSearchAppState(store.state)?.categories
      // An empty search term is sent as null. Categories come from the current location-search
      // state.
      store.dispatch(OffersActions.MapVenues(if (searchTerm.isNullOrEmpty()) null else searchTerm, categories, location))
    }
  }

  fun requestMapOffers() {
    offersTranslator.getOffersAppState(store.state)?.apply {
      // A search is triggered only before any venues exist. The LiveData is refreshed in either
      // case.
      if (this.locationSearchAppState.venues == null) {
        getSearchLocation()?.let {
          onSearchClicked(it)
        } ?: run {
          waitingForLocationUpdateToTriggerSearch = true
        }
      }

      updateLiveData(this)
    }
  }

  override fun newState(state: BaseAppState) {
    // The offers state is read from store.state rather than from the state argument.
    offersTranslator.getOffersAppState(store.state)?.apply {
      updateLiveData(this)

      if (waitingForLocationUpdateToTriggerSearch) {
        getSearchLocation()?.let {
          waitingForLocationUpdateToTriggerSearch = false
          onSearchClicked(it)
        }
      }
    }
  }

  fun centerMapByLocationAndOffers(location: Location) {
    onSearchClicked(location)
  }

  fun getUserMarkerAlpha(): Float {
    // Returns 1 (shown) only when the search location equals the last known location; if both are
    // null they also count as equal. Otherwise it returns 0, hiding the user marker.
    return if (getSearchLocation() == offersTranslator.getUsersLastKnowLocation(store.state)) 1.0f else 0.0f
  }

  fun navigationHandled() {
    // Clearing the value after navigation stops the same event from being delivered again to a new
    // observer.
    navigationLiveData.value = null
  }

  fun onMapExited() {
    store.dispatch(OffersActions.MapExited)
  }
}
