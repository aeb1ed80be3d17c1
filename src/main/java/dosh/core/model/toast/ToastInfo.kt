package dosh.core.model.toast

import android.os.Parcel
import android.os.Parcelable
import dosh.core.model.ToastTheme

/**
 * What a ToastView shows: an optional title, the body, the time it stays up (milliseconds) and its
 * theme. Subclasses (FavoriteToastInfo) write their own fields to the parcel.
 */
open class ToastInfo(
    open val title: String?,
    open val body: String,
    open val duration: Long,
    val theme: ToastTheme = ToastTheme.LIGHT
) : Parcelable {

    constructor(body: String, duration: Long) : this(null, body, duration)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeLong(duration)
        parcel.writeString(theme.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ToastInfo> = object : Parcelable.Creator<ToastInfo> {
            override fun createFromParcel(parcel: Parcel): ToastInfo =
                ToastInfo(parcel.readString(), parcel.readString()!!, parcel.readLong(), ToastTheme.valueOf(parcel.readString()!!))

            override fun newArray(size: Int): Array<ToastInfo?> = arrayOfNulls(size)
        }
    }
}
