/*
 * Keeps a checkbox option's state in step with its box and reports each change.
 */
package com.solsaren.poweredby.ui.feed.filter.view

import android.content.Context
import android.widget.CompoundButton
import com.solsaren.poweredby.ui.feed.filter.FeedFilterItemWrapper
import com.solsaren.poweredby.ui.feed.filter.FeedFilterListener

/**
 * A checkbox of a multiple-choice selector: keeps its option's state and tells the listener.
 */
internal class ItemCheckedChangeListener(
    private val item: FeedFilterItemWrapper.CheckBoxGroup.Item,
    private val viewHolder: FeedFilterCheckBoxGroupViewHolder,
    private val context: Context,
    private val listener: FeedFilterListener,
    private val wrapperItem: FeedFilterItemWrapper.CheckBoxGroup
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The option is changed in place, so the group already in the list holds the new state
        // when its row is bound again.
        item.isChecked = isChecked
        listener.onOptionSelected(wrapperItem.id, item.id, isChecked)
    }
}
