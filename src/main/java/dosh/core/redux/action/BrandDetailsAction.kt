/*
 * Reducers for the brand details screen. Most cases change only the BrandDetailsAppState slice.
 * Fetch and Reset override the root reduce so they can replace the whole slice. Retry and
 * FetchFailed only move the loading and error fields. FetchSuccess copies the response into the
 * slice field by field. The viewed and pressed actions change no state.
 */
package dosh.core.redux.action

import app.mapper.BrandMapper
import dosh.core.Location
import dosh.core.model.brand.BrandDetailsResponse
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.BrandDetailsAppState
import dosh.core.redux.appstate.PoweredByAppState

/**
 * The brand details screen: BrandMiddleware fetches on Fetch and Retry and answers with
 * FetchSuccess or FetchFailed; the taps are only tracked (BrandAnalyticsMiddleware).
 */
sealed class BrandDetailsAction : DoshAction() {

    /**
     * Cases that must swap the slice itself override this method instead of the slice reducer.
     */
    override fun reduce(state: PoweredByAppState) = reduce(state.brandDetailsAppState)

    /**
     * A no-op by default, which BrandDetailsViewed, ShopOnlineButtonPressed and
     * ParticipatingLocationPhoneNumberPressed inherit.
     */
    open fun reduce(state: BrandDetailsAppState) = Unit

    /** A new brand: the details of the one shown before are dropped. */
    data class Fetch(val brandId: String?, val location: Location?) : BrandDetailsAction() {
        /**
         * A fresh slice leaves no offers, share state or error of an earlier brand behind.
         */
        override fun reduce(state: PoweredByAppState) {
            state.brandDetailsAppState = BrandDetailsAppState(
                id = brandId,
                location = location,
                loadingDetails = true
            )
        }
    }

    object Retry : BrandDetailsAction() {
        /**
         * Keeps the id and location that Fetch stored, so the reload is for the same brand.
         */
        override fun reduce(state: BrandDetailsAppState) {
            state.loadingDetails = true
            state.errorLoadingDetails = null
        }
    }

    data class FetchSuccess(val response: BrandDetailsResponse, val id: String) : BrandDetailsAction() {
        /**
         * The id comes from the action, not from the response's brand.
         */
        override fun reduce(state: BrandDetailsAppState) {
            // Without core brand details this is null, so name and logo become null.
            val brand = response.coreBrandDetails?.let { BrandMapper.toBrand(it) }
            state.id = id
            state.name = brand?.name
            state.logo = brand?.logo
            state.loadingDetails = false
            state.errorLoadingDetails = null
            state.banner = response.banner
            state.moreInfo = response.moreInfo
            state.locked = response.offersLocked
            state.isFavorite = response.isFavorite
            // A missing header nulls every header-derived field, including the header offer and
            // its title.
            state.headerTitle = response.header?.title
            state.headerDescription = response.header?.description
            state.tertiaryTitle = response.header?.tertiaryTitle
            state.title = response.header?.offer?.title
            state.headerOffer = response.header?.offer
            // Missing offers null both the title and the list.
            state.offersTitle = response.offers?.title
            state.brandOffers = response.offers?.offers
            state.allSupportedCardTypes = response.allSupportedCardTypes
            state.cardTypeInfo = response.cardTypeInfo
            state.participatingLocations = response.venues
            state.floatingActionCard = response.floatingActionCard
            state.share = response.share
            // shareText mirrors share.text; shareState is left as it was.
            state.shareText = response.share?.text
            state.session = response.session
        }
    }

    data class FetchFailed(val error: Throwable) : BrandDetailsAction() {
        /**
         * The details of the last success stay on screen beside the error.
         */
        override fun reduce(state: BrandDetailsAppState) {
            state.loadingDetails = false
            state.errorLoadingDetails = error
        }
    }

    /** The screen is gone. */
    object Reset : BrandDetailsAction() {
        override fun reduce(state: PoweredByAppState) {
            // Replaces the slice with its defaults instead of clearing fields one by one.
            state.brandDetailsAppState = BrandDetailsAppState()
        }
    }

    object ShareFromDetails : BrandDetailsAction() {
        override fun reduce(state: BrandDetailsAppState) {
            state.shareState = BrandDetailsResponse.BrandSharingProcessState.InProgress
        }
    }

    /** The share message has been shown. */
    object FinishSharing : BrandDetailsAction() {
        override fun reduce(state: BrandDetailsAppState) {
            state.shareState = BrandDetailsResponse.BrandSharingProcessState.Idle
        }
    }

    /**
     * This and the next two cases inherit the no-op reduce.
     */
    data class BrandDetailsViewed(val name: String?, val brandId: String?) : BrandDetailsAction()

    data class ShopOnlineButtonPressed(val browserName: String) : BrandDetailsAction()

    data class ParticipatingLocationPhoneNumberPressed(val position: Int) : BrandDetailsAction()
}
