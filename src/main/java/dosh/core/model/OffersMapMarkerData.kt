/*
 * Carries one map marker's brand, place, distance and nearby offer across a Parcel, flattening the
 * offer into its id and its cash back parts. writeToParcel and createFromParcel must keep the same
 * field order, because the parcel holds no names. Image, Location and the cash back details go in
 * as nested Parcelables.
 */
package dosh.core.model

import android.os.Parcel
import android.os.Parcelable
import dosh.core.Location
import dosh.core.model.brand.BrandOfferNearbyDetails

/**
 * What one marker on the offers map shows: the brand, where the store is, how far, and its offer.
 */
data class OffersMapMarkerData(
    val brandId: String,
    val brandName: String,
    val brandLogo: Image?,
    val location: Location,
    val distanceFormatted: String?,
    val id: String,
    val offer: BrandOfferNearbyDetails
) : Parcelable {

    /** The map's offers go to the offer selection sheet as an argument. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandId)
        parcel.writeString(brandName)
        parcel.writeParcelable(brandLogo, flags)
        parcel.writeParcelable(location, flags)
        parcel.writeString(distanceFormatted)
        parcel.writeString(id)
        parcel.writeString(offer.id)
        // The fixed cash back is written, possibly null, before the range, and the flag saying
        // whether any cash back exists comes last.
        parcel.writeParcelable(offer.cashBack?.cashBackFixedDetails, flags)
        val range = offer.cashBack?.cashBackRangeDetails
        // Flag 1 means the range's four fields follow; max and min are read back with !!, so a
        // written range must have both.
        parcel.writeInt(if (range != null) 1 else 0)
        range?.let {
            parcel.writeParcelable(it.max, flags)
            parcel.writeParcelable(it.min, flags)
            parcel.writeString(it.display)
            parcel.writeString(it.label)
        }
        // Example: with no cash back, the writer puts a null fixed value, range flag 0 and this
        // flag 0, and the reader gets a null cash back. With a fixed value only, it writes fixed,
        // 0, 1, and the reader rebuilds CashBackRepresentableDetails(fixed, null).
        parcel.writeInt(if (offer.cashBack != null) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<OffersMapMarkerData> {
        override fun createFromParcel(parcel: Parcel): OffersMapMarkerData {
            // Nested Parcelables are read with this class's class loader.
            val loader = OffersMapMarkerData::class.java.classLoader
            val brandId = parcel.readString()!!
            val brandName = parcel.readString()!!
            val brandLogo = parcel.readParcelable<Image>(loader)
            val location = parcel.readParcelable<Location>(loader)!!
            val distanceFormatted = parcel.readString()
            val id = parcel.readString()!!
            val offerId = parcel.readString()!!
            val fixed = parcel.readParcelable<CashBackRepresentableDetails.CashBackFixedDetails>(loader)
            val range = if (parcel.readInt() == 1) {
                CashBackRepresentableDetails.CashBackRangeDetails(
                    parcel.readParcelable(loader)!!, parcel.readParcelable(loader)!!, parcel.readString()!!, parcel.readString()
                )
            } else {
                null
            }
            // Fixed and range are read even when the cash back is absent, so the reads stay
            // aligned with what writeToParcel wrote.
            val cashBack = if (parcel.readInt() == 1) CashBackRepresentableDetails(fixed, range) else null
            return OffersMapMarkerData(brandId, brandName, brandLogo, location, distanceFormatted, id, BrandOfferNearbyDetails(offerId, cashBack))
        }

        override fun newArray(size: Int): Array<OffersMapMarkerData?> = arrayOfNulls(size)
    }
}
