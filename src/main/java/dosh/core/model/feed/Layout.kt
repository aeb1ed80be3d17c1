package dosh.core.model.feed

/**
 * How a section lays out its items.
 */
sealed class Layout {
    data class ContentFeedSectionLayoutBasicDetails(
        val direction: ContentFeedSectionLayoutDirection
    ) : Layout()
}
