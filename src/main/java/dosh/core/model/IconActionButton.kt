/*
 * Pairs a titled link action with an optional icon image.
 */
package dosh.core.model

data class IconActionButton(
    val title: String?,
    val action: UrlAction,
    val icon: Image?
)
