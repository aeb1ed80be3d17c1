/*
 * Holds an optional number with an optional UnitCode and lets Android pass it as a Parcelable.
 * writeToParcel and the private parcel constructor stay in step: each field is preceded by an int
 * flag, 0 for null and 1 for present, and the fields go in the same order both ways.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Accuracy(
    var unitValue: Double? = null,
    var unitCode: UnitCode? = null
) : Parcelable {
    /**
     * A null unitValue uses up only its flag, so the next readInt is already the UnitCode flag.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else UnitCode.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (unitValue == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeDouble(unitValue!!)
        }
        if (unitCode == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            unitCode!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Accuracy> {
            override fun createFromParcel(parcel: Parcel): Accuracy {
                return Accuracy(parcel)
            }

            override fun newArray(size: Int): Array<Accuracy?> {
                return arrayOfNulls(size)
            }
        }
    }
}
