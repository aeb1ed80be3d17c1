/*
 * Builds an optional OfferMoreInfo from its fragment, returning null for a null fragment.
 */
package app.mapping

import app.feed.OfferMoreInfoDetails
import dosh.core.model.OfferMoreInfo

object OfferMoreInfoMapper {
    fun toOfferMoreInfo(data: OfferMoreInfoDetails?) : OfferMoreInfo? {
        return data?.let {
            // The analytics are read through ?. calls, so a missing analytic event reaches
            // UrlActionAnalyticsMapper as null.
            OfferMoreInfo(
                title = data.title,
                html = data.html,
                analytics = UrlActionAnalyticsMapper.mapDetailsAnalytics(it.analyticEvent?.fragments?.analyticEventDetails)
            )
        }
    }
}
