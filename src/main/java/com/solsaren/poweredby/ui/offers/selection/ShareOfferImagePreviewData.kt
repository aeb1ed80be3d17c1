/*
 * Carries the display text, title, optional URL, offer locations and share text for a shared offer
 * image preview, and packs them into an Android Parcel. writeToParcel writes the fields in a fixed
 * order, with the location count just before the locations. createFromParcel reads them back in
 * that exact order, so the two must change together.
 */
package com.solsaren.poweredby.ui.offers.selection

import android.os.Parcel
import android.os.Parcelable

import dosh.core.model.OfferLocation

data class ShareOfferImagePreviewData(
    val display: String,
    val offerTitle: String,
    val url: String?,
    val locations: List<OfferLocation>,
    val shareText: String
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ShareOfferImagePreviewData> {
        override fun createFromParcel(parcel: Parcel): ShareOfferImagePreviewData {
            return ShareOfferImagePreviewData(
                display = parcel.readString()!!,
                offerTitle = parcel.readString()!!,
                url = parcel.readString(),
                locations = (0 until parcel.readInt()).map {
                    // Reads one location for each one counted by writeToParcel, using this class's
                    // loader to resolve the OfferLocation type.
                    parcel.readParcelable<OfferLocation>(ShareOfferImagePreviewData::class.java.classLoader) as OfferLocation
                },
                shareText = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ShareOfferImagePreviewData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(display)
        parcel.writeString(offerTitle)
        // Only url may be written as null; on read, the other strings are forced non-null.
        parcel.writeString(url)
        parcel.writeInt(locations.size)
        for (location in locations) {
            parcel.writeParcelable(location, flags)
        }
        parcel.writeString(shareText)
    }

    override fun describeContents(): Int {
        return 0
    }
}
