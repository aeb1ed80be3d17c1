/*
 * Builds the model's overlay pill from its GraphQL fragment, copying the title and mapping the
 * optional icon, which becomes null when the icon or its image fragment is missing.
 */
package app.feed.mapping

import app.feed.ContentFeedItemOverlayPillDetails
import app.mapping.ImageMapper
import dosh.core.model.feed.ContentFeedItemOverlayPill

/**
 * Utility class with functions for mapping [ContentFeedItemOverlayPillDetails] GraphQL models to [ContentFeedItemOverlayPill]
 */
object ContentFeedItemOverlayPillMapper {

    fun mapOverlayPill(data: ContentFeedItemOverlayPillDetails): ContentFeedItemOverlayPill {
        return ContentFeedItemOverlayPill(
            title = data.title,
            iconUrl = ImageMapper.toImageOrNull(data.icon?.fragments?.imageDetails)
        )
    }

    /**
     * Returns null for a null fragment instead of calling mapOverlayPill.
     */
    fun mapOrNull(data: ContentFeedItemOverlayPillDetails?): ContentFeedItemOverlayPill? {
        return data?.let { mapOverlayPill(data) }
    }
}
