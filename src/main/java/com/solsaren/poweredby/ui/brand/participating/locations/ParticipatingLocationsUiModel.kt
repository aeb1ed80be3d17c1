package com.solsaren.poweredby.ui.brand.participating.locations

import dosh.core.model.HoursOfOperation
import dosh.core.model.Image
import dosh.core.model.brand.BrandDetailsResponse

/**
 * The brand's participating locations as shown, with the title and message string ids of the
 * empty state (shown when there are none).
 */
data class ParticipatingLocationsUiModel(
    val locationsInfo: List<LocationInfo>,
    val emptyStatusMessage: Pair<Int, Int>,
    val instantOffersIconFeatureAllowed: Boolean,
    val isAuthenticated: Boolean,
    val showSupportedCards: Boolean,
    val loadMoreButtonEnabled: Boolean
) {
    /**
     * One location: where it is, how to call it, its cash back and hours, and which of the brand's
     * cards it takes.
     */
    data class LocationInfo(
        val id: String,
        val address: String,
        val lat: Double,
        val lon: Double,
        val dialLocation: DialLocationUiModel,
        val cashBack: String?,
        val hours: List<HoursOfOperation>,
        val allSupportedCards: List<BrandDetailsResponse.CardType>?,
        val supportedCards: List<BrandDetailsResponse.CardType>
    ) {
        /**
         * The brand's card icons paired with whether this location takes them (matched by name),
         * the ones it takes first; null when the brand lists no cards.
         */
        fun supportedCardImages(): List<Pair<Image, Boolean>>? = allSupportedCards?.map { card ->
            Pair(card.icon, supportedCards.any { it.name == card.name })
        }?.sortedByDescending { it.second }
    }
}
