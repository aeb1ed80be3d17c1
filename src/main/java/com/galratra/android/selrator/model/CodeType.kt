/*
 * Holds a code value with short and long names, a foreign key and an optional employee-hiding
 * flag, and copies them to and from an Android Parcel. createFromParcel has to read the fields in
 * exactly the order writeToParcel writes them.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class CodeType(
    var codeValue: String? = null,
    var shortName: String? = null,
    var longName: String? = null,
    var foreignKey: String? = null,
    var hideFromEmployee: Boolean? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(codeValue)
        parcel.writeString(shortName)
        parcel.writeString(longName)
        parcel.writeString(foreignKey)
        // The nullable flag is written as a presence int and then a value int. The inner
        // writeInt(1) runs before the outer writeInt, so true gives 1,1, false gives 1,0 and null
        // gives a single 0.
        parcel.writeInt(hideFromEmployee?.let {
            parcel.writeInt(1)
            if (it) {
                1
            } else {
                0
            }
        } ?: 0)
    }

    companion object CREATOR : Parcelable.Creator<CodeType> {
        override fun createFromParcel(parcel: Parcel): CodeType {
            return CodeType(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CodeType?> {
            return arrayOfNulls(size)
        }
    }
}
