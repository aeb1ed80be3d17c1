package com.solsaren.poweredby.ui.feed.filter.view

import android.content.Context
import android.widget.CompoundButton
import com.solsaren.poweredby.ui.feed.filter.FeedFilterItemWrapper
import com.solsaren.poweredby.ui.feed.filter.FeedFilterListener

/**
 * A radio button of a single-choice selector (the index-th option): keeps its option's state and
 * tells the listener; the group clears the button that was checked before.
 */
internal class IndexedItemCheckedChangeListener(
    private val index: Int,
    private val item: FeedFilterItemWrapper.RadioGroup.Item,
    private val viewHolder: FeedFilterRadioGroupViewHolder,
    private val context: Context,
    private val listener: FeedFilterListener,
    private val wrapperItem: FeedFilterItemWrapper.RadioGroup
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        item.isChecked = isChecked
        listener.onOptionSelected(wrapperItem.id, item.id, isChecked)
    }
}
