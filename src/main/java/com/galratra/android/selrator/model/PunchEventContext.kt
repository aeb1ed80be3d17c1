/*
 * Holds the associate, work assignment and badge a punch belongs to, and carries them through an
 * Android Parcel.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class PunchEventContext(
    var associateOID: String? = null,
    var workAssignmentID: String? = null,
    var badgeID: String? = null
) : Parcelable {

    /**
     * Reads the three strings in the same order writeToParcel writes them; reordering either side
     * would swap the fields on restore.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(associateOID)
        parcel.writeString(workAssignmentID)
        parcel.writeString(badgeID)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PunchEventContext> {
        override fun createFromParcel(parcel: Parcel): PunchEventContext {
            return PunchEventContext(parcel)
        }

        override fun newArray(size: Int): Array<PunchEventContext?> {
            return arrayOfNulls(size)
        }
    }
}
