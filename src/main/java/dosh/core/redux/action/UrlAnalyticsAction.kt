package dosh.core.redux.action

import dosh.core.model.UrlActionAnalytics

/**
 * The analytics of a link the user followed; AnalyticsMiddleware sends them. The state does not
 * change.
 */
sealed class UrlAnalyticsAction : BaseDoshAction() {
    data class Track(val analytics: UrlActionAnalytics) : UrlAnalyticsAction()
}
