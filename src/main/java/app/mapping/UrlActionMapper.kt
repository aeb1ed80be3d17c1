/*
 * Combines a parsed deep link and its analytics into a UrlAction. The deep link comes from
 * DeepLinkManager.parse on the action URL, and the analytics come from UrlActionAnalyticsMapper.
 * The OrNull variant skips both steps and returns null when no action data is given.
 */
package app.mapping

import app.feed.UrlActionDetails
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.UrlAction

object UrlActionMapper {
    fun createUrlAction(
        deepLinkManager: DeepLinkManager,
        actionData: UrlActionDetails
    ): UrlAction {
        val action = deepLinkManager.parse(actionData.url)
        val analytics = UrlActionAnalyticsMapper.mapActionDataAnalytics(actionData.analytic)
        return UrlAction(
            deepLinkAction = action,
            analytics = analytics
        )
    }

    fun createUrlActionOrNull(
        deepLinkManager: DeepLinkManager,
        actionData: UrlActionDetails?
    ): UrlAction? = actionData?.let { createUrlAction(deepLinkManager, it) }
}
