/*
 * A toast that carries a title alongside the body and duration it passes up to ToastInfo. It is
 * written to a Parcel as title, body, then duration, and the Creator reads the fields back in that
 * same order.
 */
package dosh.core.model.toast

import android.os.Parcel
import android.os.Parcelable

class FavoriteToastInfo(
    override val title: String,
    override val body: String,
    override val duration: Long
) : ToastInfo(body, duration) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteToastInfo> = Creator()
    }

    class Creator : Parcelable.Creator<FavoriteToastInfo> {
        override fun createFromParcel(parcel: Parcel): FavoriteToastInfo {
            // The read order must match writeToParcel. The !! throws if a string read back is
            // null.
            return FavoriteToastInfo(parcel.readString()!!, parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<FavoriteToastInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeLong(duration)
    }
}
