/*
 * Holds a link's mediaType, method and encType. It is marked for Gson's Expose filtering and can
 * be sent through a Parcel.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RequestLink(
    @Expose
    var mediaType: String? = null,
    @Expose
    var method: String? = null,
    @Expose
    var encType: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The three strings are written in a fixed order, and createFromParcel must read them in that
     * same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mediaType)
        out.writeString(method)
        out.writeString(encType)
    }

    class Creator : Parcelable.Creator<RequestLink> {
        override fun createFromParcel(parcel: Parcel): RequestLink {
            return RequestLink(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RequestLink?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestLink> = Creator()
    }
}
