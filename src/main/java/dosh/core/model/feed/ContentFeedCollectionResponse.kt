/*
 * Wraps a feed collection that may be absent, alongside a nullable offers-locked flag.
 */
package dosh.core.model.feed

data class ContentFeedCollectionResponse(
    val contentFeedCollection: ContentFeedCollection?,
    val offersLocked: Boolean?
)
