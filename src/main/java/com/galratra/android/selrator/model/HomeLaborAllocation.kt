/*
 * Pairs an allocation type code with an allocation code, and lets both travel as a Parcelable.
 * Each CodeType is written behind an int flag, 0 for null and 1 for present, followed by its own
 * parcel data. createFromParcel reads the type and then the code, in the same order.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class HomeLaborAllocation(
    var allocationTypeCode: CodeType? = null,
    var allocationCode: CodeType? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HomeLaborAllocation> {
        override fun createFromParcel(parcel: Parcel): HomeLaborAllocation {
            return HomeLaborAllocation(
                if (parcel.readInt() == 0) null else CodeType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CodeType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HomeLaborAllocation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (allocationTypeCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The safe call is needed because the field is a var, so Kotlin cannot smart-cast it
            // after the null check.
            allocationTypeCode?.writeToParcel(parcel, flags)
        }

        if (allocationCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            allocationCode?.writeToParcel(parcel, flags)
        }
    }
}
