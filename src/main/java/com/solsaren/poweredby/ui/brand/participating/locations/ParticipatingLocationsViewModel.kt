/*
 * Turns the brand details in the store into the participating locations screen model. It
 * subscribes to the store when built and unsubscribes in onCleared, and newState rebuilds both
 * LiveData values from the store state on every change. Paging is a single counter: loadMore
 * raises it and reruns newState on the current state, which takes that many venues. The last built
 * list is kept so that a phone tap, which arrives with a row index, can find its location.
 */
package com.solsaren.poweredby.ui.brand.participating.locations

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.brand.cards.BrandDetailsSupportedCardsUiModel
import com.solsaren.poweredby.ui.common.extensions.update

import dosh.cae.analytics.OffersAnalytics
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.model.brand.BrandDetailsResponse
import dosh.core.redux.appstate.BaseAppState

import org.rekotlin.Store
import org.rekotlin.StoreSubscriber

/**
 * The participating locations of the brand on screen, from the brand details state. They are shown
 * a page at a time; load more shows the next page.
 */
internal class ParticipatingLocationsViewModel(
    application: Application,
    private val store: Store<out BaseAppState>,
    private val brandTranslator: BrandTranslator,
    private val featureTranslator: FeatureTranslator,
    private val rootStateTranslator: RootStateTranslator,
    private val offersAnalyticsService: OffersAnalytics
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

    val showParticipatingLocations = MutableLiveData<Boolean>()
    val participatingLocations = MutableLiveData<ParticipatingLocationsUiModel>()

    /**
     * Starts at one page and is never lowered, so the count shown only grows while this view model
     * lives. With 12 venues, 5 are shown and load more is on. After one loadMore, 10 are shown.
     * After two, all 12 are shown, and since 12 is not more than 12 the button turns off.
     */
    private var shownCount = PAGE_SIZE
    private var shownLocations: List<ParticipatingLocationsUiModel.LocationInfo> = emptyList()

    init {
        store.subscribe(this)
    }

    override fun onCleared() {
        super.onCleared()
        store.unsubscribe(this)
    }

    fun loadMore() {
        val brandDetails = brandTranslator.getBrandDetailsAppState(store.state)
        offersAnalyticsService.trackBrandDetailsListLoadMoreTapped(brandDetails?.id, brandDetails?.name)
        shownCount += PAGE_SIZE
        newState(store.state)
    }

    /**
     * A tap on the phone number of the shown location at [index].
     */
    fun phoneNumberPressed(index: Int) {
        // An index outside the shown list, for example from a stale row, is ignored.
        val location = shownLocations.getOrNull(index) ?: return
        val brandDetails = brandTranslator.getBrandDetailsAppState(store.state)
        offersAnalyticsService.onPhoneNumberClicked(
            brandDetails?.name ?: "",
            brandDetails?.id ?: "",
            location.lat.toString(),
            location.lon.toString(),
            location.address,
            location.dialLocation.displayablePhoneNumber
        )
    }

    override fun newState(state: BaseAppState) {
        // Without brand details neither value is touched, so the screen keeps what it showed last.
        val brandDetails = brandTranslator.getBrandDetailsAppState(state) ?: return
        val venues = brandDetails.participatingLocations
        // Nothing to show until the brand's locations have been fetched.
        showParticipatingLocations.update(venues != null)
        venues ?: return

        val brandName = brandDetails.name ?: ""
        // take stops at the end of the list, so a count past it just gives every venue.
        shownLocations = venues.take(shownCount).map { it.toLocationInfo(brandName, brandDetails.allSupportedCardTypes) }
        participatingLocations.update(
            ParticipatingLocationsUiModel(
                locationsInfo = shownLocations,
                emptyStatusMessage = Pair(
                    R.string.brand_details_no_participating_locations_title,
                    R.string.brand_details_no_participating_locations_message
                ),
                instantOffersIconFeatureAllowed = featureTranslator.getFeatureAppState(state)?.instantOffersIcon?.enabled ?: false,
                isAuthenticated = rootStateTranslator.isAuthenticated(state) == true,
                showSupportedCards = BrandDetailsSupportedCardsUiModel(
                    brandDetails.allSupportedCardTypes,
                    venues,
                    brandDetails.cardTypeInfo,
                    null
                ).showSupportedCards(),
                loadMoreButtonEnabled = venues.size > shownLocations.size
            )
        )
    }

    /**
     * Missing phone parts become empty strings. Cash back prefers the fixed display, falls back to
     * the range display, and is null when the offer has none. Every location gets the same
     * brand-wide card list.
     */
    private fun BrandDetailsResponse.VenueDetails.toLocationInfo(
        brandName: String,
        allSupportedCards: List<BrandDetailsResponse.CardType>?
    ) = ParticipatingLocationsUiModel.LocationInfo(
        id = id,
        address = displayableAddress,
        lat = lat,
        lon = long,
        dialLocation = DialLocationUiModel(
            name = brandName,
            address = displayableAddress,
            countryCode = phone?.countryCode ?: "",
            phoneNumber = phone?.nationalNumber ?: "",
            displayablePhoneNumber = phone?.displayablePhoneNumber ?: ""
        ),
        cashBack = offer.cashBack?.let { it.cashBackFixedDetails?.getDetailsDisplay() ?: it.cashBackRangeDetails?.display },
        hours = hours,
        allSupportedCards = allSupportedCards,
        supportedCards = supportedCardTypes
    )

    companion object {
        private const val PAGE_SIZE = 5
    }
}
