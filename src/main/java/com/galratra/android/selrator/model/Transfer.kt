/*
 * Wraps a list of labor allocations, finds an allocation code by its type code, builds a
 * slash-joined transfer code from them, and parcels the list as a count followed by each element.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Transfer(var laborAllocations: MutableList<LaborAllocation> = ArrayList()) : Parcelable {
    /**
     * Returns the first allocation code whose type code matches, or null when none match; as a
     * side effect it sets that code's parentKey to the searched value.
     */
    fun findByTypeCodeValue(codeValue: String): ListItem? {
        for (laborAllocation in laborAllocations) {
            if (laborAllocation.allocationTypeCode.codeValue == codeValue) {
                laborAllocation.allocationCode.parentKey = codeValue
                return laborAllocation.allocationCode
            }
        }
        return null
    }

    // Joins the short names of the allocation codes for each available type code with "/"
    fun getTransferCode(meta: SelraTorMeta): String {
        val sb = StringBuilder()
        // A slash goes before every item after the first, even when that item has no match, so
        // types A, B, C with only A and C found give "X//Z".
        meta.getAvailableTypeCodes().forEachIndexed { index, item ->
            if (index != 0)
                sb.append("/")
            findByTypeCodeValue(item.codeValue ?: "")?.let {
                sb.append(it.shortName)
            }
        }

        return sb.toString()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many LaborAllocation entries to read
        // back, in the same order.
        out.writeInt(laborAllocations.size)
        for (allocation in laborAllocations) allocation.writeToParcel(out, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transfer> = object : Parcelable.Creator<Transfer> {
            override fun createFromParcel(parcel: Parcel): Transfer {
                val size = parcel.readInt()
                val list = ArrayList<LaborAllocation>(size)
                for (i in 0 until size) list.add(LaborAllocation.createFromParcel(parcel))
                return Transfer(list)
            }

            override fun newArray(size: Int): Array<Transfer?> = arrayOfNulls(size)
        }
    }
}
