package dosh.core.model.feed

import com.solsaren.poweredby.ui.feed.EmptyState
import dosh.core.model.Pagination
import dosh.core.model.Section

/**
 * One page of a content feed: its sections and the cursor of the next page, or, for an empty
 * feed, the empty state to show.
 */
data class ContentFeed(
    val pagination: Pagination,
    val sections: List<Section>,
    val emptyState: EmptyState?
)
