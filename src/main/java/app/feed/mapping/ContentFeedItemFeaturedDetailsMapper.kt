/*
 * Converts the API's featured-details fragment for a feed item into the model's featured details
 * by branching on its concrete subtype. The public entry point chooses the callout or cash-back
 * builder. Each builder hands its nested fragments to the shared button, cash-back, activation and
 * timestamp mappers. The deep-link manager is passed only to the callout's button. Null input or
 * any other subtype yields null.
 */
package app.feed.mapping

import app.feed.ContentFeedItemFeaturedDetails as ContentFeedItemFeaturedDetailsFragment
import app.mapping.ActionButtonMapper
import app.mapping.CashBackMapper
import app.mapping.OfferItemActivationDetailsMapper
import app.time.timestamp.JodaTimestampParser
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.feed.ContentFeedItemFeaturedDetails

/**
 * Utility class with functions for mapping the [ContentFeedItemFeaturedDetailsFragment] data model from the API to our own [ContentFeedItemFeaturedDetails]
 */
object ContentFeedItemFeaturedDetailsMapper {
    fun mapFeaturedDetails(deepLinkManager: DeepLinkManager, data: ContentFeedItemFeaturedDetailsFragment?): ContentFeedItemFeaturedDetails? {
        return when (data) {
            is ContentFeedItemFeaturedDetailsFragment.AsContentFeedItemFeaturedCallout -> mapCallout(deepLinkManager, data)
            is ContentFeedItemFeaturedDetailsFragment.AsContentFeedItemFeaturedCashBack -> mapCashBack(data)
            else -> null
        }
    }

    private fun mapCallout(
        deepLinkManager: DeepLinkManager,
        data: ContentFeedItemFeaturedDetailsFragment.AsContentFeedItemFeaturedCallout
    ): ContentFeedItemFeaturedDetails.Callout {
        return ContentFeedItemFeaturedDetails.Callout(
            button = ActionButtonMapper.toActionButton(deepLinkManager, data.button.fragments.urlActionButtonDetails),
            subtitle = data.subtitle
        )
    }

    /**
     * Activation details and expiration are optional and stay null when absent. A present
     * expiration is parsed by a new JodaTimestampParser created on each call.
     */
    private fun mapCashBack(data: ContentFeedItemFeaturedDetailsFragment.AsContentFeedItemFeaturedCashBack): ContentFeedItemFeaturedDetails.CashBack {
        return ContentFeedItemFeaturedDetails.CashBack(
            details = CashBackMapper.mapDetails(data.cashBack.fragments.cashBackRepresentableDetails),
            cashBackPreface = data.cashBackPreface,
            activationInfo = OfferItemActivationDetailsMapper.toOfferItemActivationDetailsOrNull(
                data.activationDetails?.fragments?.offerItemActivationDetails
            ),
            expiration = data.expiration?.let { JodaTimestampParser().parse(it) }
        )
    }

}
