package dosh.core.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * An image by URL, with how it is to fill its view. Parcelable, as a push payload carries one.
 */
data class Image(val url: String, val scalingMode: ScalingMode) : Parcelable, Serializable {
    enum class ScalingMode {
        FILL,
        FIT,
        UNKNOWN
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeString(scalingMode.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image =
            Image(parcel.readString()!!, ScalingMode.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
