/*
 * Holds the rows of a feed's inline header, in order.
 */
package dosh.core.model.feed

data class ContentFeedInlineHeader(val items: List<InlineHeaderItem>)
