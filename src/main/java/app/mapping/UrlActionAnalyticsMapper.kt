/*
 * Turns analytics events from several query response shapes into the shared UrlActionAnalytics
 * model. Each of the four functions accepts one source type and repeats the same conversion. A
 * null source gives null; otherwise the event name is copied and each property's
 * analyticPropertyDetails fragment becomes a key-value pair. The pairs keep the original order,
 * and repeated keys are kept. Two functions handle rejection analytics from the card link
 * configuration query, one handles analytics attached to a URL action, and one handles standalone
 * analytic event details.
 */
package app.mapping

import app.contentfeed.GetCardLinkConfigurationQuery
import app.feed.AnalyticEventDetails
import app.feed.UrlActionDetails
import dosh.core.model.UrlActionAnalytics

object UrlActionAnalyticsMapper {
    fun mapActionAnalytics(analytic: GetCardLinkConfigurationQuery.RejectionAnalytic1?): UrlActionAnalytics? {
        return analytic?.run {
            UrlActionAnalytics(
                name = name,
                properties = properties.map { property ->
                    val details = property.fragments.analyticPropertyDetails
                    details.key() to details.value()
                }
            )
        }
    }

    fun mapSecondaryAnalytics(analytic: GetCardLinkConfigurationQuery.RejectionAnalytic?): UrlActionAnalytics? {
        return analytic?.run {
            UrlActionAnalytics(
                name = name,
                properties = properties.map { property ->
                    val details = property.fragments.analyticPropertyDetails
                    details.key() to details.value()
                }
            )
        }
    }

    /**
     * UrlActionMapper calls this when it builds a UrlAction, so the result becomes that action's
     * analytics.
     */
    fun mapActionDataAnalytics(analytic: UrlActionDetails.Analytic2?): UrlActionAnalytics? {
        return analytic?.run {
            UrlActionAnalytics(
                name = name,
                properties = properties.map { property ->
                    val details = property.fragments.analyticPropertyDetails
                    details.key() to details.value()
                }
            )
        }
    }

    fun mapDetailsAnalytics(analyticDetails: AnalyticEventDetails?): UrlActionAnalytics? {
        return analyticDetails?.run {
            UrlActionAnalytics(
                name = name,
                properties = properties.map { property ->
                    val details = property.fragments.analyticPropertyDetails
                    details.key() to details.value()
                }
            )
        }
    }
}
