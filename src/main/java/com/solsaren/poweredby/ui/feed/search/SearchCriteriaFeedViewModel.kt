/*
 * Backs a search screen with a text field and a location field, turning what the user types and
 * picks into feed search actions on a ReKotlin store. Setting feedActionDeepLink seeds both
 * criteria from the matching feed entry. The criteria setters drive the clear-button and
 * search-button LiveData, and each location criteria change also dispatches a location search.
 * Store updates and focus changes rebuild the location hint and the location rows. submit picks a
 * location source by priority, dispatches a Search or ClearSearch action, and reports to analytics
 * only when the search differs from the stored one.
 */
package com.solsaren.poweredby.ui.feed.search

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.feed.search.locationitems.LocationItemWrapper
import dosh.cae.analytics.OffersAnalytics
import dosh.core.Location
import dosh.core.arch.redux.translator.FeedTranslator
import dosh.core.arch.redux.translator.OffersTranslator
import dosh.core.arch.utils.LocationUtils
import dosh.core.deeplink.DeepLinkAction
import dosh.core.extensions.update
import dosh.core.redux.action.FeedAction
import dosh.core.redux.action.OffersLocationSearchAction
import dosh.core.redux.appstate.Address
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

/**
 * Observes the store as StoreSubscriber and refreshes the location hint and list on each state through
 * newState; it registers itself in init.
 */
