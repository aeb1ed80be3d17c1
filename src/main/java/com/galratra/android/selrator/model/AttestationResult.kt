/*
 * Carries one section's outcome across Android Parcels: a success flag, a section id and answers
 * keyed by string. The writer emits the flag, the id, the entry count, then each key followed by
 * its AnswerOptions, and the reader consumes them in that same order.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AttestationResult(
    var isSuccess: Boolean = false,
    var sectionId: String? = "",
    val details: HashMap<String, AnswerOptions> = HashMap()
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<AttestationResult> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AttestationResult {
            val isSuccess = parcel.readInt() != 0
            val sectionId = parcel.readString()
            // Keys are stored as read from the parcel, which may yield null.
            val details = HashMap<String?, AnswerOptions>()
            (0 until parcel.readInt()).forEach {
                details[parcel.readString()] = AnswerOptions.CREATOR.createFromParcel(parcel)
            }

            return AttestationResult(isSuccess, sectionId, details as HashMap<String, AnswerOptions>)
        }

        override fun newArray(size: Int): Array<AttestationResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (isSuccess) 1 else 0)
        parcel.writeString(sectionId)
        parcel.writeInt(details.size)

        details.forEach {
            parcel.writeString(it.key)
            it.value.writeToParcel(parcel, flags)
        }
    }
}
