package com.solsaren.poweredby.ui

import androidx.recyclerview.widget.DiffUtil

/**
 * Rows are the same item when they check the same thing with the same text; their contents are the
 * same when the status also matches.
 */
class ChecklistDiffUtilCallback(private val oldList: List<Check>, private val newList: List<Check>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return old.type == new.type && old.message == new.message
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
