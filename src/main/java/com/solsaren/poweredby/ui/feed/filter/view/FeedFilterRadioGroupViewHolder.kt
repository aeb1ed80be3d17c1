/*
 * Shows one filter group as a title over mutually exclusive radio buttons, one per entry of the
 * bound RadioGroup item. Each bind clears the old buttons, then for each entry builds a button,
 * gives it the entry's index as its id, sets its text and checked state, styles it and attaches an
 * IndexedItemCheckedChangeListener holding the index, entry, holder, context, feed listener and
 * group. Rows come from create, which inflates the same layout as the check-box group.
 */
package com.solsaren.poweredby.ui.feed.filter.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatRadioButton

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.feed.filter.FeedFilterItemWrapper
import com.solsaren.poweredby.ui.feed.filter.FeedFilterListener

import dosh.core.ui.common.adapter.GenericViewHolder

internal class FeedFilterRadioGroupViewHolder(itemView: View) : GenericViewHolder<FeedFilterItemWrapper.RadioGroup, FeedFilterListener>(itemView) {

    val title: TextView = itemView.findViewById(ResourceIds.feedFilterTitle)
    val radioGroup: RadioGroup = itemView.findViewById(ResourceIds.feedFilterRadioGroup)

    override fun bind(wrapperItem: FeedFilterItemWrapper.RadioGroup, listener: FeedFilterListener) {
        super.bind(wrapperItem, listener)
        val context: Context = itemView.context
        title.text = wrapperItem.title
        // The reused holder's old buttons must go before the new ones are added.
        radioGroup.removeAllViews()
        wrapperItem.items.forEachIndexed { index, item ->
            val radio = AppCompatRadioButton(context)
            // RadioGroup tracks its checked child by view id, so each button needs its own id; the
            // entry index gives 0, 1, 2, … for a three-entry group, unique within this group.
            radio.id = index
            radio.text = item.title
            radio.isChecked = item.isChecked
            radio.styleButtonForFeedFilter()
            // The listener is attached after isChecked, so setting the initial state does not fire
            // it.
            radio.setOnCheckedChangeListener(IndexedItemCheckedChangeListener(index, item, this, context, listener, wrapperItem))
            radioGroup.addView(radio)
        }
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): FeedFilterRadioGroupViewHolder {
            val itemView = layoutInflater.inflate(LayoutIds.feedFilterGroupLayout, parent, false)
            return FeedFilterRadioGroupViewHolder(itemView)
        }
    }
}
