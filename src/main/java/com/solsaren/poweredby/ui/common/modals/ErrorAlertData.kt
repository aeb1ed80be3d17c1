/*
 * Carries the settings for an error alert: cancel and drag flags, optional title, message, button
 * and label texts, and an image given as a resource id or a URL. writeToParcel and
 * Creator.createFromParcel must use the same field order, because a Parcel is read back strictly
 * in sequence. Booleans are stored as ints 1/0. The nullable imageResId is stored as a presence
 * int, followed by the value only when one is present. isInChildFragmentManager is the one mutable
 * field.
 */
package com.solsaren.poweredby.ui.common.modals

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

data class ErrorAlertData(
    val cancelable: Boolean = true,
    val title: String? = null,
    val message: String? = null,
    @DrawableRes val imageResId: Int? = null,
    val imageUrl: String? = null,
    val primaryButtonText: String? = null,
    val secondaryButtonText: String? = null,
    val draggable: Boolean = true,
    val topLeftLabelText: String? = null,
    var isInChildFragmentManager: Boolean = false) : Parcelable {

    /**
     * Any field added here must be read at the same position in createFromParcel, or every later
     * value is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (cancelable) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(message)
        // For example, imageResId 42 writes 1 then 42, while null writes only 0, so the reader
        // consumes one int or two.
        if (imageResId != null){
            parcel.writeInt(1)
            parcel.writeInt(imageResId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(imageUrl)
        parcel.writeString(primaryButtonText)
        parcel.writeString(secondaryButtonText)
        parcel.writeInt(if (draggable) 1 else 0)
        parcel.writeString(topLeftLabelText)
        parcel.writeInt(if (isInChildFragmentManager) 1 else 0)
    }

    /**
     * Returns 0 because no file descriptors or other special objects are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ErrorAlertData> {
        override fun createFromParcel(parcel: Parcel): ErrorAlertData {
            return ErrorAlertData(
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                // imageResId is preceded by a presence flag
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ErrorAlertData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorAlertData> = Creator()
    }
}
