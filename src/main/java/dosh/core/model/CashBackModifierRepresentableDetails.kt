/*
 * Wraps an optional fixed cash-back detail so it can pass through an Android Parcel as one nested
 * Parcelable, read back with this class's class loader.
 */
package dosh.core.model

import android.os.Parcel
import android.os.Parcelable

data class CashBackModifierRepresentableDetails(
    val cashBackFixedDetails: CashBackRepresentableDetails.CashBackFixedDetails?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(cashBackFixedDetails, flags)
    }

    companion object CREATOR : Parcelable.Creator<CashBackModifierRepresentableDetails> {
        /**
         * A null detail is written and restored as null.
         */
        override fun createFromParcel(parcel: Parcel) =
            CashBackModifierRepresentableDetails(parcel.readParcelable<CashBackRepresentableDetails.CashBackFixedDetails>(CashBackModifierRepresentableDetails::class.java.classLoader))

        override fun newArray(size: Int): Array<CashBackModifierRepresentableDetails?> = arrayOfNulls(size)
    }
}
