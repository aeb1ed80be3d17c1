/*
 * Tests OfferSelectionViewModel on a plain rekotlin Store whose state is signed out, with the
 * offers and feature translators. createOffers turns map marker data and their locations into the
 * rows of offersLiveData, and offerClicked publishes the route on navigationLiveData. The test
 * checks the row order and flags, then the route a tap produces.
 */
package com.solsaren.poweredby.ui.offers.selection

import org.robolectric.RuntimeEnvironment
import dosh.core.Location
import dosh.core.arch.redux.translator.PoweredByFeatureTranslator
import dosh.core.arch.redux.translator.PoweredByOffersTranslator
import dosh.core.model.OffersMapMarkerData
import dosh.core.model.brand.BrandOfferNearbyDetails
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.rekotlin.Store
import org.robolectric.RobolectricTestRunner

/**
 * The sheet listing the offers of one map place: every offer after the first gets a divider, the
 * footer comes last, and a tap by a signed-out user asks for the signed-out route.
 */
@RunWith(RobolectricTestRunner::class)
class OfferSelectionViewModelTest {

    /**
     * The id becomes the marker's first argument and shows up in every label, and the test reads
     * it back as the row's brandId, so "a" and "b" tell the rows apart.
     */
    private fun venue(id: String, location: Location) =
        OffersMapMarkerData(id, "Brand $id", null, location, null, "venue-$id", BrandOfferNearbyDetails("offer-$id", null))

    @Test
    fun listsOffersWithDividersAfterTheFirstAndRoutesSignedOutTaps() {
        // isAuthenticated = false is the state offerClicked turns into the UNAUTHED route.
        val store = Store(PoweredByAppReducer(), PoweredByAppState(isAuthenticated = false))
        val viewModel = OfferSelectionViewModel(
            RuntimeEnvironment.getApplication(), store,
            PoweredByOffersTranslator(), PoweredByFeatureTranslator()
        )
        val here = Location(40.0, -105.0)

        // Both venues share one location, and the second list holds one location per venue, in the
        // same order.
        viewModel.createOffers(listOf(venue("a", here), venue("b", here)), listOf(here, here))

        val rows = viewModel.offersLiveData.value!!
        // Two offers give [false, true]: the first row has no divider and each later one does.
        assertEquals(listOf(false, true), rows.filterIsInstance<OfferSelectionWrapper.Offer>().map { it.showDivider })
        assertEquals(listOf("a", "b"), rows.filterIsInstance<OfferSelectionWrapper.Offer>().map { it.cardLinkedOffer.brandId })
        assertEquals(true, rows.last() is OfferSelectionWrapper.Footer)

        // offerClicked takes no offer, so the route comes from the store's sign-in state.
        viewModel.offerClicked()

        assertEquals(OfferSelectionViewModel.AuthedState.UNAUTHED, viewModel.navigationLiveData.value)
    }
}
