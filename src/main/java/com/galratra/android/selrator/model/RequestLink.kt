package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.Expose as a_2

@Keep
data class RequestLink(
    @a_2
    var mediaType: String? = null,
    @a_2
    var method: String? = null,
    @a_2
    var encType: String? = null
) : Parcelable {

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel.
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
