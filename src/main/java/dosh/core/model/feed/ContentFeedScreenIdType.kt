package dosh.core.model.feed

/**
 * What the id of a feed screen request names: a content feed or a brand.
 */
enum class ContentFeedScreenIdType {
    CONTENT_FEED_ID,
    BRAND_ID,
    UNKNOWN
}
