/*
 * Drives the settings list, rendering Item rows through PoweredBySettingsItemViewHolder, with each
 * holder inflated by the base adapter's layoutInflater.
 */
package com.solsaren.poweredby.ui.settings

import android.content.Context
import android.view.ViewGroup
import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericListener
import dosh.core.ui.common.adapter.GenericViewHolder

class PoweredBySettingsAdapter(
    context: Context,
    listener: GenericListener<PoweredBySettingsItemWrapper>
) : GenericAdapter<PoweredBySettingsItemWrapper, GenericListener<PoweredBySettingsItemWrapper>>(context, listener) {

    init {
        useDiff = false
    }

    /**
     * A fresh map is built on each read. It has a single entry, so only the Item subclass has a
     * holder factory.
     */
    override val viewHolderCreators: Map<Class<out PoweredBySettingsItemWrapper>, ((ViewGroup) -> GenericViewHolder<out PoweredBySettingsItemWrapper, out GenericListener<PoweredBySettingsItemWrapper>>)?> get() {
        return hashMapOf<Class<out PoweredBySettingsItemWrapper>,((ViewGroup) -> GenericViewHolder<out PoweredBySettingsItemWrapper, out GenericListener<PoweredBySettingsItemWrapper>>)?>().apply {
            put(PoweredBySettingsItemWrapper.Item::class.java) { parent ->
                PoweredBySettingsItemViewHolder.create(layoutInflater, parent)
            }
        }
    }
}
