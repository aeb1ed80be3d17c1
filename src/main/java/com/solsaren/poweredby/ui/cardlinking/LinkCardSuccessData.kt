/*
 * Carries the title, message and button text of the card-link success screen as a Parcelable so
 * they can travel in a Bundle. writeToParcel writes the three strings, and CREATOR reads them back
 * in the same order.
 */
package com.solsaren.poweredby.ui.cardlinking

import android.os.Parcel
import android.os.Parcelable

data class LinkCardSuccessData(
    val title: String,
    val message: String,
    val button: String
) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel fields are positional, so this write order must match the read order in
        // createFromParcel.
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(button)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkCardSuccessData> {
        override fun createFromParcel(parcel: Parcel): LinkCardSuccessData {
            // Each readString is asserted non-null, which holds for parcels written by
            // writeToParcel because all three constructor fields are non-null.
            return LinkCardSuccessData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LinkCardSuccessData?> {
            return arrayOfNulls(size)
        }
    }
}
