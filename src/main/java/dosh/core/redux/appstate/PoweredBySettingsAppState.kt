package dosh.core.redux.appstate

import dosh.core.model.PoweredBySettingsLineItem

/**
 * The settings rows once fetched (null before and after a failed fetch), and whether a fetch runs.
 */
data class PoweredBySettingsAppState(
    var items: List<PoweredBySettingsLineItem>? = null,
    var loading: Boolean = false
)
