package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The latitude and longitude of a geofence's address. Each is written as a presence flag (0 means
 * null) followed by its value, as the other location classes do.
 */
@Keep
class GeoCoordinate(
    var latitude: Double? = null,
    var longitude: Double? = null
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude!!)
        }
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude!!)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoCoordinate> = object : Parcelable.Creator<GeoCoordinate> {
            override fun createFromParcel(parcel: Parcel): GeoCoordinate =
                GeoCoordinate(
                    if (parcel.readInt() != 0) parcel.readDouble() else null,
                    if (parcel.readInt() != 0) parcel.readDouble() else null
                )

            override fun newArray(size: Int): Array<GeoCoordinate?> = arrayOfNulls(size)
        }
    }
}
