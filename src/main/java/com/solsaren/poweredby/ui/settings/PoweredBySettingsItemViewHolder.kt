/*
 * Binds one settings row: it sets the title text and shows the subtitle only when the item has
 * one, hiding the subtitle view otherwise. create inflates the row layout for the adapter.
 */
package com.solsaren.poweredby.ui.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ViewIds
import dosh.core.ui.common.adapter.GenericListener
import dosh.core.ui.common.adapter.GenericViewHolder

internal class PoweredBySettingsItemViewHolder(itemView: View)
    : GenericViewHolder<PoweredBySettingsItemWrapper.Item, GenericListener<PoweredBySettingsItemWrapper>>(itemView) {

    override fun bind(wrapperItem: PoweredBySettingsItemWrapper.Item, listener: GenericListener<PoweredBySettingsItemWrapper>) {
        super.bind(wrapperItem, listener)

        itemView.findViewById<TextView>(ViewIds.title).text = wrapperItem.title

        // apply returns the non-null TextView, so the elvis branch runs only for a null subtitle.
        // Hiding the view there keeps a recycled row from showing an earlier item's subtitle.
        wrapperItem.subtitle?.let { subtitle ->
            itemView.findViewById<TextView>(ViewIds.subtitle).apply {
                text = subtitle
                visible()
            }
        } ?: itemView.findViewById<TextView>(ViewIds.subtitle).gone()
    }

    companion object {
        /**
         * attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
         * the layout params.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup) =
            PoweredBySettingsItemViewHolder(layoutInflater.inflate(LayoutIds.item_settings, parent, false))
    }
}
