/*
 * Holds a latitude and longitude that can travel in a Parcel or through Java serialization; the
 * parcel carries lat, then lon.
 */
package dosh.core

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * A point on the map, in degrees.
 */
data class Location(val lat: Double, val lon: Double) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(lat)
        parcel.writeDouble(lon)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Location> {
        /**
         * Kotlin evaluates arguments left to right, so the first read fills lat, matching
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Location = Location(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
