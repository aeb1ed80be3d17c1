package dosh.core.model.feed

import dosh.core.SectionContentItem

/**
 * One row of a feed's sticky inline header.
 */
sealed class InlineHeaderItem {
    data class SearchBar(val search: SectionContentItem.ContentFeedItemSearch) : InlineHeaderItem()

    data class SegmentBar(val segments: List<Segment>) : InlineHeaderItem()

    data class FilterBar(val filterBar: ContentFeedFilterBar) : InlineHeaderItem()

    /** The space the feed puts around header rows. */
    object Margin : InlineHeaderItem()
}
