package com.galratra.android.selrator.ui.transfer

import androidx.recyclerview.widget.DiffUtil
import com.galratra.android.selrator.model.LaborAllocation

/**
 * Diff callback for the allocation rows of the transfer screen (LaborAllocationAdapter), also used
 * pairwise by TransferDiffCallback: a row is the same item when its allocation type is the same, and
 * shows the same contents when its selected code and parent lock are the same.
 */
class LaborAllocationDiffCallback : DiffUtil.ItemCallback<LaborAllocation>() {
    override fun areItemsTheSame(oldItem: LaborAllocation, newItem: LaborAllocation): Boolean {
        return oldItem.allocationTypeCode.codeValue == newItem.allocationTypeCode.codeValue
    }

    override fun areContentsTheSame(oldItem: LaborAllocation, newItem: LaborAllocation): Boolean {
        return oldItem.allocationCode == newItem.allocationCode &&
            oldItem.releaseParentLock == newItem.releaseParentLock
    }
}
