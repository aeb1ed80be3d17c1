/*
 * Holds labor allocations for view rows that are addressed by index. filterAllocations must run
 * first to fill the list. After that, rows past the end of the list are hidden and return empty
 * names.
 */
package com.galratra.android.selrator.viewmodel

import android.graphics.Bitmap
import android.view.View
import com.galratra.android.selrator.model.LaborAllocation

class LaborAllocationViewModel {
    var label: String = ""
    private var allocations: List<LaborAllocation> = mutableListOf()
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var barcodeImage: Bitmap

    fun filterAllocations(list: List<LaborAllocation>) {
        val filteredAllocationList = ArrayList<LaborAllocation>()
        list.forEach {
            // Entries whose allocationCode satisfies isEmptyAllocationCode are dropped, so indices
            // count only the kept entries.
            if (!it.allocationCode.isEmptyAllocationCode()) {
                filteredAllocationList.add(it)
            }
        }
        this.allocations = filteredAllocationList
    }

    /**
     * With two kept allocations, index 1 is VISIBLE and index 2 is GONE.
     */
    fun getItemVisibility(index: Int) = if (index < allocations.size) {
        View.VISIBLE
    } else {
        View.GONE
    }

    fun getAllocationTypeShortName(index: Int) = if (index < allocations.size) {
        allocations[index].allocationTypeCode.shortName
    } else {
        ""
    }

    fun getAllocationCodeShortName(index: Int) = if (index < allocations.size) {
        allocations[index].allocationCode.shortName
    } else {
        ""
    }
}
