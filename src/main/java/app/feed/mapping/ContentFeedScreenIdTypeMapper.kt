package app.feed.mapping

import dosh.core.model.feed.ContentFeedScreenIdType
import dosh.schema.model.authed.type.TargetIdType

/**
 * Utility class with functions for mapping the [ContentFeedScreenIdType] data model to API's [TargetIdType]
 */
object ContentFeedScreenIdTypeMapper {
    /**
     * Maps domain to schema; UNKNOWN is sent as the schema's `$UNKNOWN` value rather than failing.
     */
    fun toSchemaScreenIdType(type: ContentFeedScreenIdType): TargetIdType {
        return when (type) {
            ContentFeedScreenIdType.CONTENT_FEED_ID -> TargetIdType.CONTENT_FEED_ID
            ContentFeedScreenIdType.BRAND_ID -> TargetIdType.BRAND_ID
            ContentFeedScreenIdType.UNKNOWN -> TargetIdType.`$UNKNOWN`
        }
    }
}
