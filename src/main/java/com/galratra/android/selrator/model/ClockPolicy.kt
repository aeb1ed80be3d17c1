/*
 * Holds a clock policy's settings and moves them across an Android Parcel, with writeToParcel
 * flattening the fields and CREATOR.createFromParcel rebuilding them. Strings are written
 * directly, while each other nullable field first gets an int presence flag: 0 for null, 1 for a
 * following value. Lists also carry an element count, then each element's own parcel form. The
 * reader consumes values in exactly the order the writer emits them, so any added or reordered
 * field must change both methods together.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class ClockPolicy(
    var policyExpireDateTime: String? = null,
    var clockReferenceDateTime: String? = null,
    var actions: MutableList<PolicyActionType>? = null,
    var homeLaborAllocations: MutableList<HomeLaborAllocation>? = null,
    var timeNotationCode: String? = null,
    var clockReferenceTimeZone: String? = null,
    var minimumPunchInterval: Long? = null,
    var currentPayPeriod: CurrentPayPeriod? = null,
    var validGeoLocations: MutableList<ValidGeoLocation>? = null,
    var allowBypassIndicator: Boolean? = null
) : Parcelable {

    /**
     * Returns 0 because no special objects such as file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(policyExpireDateTime)
        out.writeString(clockReferenceDateTime)
        // A two-item list is written as 1, 2 and then both element encodings, while null is
        // written as a single 0.
        if (actions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count comes before the elements so that createFromParcel knows how many element
            // encodings to read.
            out.writeInt(actions?.size!!)
            for (item in actions!!) {
                item.writeToParcel(out, flags)
            }
        }
        if (homeLaborAllocations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(homeLaborAllocations?.size!!)
            for (item in homeLaborAllocations!!) {
                item.writeToParcel(out, flags)
            }
        }
        out.writeString(timeNotationCode)
        out.writeString(clockReferenceTimeZone)
        // The flag keeps a null interval distinct from a stored 0L.
        if (minimumPunchInterval == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(minimumPunchInterval!!)
        }
        if (currentPayPeriod == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The pay period writes its fields inline with no length prefix, so the reader depends
            // on CurrentPayPeriod.CREATOR consuming exactly what is written here.
            currentPayPeriod?.writeToParcel(out, flags)
        }
        if (validGeoLocations == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(validGeoLocations?.size!!)
            for (item in validGeoLocations!!) {
                item.writeToParcel(out, flags)
            }
        }
        // The Boolean takes up to two ints: null writes 0, false writes 1 then 0, and true writes
        // 1 then 1.
        if (allowBypassIndicator == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (allowBypassIndicator!!) 1 else 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ClockPolicy> {

        /**
         * Every read mirrors a write in writeToParcel, in the same order. A mismatch would shift
         * every later read onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): ClockPolicy {
            val expireDate = parcel.readString()
            val referenceDate = parcel.readString()
            // The int read here is the presence flag, and 0 gives a null list.
            val actions: ArrayList<PolicyActionType>? = parcel.readInt().let { isNull ->
                when (isNull) {
                    0 -> null

                    else -> {
                        val len = parcel.readInt()
                        val list = ArrayList<PolicyActionType>(len)
                        (1..len).map {
                            list.add(PolicyActionType.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                }
            }
            val allocations: ArrayList<HomeLaborAllocation>? = parcel.readInt().let { isNull ->
                when (isNull) {
                    0 -> null
                    else -> {
                        val len = parcel.readInt()
                        val list = ArrayList<HomeLaborAllocation>(len)
                        (1..len).map {
                            list.add(HomeLaborAllocation.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                }
            }
            val notationCode = parcel.readString()
            val timeZone = parcel.readString()
            // The lambda parameter here is the presence flag, not a length.
            val minPunchInterval: Long? = parcel.readInt().let { len ->
                when (len) {
                    0 -> null
                    else -> {
                        parcel.readLong()
                    }
                }
            }
            val payPeriod: CurrentPayPeriod? = parcel.readInt().let { isNull ->
                when (isNull) {
                    0 -> null
                    else -> {
                        CurrentPayPeriod.CREATOR.createFromParcel(parcel)
                    }
                }
            }
            val geoLocations: ArrayList<ValidGeoLocation>? = parcel.readInt().let { isNull ->
                when (isNull) {
                    0 -> null
                    else -> {
                        val len = parcel.readInt()
                        val list = ArrayList<ValidGeoLocation>(len)
                        (1..len).map {
                            list.add(ValidGeoLocation.CREATOR.createFromParcel(parcel))
                        }
                        list
                    }
                }
            }
            // Any nonzero flag reads the stored int, and any nonzero stored value becomes true.
            val allowBypass: Boolean? = parcel.readInt().let {
                when (it) {
                    0 -> null
                    else -> {
                        val b: Int = parcel.readInt()
                        b != 0
                    }
                }
            }
            // Arguments are passed by position, so they must stay in the constructor's declaration
            // order.
            return ClockPolicy(
                expireDate,
                referenceDate,
                actions,
                allocations,
                notationCode,
                timeZone,
                minPunchInterval,
                payPeriod,
                geoLocations,
                allowBypass
            )
        }

        override fun newArray(size: Int): Array<ClockPolicy?> {
            return arrayOfNulls(size)
        }
    }
}
