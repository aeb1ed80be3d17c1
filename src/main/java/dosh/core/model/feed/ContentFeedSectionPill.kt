/*
 * Holds a section pill's text and its optional text and background colours.
 */
package dosh.core.model.feed

import dosh.core.model.DynamicColor

data class ContentFeedSectionPill(
    val text: String,
    val textColor: DynamicColor?,
    val backgroundColor: DynamicColor?
)
