/*
 * Wraps a ClockEntry so it can travel in an Android Parcel; writing and reading both defer to
 * ClockEntry's own parcel code, so the parcel holds only ClockEntry's layout.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.galratra.android.selrator.model.transfer.ClockEntry

@Keep
class Output(val clockEntry: ClockEntry) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        clockEntry.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Output> = object : Parcelable.Creator<Output> {
            override fun createFromParcel(parcel: Parcel): Output {
                // Reads back in the same order writeToParcel wrote, with no Output-level fields in
                // between.
                return Output(ClockEntry.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<Output?> {
                return arrayOfNulls(size)
            }
        }
    }
}
