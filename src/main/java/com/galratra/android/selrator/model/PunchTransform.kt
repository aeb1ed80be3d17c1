package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Holds one punch's clock entry with an optional action code and attestation, and flattens them to
 * a Parcel by hand; writeToParcel and CREATOR must stay in step field by field.
 */
@Keep
@Suppress("DataClassPrivateConstructor")
data class PunchTransform(
    var clockEntry: PunchClockEntry = PunchClockEntry(),
    var actionCode: CodeValueType? = CodeValueType(),
    var attestation: PunchAttestation? = null,

) : Parcelable {
    /**
     * The clock entry goes first with no presence flag because it can never be null; each nullable
     * field after it gets a 0 or 1 flag, then its own payload only when the flag is 1.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        clockEntry.writeToParcel(out, flags)
        if (actionCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            actionCode!!.writeToParcel(out, flags)
        }

        if (attestation == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            attestation!!.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PunchTransform> = object : Parcelable.Creator<PunchTransform> {
            override fun createFromParcel(parcel: Parcel): PunchTransform {
                // Kotlin evaluates these arguments left to right, so the reads follow the write
                // order; a 0 flag yields null and its payload is never read, so the next readInt
                // is the following field's flag.
                return PunchTransform(
                    PunchClockEntry.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else CodeValueType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PunchAttestation.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PunchTransform?> {
                return arrayOfNulls(size)
            }
        }
    }
}
