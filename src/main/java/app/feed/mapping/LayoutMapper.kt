package app.feed.mapping

import app.feed.ContentFeedSectionLayoutBasic
import app.feed.ContentSection
import dosh.core.model.feed.Layout

object LayoutMapper {
    /**
     * Link and ref layouts share the basic layout fragment, so both map the same way. An unknown
     * layout returns null.
     */
    fun toLayout(data: ContentSection.Layout?): Layout? = when (data) {
        is ContentSection.UnknownLayout -> {
            // This layout type has no mapping and maps to null.
            data.fragments
            null
        }
        is ContentSection.BasicLayoutLink -> toBasicDetails(data.fragments.layoutBasicDetails)
        is ContentSection.BasicLayoutRef -> toBasicDetails(data.fragments.layoutBasicDetails)
        else -> null
    }

    /**
     * Null input gives a null layout, not an exception.
     */
    fun toBasicDetails(data: ContentFeedSectionLayoutBasic?) =
        data?.run {
            Layout.ContentFeedSectionLayoutBasicDetails(
                direction = ContentFeedSectionLayoutDirectionMapper.toLayoutDirection(data.direction())
            )
        }
}
