/*
 * Carries one clock entry and writes it to, and reads it from, an Android Parcel. writeToParcel
 * and the Parcel constructor must handle fields in the same order: entryDateTime string, flagged
 * actionCode, flagged count-prefixed comments, validGeoLocationID string, then flagged
 * punchLocation.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class PunchClockEntry(
    var entryDateTime: String = "",
    var actionCode: CodeValueType? = null,
    var comments: MutableList<Comment>? = null,
    var validGeoLocationID: String? = null,
    var punchLocation: PunchLocation? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) {
            null
        } else CodeValueType.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            // Comments come back as a count followed by that many records, for example flag 1,
            // count 2, then two Comment records.
            val arr : MutableList<Comment> = mutableListOf()
            val len = parcel.readInt()
            for( i in 0 until len) {
                arr.add(Comment.CREATOR.createFromParcel(parcel))
            }
            arr
        },
        parcel.readString(),
        if (parcel.readInt() == 0) {
            null
        } else {
            PunchLocation.CREATOR.createFromParcel(parcel)
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entryDateTime)

        if (actionCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            actionCode!!.writeToParcel(parcel, flags)
        }

        if (comments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // An empty list writes flag 1 and count 0, so it reads back as an empty list rather
            // than null.
            val len = comments!!.size
            parcel.writeInt(len)
            for (i in 0 until len) {
                comments!![i].writeToParcel(parcel, flags)
            }
        }

        parcel.writeString(validGeoLocationID)

        if (punchLocation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            punchLocation!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PunchClockEntry> {
        override fun createFromParcel(parcel: Parcel): PunchClockEntry {
            return PunchClockEntry(parcel)
        }

        override fun newArray(size: Int): Array<PunchClockEntry?> {
            return arrayOfNulls(size)
        }
    }
}
