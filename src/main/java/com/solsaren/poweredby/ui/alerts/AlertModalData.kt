/*
 * Holds what an alert modal shows and how it closes, and moves it through a Parcel so it can ride
 * in the modal's navigation arguments. writeToParcel and createFromParcel must handle the fields
 * in the same order with matching types. Nullable Int and enum fields get special encodings so
 * null survives the trip.
 */
package com.solsaren.poweredby.ui.alerts

import android.os.Parcel
import android.os.Parcelable
import com.solsaren.poweredby.ui.common.ActionButtonsView

/**
 * What an alert modal shows: image, title, message and up to three buttons, and how it may be
 * dismissed. Carried to the modal in its arguments.
 */
data class AlertModalData internal constructor(
    val imageUrl: String? = null,
    val imageResId: Int? = null,
    val shouldHideImage: Boolean = false,
    val title: String? = null,
    val message: String? = null,
    val messageGravity: Int,
    val primaryButtonText: String? = null,
    val secondaryButtonText: String? = null,
    val tertiaryButtonText: String? = null,
    val dismissible: Boolean = true,
    internal val dismissibleType: DoshAlertModalFragment.AlertDismissibleType,
    val addSystemInsets: Boolean = false,
    val orientation: ActionButtonsView.Orientation? = null,
    val shouldPopWhenDismissed: Boolean = true
) : Parcelable {

    /**
     * The write order here is the read order in createFromParcel. Adding, removing or moving a
     * field on one side alone shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        // writeValue records null as well as a number, and readValue returns null back, so a
        // missing resource id stays null.
        parcel.writeValue(imageResId)
        // Booleans go as 1 or 0 and read back as != 0; any non-zero value counts as true.
        parcel.writeInt(if (shouldHideImage) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeInt(messageGravity)
        parcel.writeString(primaryButtonText)
        parcel.writeString(secondaryButtonText)
        parcel.writeString(tertiaryButtonText)
        parcel.writeInt(if (dismissible) 1 else 0)
        // Written as a Parcelable. The read side uses !!, so this value must never be null.
        parcel.writeParcelable(dismissibleType, flags)
        parcel.writeInt(if (addSystemInsets) 1 else 0)
        // The orientation goes as its enum name, or null when unset. The read side rebuilds it
        // with valueOf, which throws for a name no constant has.
        parcel.writeString(orientation?.name)
        parcel.writeInt(if (shouldPopWhenDismissed) 1 else 0)
    }

    /**
     * 0: the data holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks it up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AlertModalData> {
            override fun createFromParcel(parcel: Parcel) = AlertModalData(
                imageUrl = parcel.readString(),
                imageResId = parcel.readValue(Int::class.java.classLoader) as Int?,
                shouldHideImage = parcel.readInt() != 0,
                title = parcel.readString(),
                message = parcel.readString(),
                messageGravity = parcel.readInt(),
                primaryButtonText = parcel.readString(),
                secondaryButtonText = parcel.readString(),
                tertiaryButtonText = parcel.readString(),
                dismissible = parcel.readInt() != 0,
                dismissibleType = parcel.readParcelable(AlertModalData::class.java.classLoader)!!,
                addSystemInsets = parcel.readInt() != 0,
                orientation = parcel.readString()?.let { ActionButtonsView.Orientation.valueOf(it) },
                shouldPopWhenDismissed = parcel.readInt() != 0
            )

            // Makes an array of the requested size with every slot null, for Parcel to fill.
            override fun newArray(size: Int): Array<AlertModalData?> = arrayOfNulls(size)
        }
    }
}
