/*
 * Converts a feed section's content item into a SectionContentItem. Welcome offers and settings
 * rows are handled here, and every other type goes to the FeedItemFactory default conversion.
 */
package app.feed.mapping

import dosh.core.SectionContentItem
import dosh.core.deeplink.DeepLinkManager
import app.feed.ContentFeedItemSettingsRowDetails
import app.feed.ContentFeedSectionContent
import app.mapping.UrlActionMapper

object SectionContentItemMapper : FeedItemFactory {

    /**
     * Null details give null. A missing analytics list stays null rather than empty. The action is
     * null when the row has no URL action.
     */
    private fun toSettingsRow(
        deepLinkManager: DeepLinkManager,
        data: ContentFeedItemSettingsRowDetails?
    ): SectionContentItem? =
        data?.let {
            SectionContentItem.ContentFeedItemSettingsRow(
                id = it.id,
                analytics = it.analytics?.map { item -> AnalyticMapper.toAnalytic(item.fragments.analyticPropertyDetails) },
                title = it.title,
                subtitle = it.subtitle,
                action = UrlActionMapper.createUrlActionOrNull(
                    deepLinkManager,
                    it.urlAction?.fragments?.urlActionDetails
                )
            )
        }

    fun mapContent(
        deepLinkManager: DeepLinkManager,
        data: ContentFeedSectionContent.ContentFeedItem
    ): SectionContentItem? {
        // Welcome offers map to null, so callers get no item for them. These type checks run
        // before the fallback, which would otherwise handle the types.
        return when (data) {
            is ContentFeedSectionContent.AsContentFeedItemWelcomeOffer -> null
            is ContentFeedSectionContent.AsContentFeedItemSettingsRow -> toSettingsRow(deepLinkManager, data.fragments().contentFeedItemSettingsRowDetails())
            // Every other item type uses the factory's default mapping
            else -> super.convert(deepLinkManager, data)
        }
    }
}
