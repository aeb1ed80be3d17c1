package dosh.core.model.feed

import dosh.core.SectionContentItem

/**
 * One row of a feed's sticky inline header.
 */
sealed class InlineHeaderItem {
    /**
     * What the header does as the feed scrolls under this row. The feed's inline header from the
     * server gives no scroll effect, so the rows have none.
     */
    open val scrollEffect: InlineHeaderScrollEffect
        get() = InlineHeaderScrollEffect.NONE

    data class SearchBar(val search: SectionContentItem.ContentFeedItemSearch) : InlineHeaderItem()

    data class SegmentBar(val segments: List<Segment>) : InlineHeaderItem()

    data class FilterBar(val filterBar: ContentFeedFilterBar) : InlineHeaderItem()

    /** The space the feed puts around header rows. */
    object Margin : InlineHeaderItem()
}
