/*
 * Parcelable holder for the ID of the next question, written and read as one nullable string
 * through CREATOR.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SkipLogic(var nextQuestionID: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // This is the only value in the parcel, so the Parcel constructor restores it with a
            // single readString.
            writeString(nextQuestionID)
        }
    }

    companion object CREATOR : Parcelable.Creator<SkipLogic> {
        override fun createFromParcel(parcel: Parcel): SkipLogic {
            return SkipLogic(parcel)
        }

        override fun newArray(size: Int): Array<SkipLogic?> {
            return arrayOfNulls(size)
        }
    }
}
