/*
 * Converts a list of welcome offer payloads into WelcomeOfferDetails, one per offer in the same
 * order. It relies on the shared image, cash-back, analytics and URL-action mappers.
 */
package app.feed.mapping

import app.feed.ContentFeedItemWelcomeOfferDetails
import app.mapping.CashBackMapper
import app.mapping.ImageMapper
import app.mapping.UrlActionMapper
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.feed.WelcomeOfferDetails

internal object WelcomeOfferMapper {

    fun toWelcomeOffers(
        deepLinkManager: DeepLinkManager,
        list: List<ContentFeedItemWelcomeOfferDetails.Offer>
    ): List<WelcomeOfferDetails> {
        // Logo and cash back are read through plain calls, so each offer must carry them.
        // Analytics stays null when absent, and urlAction's mapper receives a null fragment when
        // the offer has no action.
        return list.map { offer ->
            WelcomeOfferDetails(
                id = offer.id(),
                title = offer.title(),
                logo = ImageMapper.toImage(offer.logo().fragments().imageDetails()),
                cashBack = CashBackMapper
                    .buildPercentageDetails(offer.cashBack().fragments().cashBackPercentageDetails()),
                analytics = offer.analytics()?.map { analytic ->
                    AnalyticMapper.toAnalytic(analytic.fragments().analyticPropertyDetails())
                },
                urlAction = UrlActionMapper
                    .createUrlActionOrNull(deepLinkManager, offer.urlAction()?.fragments()?.urlActionDetails())
            )
        }
    }
}
