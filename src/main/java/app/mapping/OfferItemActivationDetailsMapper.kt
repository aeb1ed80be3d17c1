package app.mapping

import app.feed.OfferItemActivationDetails2
import dosh.core.model.OfferItemActivationDetails

object OfferItemActivationDetailsMapper {
    fun toOfferItemActivationDetails(data: OfferItemActivationDetails2) : OfferItemActivationDetails {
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
    fun toOfferItemActivationDetailsOrNull(data: OfferItemActivationDetails2?) : OfferItemActivationDetails? {
        return data?.let { toOfferItemActivationDetails(it) }
    }
}
