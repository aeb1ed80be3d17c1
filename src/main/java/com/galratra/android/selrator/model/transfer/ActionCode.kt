/*
 * Holds a code value, which Gson maps to "codeValue", plus a short name. Both are written to an
 * Android Parcel as two strings, and Creator reads them back in the same order.
 */
package com.galratra.android.selrator.model.transfer

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ActionCode(
    @Expose
    @SerializedName("codeValue")
    var codeValue: String? = null,

    var shortName: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(codeValue)
        out.writeString(shortName)
    }

    class Creator : Parcelable.Creator<ActionCode> {

        override fun createFromParcel(parcel: Parcel): ActionCode {
            // The arguments fill codeValue and then shortName by position, matching the write
            // order; swapping the writes in writeToParcel would swap the fields on read.
            return ActionCode(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<ActionCode?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionCode> = Creator()
    }
}
