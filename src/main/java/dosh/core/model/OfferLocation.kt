/*
 * Holds an offer's address and phone and writes them into a Parcel, with a flag marking whether
 * the phone is there so either part can be missing.
 */
package dosh.core.model

import android.os.Parcel
import android.os.Parcelable
import dosh.core.model.user.Phone

/**
 * A place where an offer can be used: its address and phone (either may be missing).
 */
data class OfferLocation(
    val address: String?,
    val phone: Phone?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        // This int tells createFromParcel whether three phone strings follow; without it, a
        // missing phone could not be told apart from one whose parts are null.
        parcel.writeInt(if (phone != null) 1 else 0)
        phone?.let {
            parcel.writeString(it.countryCode)
            parcel.writeString(it.nationalNumber)
            parcel.writeString(it.displayablePhoneNumber)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OfferLocation> {
        override fun createFromParcel(parcel: Parcel): OfferLocation {
            val address = parcel.readString()
            // The three strings go to Phone positionally, in the order writeToParcel wrote them,
            // so Phone's constructor must take country code, national number and display text in
            // that order.
            val phone = if (parcel.readInt() == 1) Phone(parcel.readString(), parcel.readString(), parcel.readString()) else null
            return OfferLocation(address, phone)
        }

        override fun newArray(size: Int): Array<OfferLocation?> = arrayOfNulls(size)
    }
}
