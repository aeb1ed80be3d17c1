/*
 * Parcels one nullable code value: writeToParcel writes it as a string and createFromParcel reads
 * that single string back, so a null written comes back as null.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class UnitCode (var codeValue: String? = null) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(codeValue)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnitCode> = object : Parcelable.Creator<UnitCode> {
            override fun createFromParcel(parcel: Parcel): UnitCode = UnitCode(parcel.readString())

            override fun newArray(size: Int): Array<UnitCode?> = arrayOfNulls(size)
        }
    }
}
