/*
 * Carries an optional street name and an optional GeoCoordinate as a Parcelable. The street name
 * is written directly because Parcel strings may be null. The coordinate is guarded by a 0/1 flag,
 * which the private constructor checks before handing off to GeoCoordinate's CREATOR.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Address(
    var streetName: String? = null,
    var geoCoordinate: GeoCoordinate? = null
) : Parcelable {
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else GeoCoordinate.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(streetName)
        // Flag 0 means nothing else follows for this field, so the reader must not call
        // GeoCoordinate's CREATOR.
        if (geoCoordinate == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            geoCoordinate!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Address> {
            override fun createFromParcel(parcel: Parcel): Address {
                return Address(parcel)
            }

            override fun newArray(size: Int): Array<Address?> {
                return arrayOfNulls(size)
            }
        }
    }
}
