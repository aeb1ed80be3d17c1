/*
 * Converts a feed section's network content into the core Content model by mapping its pagination
 * and each of its items.
 */
package app.feed.mapping

import app.feed.ContentFeedSectionContent
import app.mapping.PaginationMapper
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.feed.Content

object ContentMapper {
    /**
     * items stays null when the source has no item list; otherwise mapNotNull drops any item the
     * item mapper returns null for.
     */
    fun toContent(deepLinkManager: DeepLinkManager, data: ContentFeedSectionContent) = Content(
        pagination = PaginationMapper.toPaginationFromNode(data.pagination()),
        items = data.items()?.mapNotNull { content -> SectionContentItemMapper.mapContent(deepLinkManager, content) }?.toMutableList()
    )
}
