/*
 * Turns a feed-sections response into a ContentFeed made of pagination, sections and an optional
 * empty state. mapFeed branches on the response subtype and builds a triple that is then unpacked
 * into the ContentFeed. The populated branch uses mapPagination and mapSections, which are public
 * and also called by ContentFeedScreenMapper.
 */
package app.feed.mapping

import app.feed.ContentFeedSection
import app.mapping.ActionButtonMapper
import app.mapping.PaginationMapper
import com.solsaren.poweredby.ui.feed.EmptyState
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.Pagination
import dosh.core.model.Section
import dosh.core.model.feed.ContentFeed

/**
 * Utility class with functions for mapping the various feed API reponses into one
 */
object ContentFeedMapper {

    /**
     * Maps the various possible data types into the domain model
     */
    fun mapFeed(deepLinkManager: DeepLinkManager, data: ContentFeedSection?): ContentFeed? {
        return when (data) {
            is ContentFeedSection.FeedSections -> {
                Triple(
                    mapPagination(data),
                    mapSections(deepLinkManager, data),
                    null
                )
            }

            is ContentFeedSection.EmptySection -> {
                // An empty-section response gets Pagination("", false), no sections, and an empty
                // state built from its title, description and optional button.
                Triple(
                    Pagination("", false),
                    emptyList(),
                    EmptyState(
                        title = data.title(),
                        description = data.description(),
                        button = ActionButtonMapper.toActionButtonOrNull(deepLinkManager, data.button()?.fragments()?.urlActionButtonDetails())
                    )
                )
            }

            else -> null
        }?.let { (pagination, sections, emptyState) -> ContentFeed(pagination, sections, emptyState) }
    }

    /**
     * Handles mapping pagination details from the various query types
     */
    fun mapPagination(responseDetails: ContentFeedSection): Pagination {
        // The argument must be a FeedSections, because the unchecked cast throws
        // ClassCastException for any other subtype. A missing details fragment or pagination falls
        // back to Pagination("", false).
        return (responseDetails as ContentFeedSection.FeedSections)
            .fragments()
            .contentFeedSectionsDetails()
            ?.pagination
            ?.let { PaginationMapper.toPaginationFromEdge(it) }
            ?: Pagination("", false)
    }

    /**
     * Handles mapping sections from the various query types
     */
    fun mapSections(deepLinkManager: DeepLinkManager, responseDetails: ContentFeedSection): List<Section> {
        // This has the same cast requirement as mapPagination. Sections that SectionMapper returns
        // as null are dropped, and missing details or a missing section list give an empty list.
        return (responseDetails as ContentFeedSection.FeedSections)
            .fragments()
            .contentFeedSectionsDetails()
            ?.sections
            ?.mapNotNull { SectionMapper.toSection(deepLinkManager, it.fragments.contentFeedSectionDetails) }
            ?: emptyList()
    }
}
