/*
 * Converts the optional inline header payload into ContentFeedInlineHeader by translating its
 * sticky items one by one. toInlineHeader supplies the list, and toHeaderItems sends each item
 * down the search-bar, segment-bar or filter-bar path according to its subtype.
 * SectionContentItemMapper and FilterBarMapper do the nested conversion.
 */
package app.feed.mapping

import app.feed.ContentFeedInlineHeaderDetails
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.feed.ContentFeedInlineHeader
import dosh.core.model.feed.InlineHeaderItem
import dosh.core.model.feed.Segment

internal object InlineHeaderMapper {

    private fun toHeaderItems(
        deepLinkManager: DeepLinkManager,
        stickyItems: List<ContentFeedInlineHeaderDetails.ContentFeedInlineHeaderItem>?
    ): List<InlineHeaderItem> {
        // Output order follows the sticky list. A null sticky list yields an empty list, not null,
        // and an item matching none of the three branches adds nothing.
        return buildList {
            stickyItems?.forEach { item ->
                when (item) {
                    is ContentFeedInlineHeaderDetails.AsContentFeedItemSearchBar -> {
                        // A search bar is added only when SectionContentItemMapper.search returns
                        // non-null, so a search item that fails to map is silently dropped.
                        SectionContentItemMapper
                            .search(deepLinkManager, item.fragments.details)
                            ?.let(InlineHeaderItem::SearchBar)
                            ?.let { add(it) }
                    }
                    is ContentFeedInlineHeaderDetails.AsContentFeedInlineHeaderSegmentBar -> {
                        // Each segment keeps only its id and title, in payload order. The bar is
                        // added even when the segment list is empty.
                        val segments = item.segments.map { segment ->
                            Segment(
                                id = segment.id,
                                title = segment.title
                            )
                        }

                        add(InlineHeaderItem.SegmentBar(segments = segments))
                    }
                    is ContentFeedInlineHeaderDetails.AsContentFeedInlineHeaderFilterBar -> {
                        val filterBar = FilterBarMapper.toFilterBar(item)
                        add(InlineHeaderItem.FilterBar(filterBar = filterBar))
                    }
                }
            }
        }.toList()
    }

    fun toInlineHeader(
        deepLinkManager: DeepLinkManager,
        details: ContentFeedInlineHeaderDetails?
    ): ContentFeedInlineHeader? {
        // A null header yields null, while a present header with no sticky items yields a header
        // with an empty item list.
        return details?.let { header ->
            ContentFeedInlineHeader(
                items = toHeaderItems(deepLinkManager, header.sticky),
            )
        }
    }
}
