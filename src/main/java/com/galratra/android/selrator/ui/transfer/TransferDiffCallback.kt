/*
 * Provides the DiffUtil rules for lists of Transfer. Two items are the same when they are equal,
 * and their contents match when their labor allocations match pairwise, in order.
 */
package com.galratra.android.selrator.ui.transfer

import androidx.recyclerview.widget.DiffUtil
import com.galratra.android.selrator.model.Transfer

class TransferDiffCallback : DiffUtil.ItemCallback<Transfer>() {
    override fun areItemsTheSame(oldItem: Transfer, newItem: Transfer): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Transfer, newItem: Transfer): Boolean {
        // A size mismatch ends the check early. Otherwise each position is compared with
        // LaborAllocationDiffCallback, so the same allocations in a different order count as
        // changed.
        if (oldItem.laborAllocations.size != newItem.laborAllocations.size) {
            return false
        }
        for ((index, oldValue) in oldItem.laborAllocations.withIndex()) {
            val diffCallback = LaborAllocationDiffCallback()
            if (!diffCallback.areContentsTheSame(oldValue, newItem.laborAllocations[index])) {
                return false
            }
        }
        return true
    }
}
