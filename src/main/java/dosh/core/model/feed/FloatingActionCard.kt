package dosh.core.model.feed

import dosh.core.model.ActionButton
import dosh.core.model.Base64Image
import dosh.core.model.FormattedText

/**
 * A card floating over a feed or brand screen, with up to two actions.
 */
data class FloatingActionCard(
    val body: FormattedText,
    val primaryActionButton: ActionButton?,
    val secondaryActionButton: ActionButton?,
    val title: String?,
    val titleIcon: Base64Image?
)
