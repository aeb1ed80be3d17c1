/*
 * Holds a bonus alert's title, formatted body and optional action button.
 */
package dosh.core.model.feed

import dosh.core.model.ActionButton
import dosh.core.model.FormattedText

data class ContentFeedItemBonusAlert(
    val title: String?,
    val body: FormattedText?,
    val actionButton: ActionButton?
)
