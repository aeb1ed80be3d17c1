/*
 * Pairs an allocation type with a chosen allocation code and a lock-release flag, and parcels
 * those three values in a fixed order. The parent and child links and the hidden-parent flag are
 * kept out of both the parcel and the constructor. A copy made by createFromParcel therefore
 * starts with both links null and the flag false.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class LaborAllocation(
    var allocationTypeCode: ListItem = ListItem(),
    var allocationCode: ListItem = ListItem(),
    var releaseParentLock: Boolean = false
) : Parcelable {

    // Links between allocations are neither serialized nor parceled
    @Transient
    var parentLaborAllocation: LaborAllocation? = null
    @Transient
    var childLaborAllocation: LaborAllocation? = null
    @Transient
    var isChildWithHiddenParent: Boolean = false

    companion object CREATOR : Parcelable.Creator<LaborAllocation> {
        override fun createFromParcel(p: Parcel): LaborAllocation {
            // Reads the two items and the flag in the same order that writeToParcel wrote them;
            // changing the order on only one side would misread the parcel.
            return LaborAllocation(
                ListItem.CREATOR.createFromParcel(p),
                ListItem.CREATOR.createFromParcel(p),
                p.readInt()!= 0
            )
        }


        override fun newArray(size: Int): Array<LaborAllocation?> {
            return arrayOfNulls(size)
        }
    }

    // Two allocations are equal when their allocation type codes match
    override fun equals(other: Any?): Boolean {
        val otherAllocationTypeCode = (other as? LaborAllocation)?.allocationTypeCode?.codeValue
        return this.allocationTypeCode.codeValue == otherAllocationTypeCode
    }

    override fun hashCode(): Int {
        val result = allocationTypeCode.codeValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "LaborAllocation(allocationTypeCode=$allocationTypeCode, allocationCode=$allocationCode, " +
                "releaseParentLock=$releaseParentLock, parentLaborAllocation=$parentLaborAllocation, " +
                "isChildWithHiddenParent=$isChildWithHiddenParent)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(p: Parcel, flags: Int) {
        allocationTypeCode.writeToParcel(p, flags)
        allocationCode.writeToParcel(p, flags)
        // The flag is stored as an int: true writes 1, and any nonzero value reads back as true.
        p.writeInt(if (releaseParentLock) 1 else 0)
    }

}
