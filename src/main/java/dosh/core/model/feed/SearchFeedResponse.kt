/*
 * Holds a search result feed and an offers-locked flag, either of which may be null.
 */
package dosh.core.model.feed

data class SearchFeedResponse(
    val contentFeed: ContentFeed?,
    val offersLocked: Boolean?
)
