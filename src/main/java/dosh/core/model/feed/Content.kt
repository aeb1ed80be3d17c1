package dosh.core.model.feed

import dosh.core.SectionContentItem
import dosh.core.model.Pagination

/**
 * The items of one section and the cursor for its next page.
 */
data class Content(
    var pagination: Pagination,
    val items: MutableList<SectionContentItem>?
)
