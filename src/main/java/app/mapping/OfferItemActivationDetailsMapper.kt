/*
 * Maps an offer activation fragment to the core model, copying the activation flag, id and context
 * and handing cash back and analytics to their own mappers.
 */
package app.mapping

import app.feed.OfferItemActivationDetails as OfferItemActivationDetailsFragment
import dosh.core.model.OfferItemActivationDetails

object OfferItemActivationDetailsMapper {
    fun toOfferItemActivationDetails(data: OfferItemActivationDetailsFragment) : OfferItemActivationDetails {
        // before and analyticEvent are read with safe calls, so either may be absent and a null is
        // passed on to those mappers.
        return OfferItemActivationDetails(
            isActivated = data.isActivated(),
            activationId = data.activationId,
            activationContext = data.activationContext,
            before = CashBackMapper.mapDetailsOrNull(data.before?.fragments?.cashBackRepresentableDetails),
            analytics = UrlActionAnalyticsMapper.mapDetailsAnalytics(data.analyticEvent?.fragments?.analyticEventDetails)
        )
    }

    /**
     * Null details give null.
     */
    fun toOfferItemActivationDetailsOrNull(data: OfferItemActivationDetailsFragment?) : OfferItemActivationDetails? {
        return data?.let { toOfferItemActivationDetails(it) }
    }
}
