/*
 * Pairs a punch's accuracy and address and carries both through a Parcel. Each field is written as
 * a presence flag: 0 for null, or 1 followed by the nested object's own data. The constructor
 * reads the flags and objects back in that same order.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class PunchLocation(
    var accuracy: Accuracy? = null,
    var address: Address? = null
) : Parcelable {

    /**
     * Argument order matters: the accuracy flag and data must be read before the address, matching
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        accuracy = if (parcel.readInt() == 0) null else Accuracy.CREATOR.createFromParcel(parcel),
        address = if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (accuracy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            accuracy!!.writeToParcel(parcel, flags)
        }
        if (address == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            address!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PunchLocation> {
        override fun createFromParcel(parcel: Parcel): PunchLocation {
            return PunchLocation(parcel)
        }

        override fun newArray(size: Int): Array<PunchLocation?> {
            return arrayOfNulls(size)
        }
    }
}