class SearchCriteriaFeedViewModel(
    application: Application,
    private val store: Store<out BaseAppState>,
    private val offersTranslator: OffersTranslator,
    private val locationUtils: LocationUtils,
    private val feedTranslator: FeedTranslator,
    private val offersAnalyticsService: OffersAnalytics
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

    var feedActionDeepLink: DeepLinkAction.FeedNavigation? = null
        set(value) {
            // The field is assigned before the criteria are seeded so that the locationCriteria
            // setter below already sees the deep link and dispatches a location search for the
            // seeded text. A null value, or a link with no matching feed entry, leaves both
            // criteria unchanged.
            field = value
            value?.let {
                val feedEntry = feedTranslator.getFeedEntryByAction(store.state, value)
                if (feedEntry != null) {
                    textCriteria = feedEntry.getSearchTermToDisplay() ?: ""
                    locationCriteria = feedEntry.getSearchLocationToDisplay() ?: ""
                }
            }
        }
    /**
     * Both getters read the store state on every access, so they reflect the latest state rather
     * than a cached value.
     */
    private val userLastKnownAddress: Address?
        get() = offersTranslator.getUsersLastKnowAddress(store.state)

    private val usersLastKnownLocation: Location?
        get() = offersTranslator.getUsersLastKnowLocation(store.state)


    var locationFieldFocused: Boolean = false
        set(value) {
            field = value
            // Focus changes both outputs: the user's city can appear in the hint only while
            // unfocused, and the rows are cleared while unfocused.
            updateLocationFieldHintText()
            updateLocations()
        }
    var textCriteria: String = ""
        set(value) {
            field = value
            clearTextCriteriaFieldVisibilityLiveData.update(value.isNotEmpty())
            onCriteriaChanged()
        }
    var locationCriteria: String = ""
        set(value) {
            field = value
            clearLocationCriteriaFieldVisibilityLiveData.update(value.isNotEmpty())
            onCriteriaChanged()
            // Dispatched on every change, including a change to an empty string, but only once a
            // deep link is set.
            feedActionDeepLink?.let { action ->
                store.dispatch(OffersLocationSearchAction.SearchLocationAction(action, locationCriteria))
            }
        }

    /**
     * Set from outside; submit gives it priority over the first stored search result.
     */
    var selectedLocationResult: LocationItemWrapper.Result? = null
    val submitSearchFromTextCriteriaFieldLiveData = MutableLiveData<Boolean>(false)
    val searchButtonVisibilityLiveData = MutableLiveData<Boolean>(false)
    val clearTextCriteriaFieldVisibilityLiveData = MutableLiveData<Boolean>(false)
    val clearLocationCriteriaFieldVisibilityLiveData = MutableLiveData<Boolean>(false)
    val locationFieldHintText = MutableLiveData<String>("")
    val locationItemWrappersLiveData = MutableLiveData<List<LocationItemWrapper>>(listOf())

    init {
        submitSearchFromTextCriteriaFieldLiveData.update(locationUtils.canRequestLocationPermissions())
        store.subscribe(this)
    }

    private fun searchCriteriaChanged(newAction: FeedAction.Search): Boolean {
        // Rebuilds a Search from the stored entry, with a null term becoming an empty string, and
        // compares it with != against the new action, so an equal search is not dispatched again.
        // Without a deep link it reports no change.
        feedActionDeepLink?.let { action ->
            feedTranslator.getFeedEntryByAction(store.state, action)?.let { feedEntry ->
                return newAction != FeedAction.Search(
                    feedEntry.searchAppState.searchTerm ?: "",
                    feedEntry.searchAppState.searchLocation,
                    feedEntry.searchAppState.locationNormalized,
                    action
                )
            }
            // No feed entry yet, so any search counts as a change
            return true
        }
        return false
    }

    private fun searchCriteriaExists(): Boolean {
        // Returns true when there is no deep link or no feed entry yet; otherwise it returns true
        // only when the stored term is non-empty or a location is stored.
        feedActionDeepLink?.let { action ->
            feedTranslator.getFeedEntryByAction(store.state, action)?.let { feedEntry ->
                return (feedEntry.searchAppState.searchTerm ?.isNotEmpty() == true) || feedEntry.searchAppState.searchLocation != null
            }
        }
        return true
    }

    private fun updateLocationFieldHintText() {
        // For example, unfocused with permission granted, settings enabled and a last known
        // address with both city and state, the hint formats them into the user-location string; a
        // missing city or state falls back to the plain hint.
        val showUserLocation =
            !locationFieldFocused &&
                locationUtils.canRequestLocationPermissions() &&
                locationUtils.locationPermissionGranted() &&
                locationUtils.locationSettingsAreEnabled()
        val city = userLastKnownAddress?.city
        val state = userLastKnownAddress?.state
        val text = if (showUserLocation && city != null && state != null) {
            getApplication<Application>().getString(StringIds.locationFieldHintWithUserLocation, city, state)
        } else {
            getApplication<Application>().getString(StringIds.locationFieldHint)
        }
        locationFieldHintText.update(text)
    }

    private fun updateLocations() {
        val locations =
            offersTranslator.getOffersAppState(store.state)?.locationSearchAppState?.locations

        if (!locationFieldFocused) {
            locationItemWrappersLiveData.update(listOf())
        } else {
            // Checks run in order: loading wins over results, and typed results win over
            // permission prompts. For example, focused, not loading, empty criteria, permission
            // granted but settings off gives a single AskLocationSettings row; with everything
            // granted it gives one CurrentLocation row even if the location or address is null.
            when {
                offersTranslator.getOffersAppState(store.state)?.locationSearchAppState?.isLoading == true -> {
                    locationItemWrappersLiveData.update(listOf(LocationItemWrapper.SearchingLocations))
                }
                locationCriteria.isNotEmpty() && locations?.isNotEmpty() == true -> {
                    locationItemWrappersLiveData.update(
                        locations.map { LocationItemWrapper.Result.SearchResult(it) }
                    )
                }
                // When permissions cannot be requested at all, no prompt or current-location row
                // is shown.
                !locationUtils.canRequestLocationPermissions() -> {
                    locationItemWrappersLiveData.update(listOf())
                }
                !locationUtils.locationPermissionGranted() -> {
                    locationItemWrappersLiveData.update(listOf(LocationItemWrapper.AskLocationPermission))
                }
                !locationUtils.locationSettingsAreEnabled() -> {
                    locationItemWrappersLiveData.update(listOf(LocationItemWrapper.AskLocationSettings))
                }
                else -> {
                    locationItemWrappersLiveData.update(
                        listOf(LocationItemWrapper.Result.CurrentLocation(usersLastKnownLocation, userLastKnownAddress))
                    )
                }
            }
        }
    }

    fun submit(): Boolean {
        val selectedResult = selectedLocationResult
        val firstExplicitResult =
            offersTranslator.getOffersAppState(store.state)?.locationSearchAppState?.locations?.firstOrNull()

        // Priority is a chosen current location (only with a non-null location and non-empty
        // text), then a chosen search result, then the first stored search result, then text
        // alone. For example, text "pizza" with nothing chosen and no stored results gives
        // Search("pizza", null, null, link). Without a deep link no action is built.
        val action = feedActionDeepLink?.let { feedActionDeepLink ->
            when {
                selectedResult is LocationItemWrapper.Result.CurrentLocation && selectedResult.location != null && textCriteria.isNotEmpty() -> {
                    FeedAction.Search(textCriteria, selectedResult.location, null, feedActionDeepLink)
                }
                selectedResult is LocationItemWrapper.Result.SearchResult -> {
                    FeedAction.Search(textCriteria, selectedResult.location.location, selectedResult.location, feedActionDeepLink)
                }
                firstExplicitResult != null -> {
                    FeedAction.Search(textCriteria, firstExplicitResult.location, firstExplicitResult, feedActionDeepLink)
                }
                textCriteria.isNotEmpty() -> {
                    FeedAction.Search(textCriteria, null, null, feedActionDeepLink)
                }
                else -> {
                    null
                }
            }
        }
        // Returns true whenever an action was built, even if it matched the stored search and
        // nothing was dispatched. Otherwise the result is true only if the text is empty and
        // nothing is chosen; the && short-circuits, so ClearSearch can be dispatched only in that
        // case, and only when a deep link is set and searchCriteriaExists holds.
        if (action != null) {
            if (searchCriteriaChanged(action)) {
                if (textCriteria.isNotEmpty()) {
                    // Analytics fire only for a changed search; the location event is tracked from
                    // the typed location text, not from the chosen result.
                    offersAnalyticsService.trackDidSearchForOffers(
                        textCriteria,
                        action.location?.toString() ?: "",
                        action.locationNormalized?.toString() ?: ""
                    )
                }
                if (locationCriteria.isNotEmpty()) {
                    offersAnalyticsService.trackDidSearchForOfferLocation()
                }
                store.dispatch(action)
            }
            return true
        } else {
            // With both criteria empty, an existing search is cleared
            return (textCriteria.isEmpty() && selectedLocationResult == null &&
                if (!searchCriteriaExists() || feedActionDeepLink == null) true
                else true.also { store.dispatch(FeedAction.ClearSearch(feedActionDeepLink!!)) })
        }
    }

    override fun newState(state: BaseAppState) {
        updateLocationFieldHintText()
        updateLocations()
    }

    override fun onCleared() {
        // Undoes the init subscription so the store stops calling newState on a cleared view
        // model.
        store.unsubscribe(this)
        super.onCleared()
    }

    private fun onCriteriaChanged() {
        // For example, empty text with the location "Austin" still shows the search button.
        searchButtonVisibilityLiveData.update(textCriteria.isNotEmpty() || locationCriteria.isNotEmpty())
    }
}
