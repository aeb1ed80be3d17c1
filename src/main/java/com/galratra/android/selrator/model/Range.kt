/*
 * Holds an optional numeric value with an optional unit code and copies both through an Android
 * Parcel. Each field is written as an int presence flag, followed by its value only when the flag
 * is 1, and CREATOR reads in the same order.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Range(
    var unitValue: Double? = null,
    var unitCode: UnitCode? = null
) : Parcelable {
    /**
     * For a null value with unit code present, the bytes are 0, then 1, then the unit code's own
     * bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (unitValue == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(unitValue!!.toDouble())
        }

        if (unitCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            unitCode!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Range> = object : Parcelable.Creator<Range> {
            override fun createFromParcel(parcel: Parcel): Range {
                // The flag is checked before the value is read, so a null unitValue consumes just
                // one int and the next readInt is the unitCode flag.
                return Range(
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) UnitCode.CREATOR.createFromParcel(parcel) else null

                )
            }

            override fun newArray(size: Int): Array<Range?> {
                return arrayOfNulls(size)
            }

        }


    }
}
