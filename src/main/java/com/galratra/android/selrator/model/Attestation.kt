/*
 * Lets an attestation, made of a nullable flag and a nullable list of sections, travel through
 * Android Parcels. A Parcel holds no field names, so createFromParcel must read the values in
 * exactly the order writeToParcel wrote them.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Attestation(
    var attestationIndicator: Boolean? = null,
    var sections: List<Section>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Attestation> {

        override fun createFromParcel(parcel: Parcel): Attestation {
            return Attestation(
                attestationIndicator = if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt() != 0
                },
                sections = if (parcel.readInt() != 0) {
                    // After the presence int comes a count; a count of 2 reads two Sections in
                    // turn from the same parcel.
                    MutableList(parcel.readInt()) {
                        Section.CREATOR.createFromParcel(parcel)
                    }
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<Attestation?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This local copy lets the compiler smart-cast the mutable property to a non-null Boolean
        // below.
        var attestationIndicator = attestationIndicator

        if (attestationIndicator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (attestationIndicator) 1 else 0)
        }

        sections?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)

            for (item in it) {
                item.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
    }
}
