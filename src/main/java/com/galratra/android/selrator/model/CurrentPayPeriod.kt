/*
 * Parcelable holder for a pay period's start and end date-times, kept as raw strings with no
 * parsing.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class CurrentPayPeriod(
    var startDateTime: String? = null,
    var endDateTime: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentPayPeriod> = Creator()
    }

    class Creator : Parcelable.Creator<CurrentPayPeriod> {
        override fun createFromParcel(source: Parcel) = CurrentPayPeriod(
            source.readString(),
            source.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CurrentPayPeriod>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Start is written before end, and Creator reads the two strings back in that order, so
     * changing the order on only one side would swap the dates. Parcel string writes and reads
     * carry null through.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startDateTime)
        dest.writeString(endDateTime)
    }
}
