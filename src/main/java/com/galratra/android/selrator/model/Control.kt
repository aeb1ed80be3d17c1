/*
 * Carries two optional nested objects between Android components as a Parcelable. writeToParcel
 * writes an int flag before each child, 1 if present and 0 if null. Creator.createFromParcel reads
 * the flags back in the same order and builds a child only when its flag is nonzero.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Control(
    var clockPolicy: ClockPolicy? = null,
    var attestation: Attestation? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Control> = Creator()
    }

    class Creator : Parcelable.Creator<Control> {
        override fun createFromParcel(source: Parcel) = Control(
            if (source.readInt() == 0) null else ClockPolicy.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Attestation.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int) = arrayOfNulls<Control>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match createFromParcel. For example, with clockPolicy null and attestation
     * set, the parcel holds 0, then 1, then the attestation's own fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        clockPolicy?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        attestation?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }
}
