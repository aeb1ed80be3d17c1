/*
 * Translates the schema's orientation into the feed model's section layout direction, with the
 * unknown placeholder becoming UNKNOWN.
 */
package app.feed.mapping

import dosh.core.model.feed.ContentFeedSectionLayoutDirection
import dosh.schema.model.authed.type.Orientation

/**
 * Utility class with functions for mapping API models to [ContentFeedSectionLayoutDirection]
 */
object ContentFeedSectionLayoutDirectionMapper {
    fun toLayoutDirection(data: Orientation): ContentFeedSectionLayoutDirection {
        // There is no else branch, so every new Orientation constant needs its own branch here.
        return when (data) {
            Orientation.VERTICAL -> ContentFeedSectionLayoutDirection.VERTICAL
            Orientation.HORIZONTAL -> ContentFeedSectionLayoutDirection.HORIZONTAL
            Orientation.`$UNKNOWN` -> ContentFeedSectionLayoutDirection.UNKNOWN
        }
    }
}
