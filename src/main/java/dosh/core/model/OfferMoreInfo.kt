/*
 * Holds an offer's more-info title, its HTML body and optional analytics.
 */
package dosh.core.model

data class OfferMoreInfo(
    val title: String,
    val html: String,
    val analytics: UrlActionAnalytics?
)
