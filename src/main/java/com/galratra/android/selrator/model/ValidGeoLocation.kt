/*
 * Describes a valid geo location by id, location and range, and parcels it so that
 * createFromParcel reads the fields back in exactly the order writeToParcel wrote them.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ValidGeoLocation (var validGeoLocationID: String? = null,
                        var location: Location? = null,
                        var range: Range? = null) : Parcelable {
    // Written as @Parcelize wrote it: the id, then each nullable field as a 0/1 flag and its value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(validGeoLocationID)
        // The flag tells the reader whether a Location follows, so a null location can be told
        // apart from the data of the next field.
        if (location == null) out.writeInt(0) else { out.writeInt(1); location!!.writeToParcel(out, flags) }
        if (range == null) out.writeInt(0) else { out.writeInt(1); range!!.writeToParcel(out, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ValidGeoLocation> = object : Parcelable.Creator<ValidGeoLocation> {
            // A flag of 0 yields null without reading any further, which keeps reading aligned
            // with what was written.
            override fun createFromParcel(parcel: Parcel): ValidGeoLocation = ValidGeoLocation(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Location.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Range.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ValidGeoLocation?> = arrayOfNulls(size)
        }
    }
}
