/*
 * Shows one filter group as a title over a list of freshly built check boxes, one per entry of the
 * bound CheckBoxGroup item. Each bind clears the old boxes, rebuilds them from the item's entries,
 * styles them with styleButtonForFeedFilter and attaches an ItemCheckedChangeListener that carries
 * the entry, this holder, the context, the feed listener and the whole group. Rows come from
 * create, which inflates the shared group layout.
 */
package com.solsaren.poweredby.ui.feed.filter.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.feed.filter.FeedFilterItemWrapper
import com.solsaren.poweredby.ui.feed.filter.FeedFilterListener

import dosh.core.ui.common.adapter.GenericViewHolder

internal class FeedFilterCheckBoxGroupViewHolder(itemView: View) : GenericViewHolder<FeedFilterItemWrapper.CheckBoxGroup, FeedFilterListener>(itemView) {

    val title: TextView = itemView.findViewById(ResourceIds.feedFilterTitle)
    val radioGroup: RadioGroup = itemView.findViewById(ResourceIds.feedFilterRadioGroup)

    override fun bind(wrapperItem: FeedFilterItemWrapper.CheckBoxGroup, listener: FeedFilterListener) {
        super.bind(wrapperItem, listener)
        val context = itemView.context
        title.text = wrapperItem.title
        // The holder is reused across rows, so boxes from the previous bind must go first, or they
        // would pile up under the new ones.
        radioGroup.removeAllViews()
        wrapperItem.items.forEach {
            // These are check boxes, not RadioButton instances, so the RadioGroup container does
            // not make them exclusive and several can be checked at once.
            val checkBox = AppCompatCheckBox(context)
            checkBox.text = it.title
            checkBox.isChecked = it.isChecked
            checkBox.styleButtonForFeedFilter()
            // The listener is set after isChecked, so putting the initial state on a new box does
            // not fire it.
            checkBox.setOnCheckedChangeListener(ItemCheckedChangeListener(it, this, context, listener, wrapperItem))
            radioGroup.addView(checkBox)
        }
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): FeedFilterCheckBoxGroupViewHolder {
            // Passing parent with attachToRoot false gives the view its layout params but leaves
            // adding it to the RecyclerView.
            val itemView = layoutInflater.inflate(LayoutIds.feedFilterGroupLayout, parent, false)
            return FeedFilterCheckBoxGroupViewHolder(itemView)
        }
    }
}
