/*
 * Records which device produced a punch as a single string and carries it through a Parcel; both
 * builders set it to QuickClock.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PunchOriginator(var deviceID: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceID)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when restoring a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<PunchOriginator> {
        override fun createFromParcel(parcel: Parcel): PunchOriginator {
            return PunchOriginator(parcel)
        }

        override fun newArray(size: Int): Array<PunchOriginator?> {
            return arrayOfNulls(size)
        }
    }
}
