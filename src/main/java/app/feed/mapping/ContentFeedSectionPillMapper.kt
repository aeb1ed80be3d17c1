/*
 * Builds a section pill from its GraphQL fragment, passing both text and background colors through
 * the shared dynamic-color mapper.
 */
package app.feed.mapping

import app.feed.ContentFeedSectionPillDetails
import app.mapping.ColorMapper
import dosh.core.model.feed.ContentFeedSectionPill

/**
 * Utility class with functions for mapping [ContentFeedSectionPillDetails] GraphQL models to [ContentFeedSectionPill]
 */
object ContentFeedSectionPillMapper {

    /**
     * A null fragment yields null. Otherwise both color fragments are read without null checks.
     */
    fun mapPill(data: ContentFeedSectionPillDetails?): ContentFeedSectionPill? {
        return data?.let {
            ContentFeedSectionPill(
                text = it.text,
                textColor = ColorMapper.toDynamicColor(it.textColor.fragments.dynamicColorDetails),
                backgroundColor = ColorMapper.toDynamicColor(it.backgroundColor.fragments.dynamicColorDetails)
            )
        }
    }
}
