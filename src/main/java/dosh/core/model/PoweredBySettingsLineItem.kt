package dosh.core.model

/**
 * A row of the SDK's settings screen: its title, an optional subtitle and the link it opens.
 */
data class PoweredBySettingsLineItem(
    val title: String,
    val subtitle: String?,
    val action: UrlAction
)
