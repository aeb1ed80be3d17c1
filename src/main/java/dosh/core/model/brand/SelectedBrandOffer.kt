/*
 * Wraps the chosen offer as either a brand offer or an instant online offer and exposes its
 * analytics on the base class; an instant offer with null analytics gets an empty list.
 */
package dosh.core.model.brand

import dosh.core.model.feed.Analytic

sealed class SelectedBrandOffer(
    val analytics: List<Analytic>
) {
    data class AsBrandOffer(
        val brandOffer: BrandOffer
    ): SelectedBrandOffer(brandOffer.analytics)

    data class AsInstantOffer(
        val brandDetailsInstantOnlineOfferDetails: BrandDetailsResponse.BrandDetailsInstantOfferDetails.BrandDetailsInstantOnlineOfferDetails
    ): SelectedBrandOffer(brandDetailsInstantOnlineOfferDetails.analytics.orEmpty())
}
