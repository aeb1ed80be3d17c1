/*
 * Holds three Gson-mapped identifiers and implements Parcelable. Parceling carries no field
 * values: writeToParcel writes only the int 1, and createFromParcel returns an instance whose
 * fields are all null.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class EventContext : Parcelable {
    @SerializedName("/associateOID")
    @Expose
    var associateOID: StringType? = null

    @SerializedName("/badgeID")
    @Expose
    var badgeID: StringType? = null

    @SerializedName("/workAssignmentID")
    @Expose
    var workAssignmentID: StringType? = null

    companion object CREATOR : Parcelable.Creator<EventContext> {
        override fun createFromParcel(parcel: Parcel): EventContext {
            // Reads the single int so the parcel position lines up with what writeToParcel wrote.
            parcel.readInt()
            return EventContext()
        }

        override fun newArray(size: Int): Array<EventContext?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
