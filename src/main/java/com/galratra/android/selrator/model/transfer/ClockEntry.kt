/*
 * Carries one clock entry (time string, action code, labor allocations, geo-location ID, punch
 * location and comments) for Gson and for Android Parcel transport. writeToParcel writes the
 * fields in a fixed order, with a 0/1 flag before each nullable object and a size before each
 * list. Creator.createFromParcel reads them back in that exact order, so the two methods must
 * change together.
 */
package com.galratra.android.selrator.model.transfer

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galratra.android.selrator.model.Comment
import com.galratra.android.selrator.model.PunchLocation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ClockEntry(
    @Expose
    @SerializedName("entryDateTime")
    var entryDateTime: String? = null,

    @Expose
    @SerializedName("actionCode")
    var actionCode: ActionCode? = null,

    @Expose
    @SerializedName("laborAllocations")
    var laborAllocations: ArrayList<LaborAllocationPost> = arrayListOf(),

    @Expose
    @SerializedName("validGeoLocationID")
    var validGeoLocationID: String? = null,

    @Expose
    @SerializedName("punchLocation")
    var punchLocation: PunchLocation? = null,

    var comments: ArrayList<Comment>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entryDateTime)
        // A 0 means null. Otherwise a 1 is followed by the ActionCode's two strings, and the
        // reader checks this flag before calling ActionCode.CREATOR.
        if (actionCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            actionCode?.writeToParcel(out, flags)
        }
        // laborAllocations cannot be null, so only its size is written, with no flag. For example,
        // two allocations write 2 and then each allocation's fields.
        out.writeInt(laborAllocations.size)
        laborAllocations.forEach {
            it.writeToParcel(out, flags)
        }

        out.writeString(validGeoLocationID)
        if (punchLocation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            punchLocation?.writeToParcel(out, flags)
        }

        // comments gets both a null flag and a size, so null and empty stay distinct: null writes
        // 0, and an empty list writes 1 and then 0.
        if (comments == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(comments!!.size)
            comments!!.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<ClockEntry> {

        override fun createFromParcel(parcel: Parcel): ClockEntry {
            return ClockEntry(
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    ActionCode.CREATOR.createFromParcel(parcel)
                },
                ArrayList<LaborAllocationPost>().apply {
                    // This reads the count that writeToParcel wrote ahead of the items before the
                    // loop consumes them.
                    val size = parcel.readInt()
                    repeat(size) {
                        add(LaborAllocationPost.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    PunchLocation.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    arrayListOf<Comment>().apply {
                        repeat(size) {
                            add(Comment.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ClockEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClockEntry> = Creator()
    }
}
