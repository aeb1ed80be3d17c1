/*
 * Parcelable root that bundles an optional Control, EventContext and Output. writeToParcel marks
 * each child with a presence int, 1 if present and 0 if null, followed by that child's own fields.
 * Creator.createFromParcel reads each flag and then its child, for all three in the same order.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class Data(
    var control: Control? = null,
    var eventContext: EventContext? = null,
    var output: Output? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Data> = Creator()
    }

    class Creator : Parcelable.Creator<Data> {
        override fun createFromParcel(source: Parcel) = Data(
            if (source.readInt() == 0) null else Control.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else EventContext.CREATOR.createFromParcel(source),
            if (source.readInt() == 0) null else Output.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int) = arrayOfNulls<Data>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * These three blocks must stay in the order createFromParcel reads them. For example, with
     * only output set the parcel holds 0, 0, 1 and then the output's fields, and any other read
     * order would pass those values to the wrong creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        control?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        eventContext?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }

        output?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: run {
            dest.writeInt(0)
        }
    }
}
