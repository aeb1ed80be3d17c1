/*
 * Wraps each settings entry as a list item for diffing: two items match only when title, subtitle
 * and action all match, and their contents match whenever the items do.
 */
package com.solsaren.poweredby.ui.settings

import dosh.core.model.UrlAction
import dosh.core.ui.common.Differentiator

sealed class PoweredBySettingsItemWrapper : Differentiator {
    data class Item(val title: String, val subtitle: String?, val action: UrlAction): PoweredBySettingsItemWrapper() {
        override fun areItemsTheSame(instance: Differentiator): Boolean {
            // Any other Differentiator subtype fails this safe cast, so it never matches an Item.
            val item = instance as? Item
            return if (item != null) {
                item.title == title && item.subtitle == subtitle && item.action == action
            } else {
                false
            }
        }

        override fun areContentsTheSame(instance: Differentiator): Boolean {
            return areItemsTheSame(instance)
        }
    }
}
