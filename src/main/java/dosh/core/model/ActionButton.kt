/*
 * A button's title paired with the URL action it triggers.
 */
package dosh.core.model

data class ActionButton(
    val title: String,
    val action: UrlAction
)
