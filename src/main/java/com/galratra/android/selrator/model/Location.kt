/*
 * Wraps an optional Address so it can be passed between Android components as a Parcelable.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Location(
    var address: Address? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes 0 for no address, or 1 followed by the address's own fields. createFromParcel reads
     * the same flag before delegating to Address.CREATOR, so both sides must stay in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address?.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(source: Parcel): Location =
                Location(if (source.readInt() == 0) null else Address.CREATOR.createFromParcel(source))

            override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
        }
    }
}
