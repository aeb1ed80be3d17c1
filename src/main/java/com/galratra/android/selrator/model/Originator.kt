package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Originator information sent with a punch.
 *
 * @property deviceID An identifier for the device that generated the punch.
 */
@Keep
data class Originator(val deviceID: String? = null) : Parcelable {
    override fun describeContents() = 0

    /**
     * Only deviceID is written, and createFromParcel reads back that single string. A null value
     * survives the round trip.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(deviceID)
    }

    companion object {
        @Suppress("unused")
        @JvmField val CREATOR: Parcelable.Creator<Originator> = object : Parcelable.Creator<Originator> {
            override fun createFromParcel(parcel: Parcel) = Originator(parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<Originator>(size)
        }
    }

}
