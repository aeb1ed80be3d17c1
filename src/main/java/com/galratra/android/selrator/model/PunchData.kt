/*
 * Combines a PunchEventContext and a PunchTransform into one Parcelable by writing each in turn
 * into the same parcel and reading them back in that order.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Used to store the punch data needed in specific instances.
 */
@Keep
class PunchData(
    var eventContext: PunchEventContext = PunchEventContext(),
    var transform: PunchTransform = PunchTransform()
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        eventContext.writeToParcel(parcel, flags)
        transform.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PunchData> = object : Parcelable.Creator<PunchData> {
            override fun createFromParcel(source: Parcel): PunchData {
                // Reads must follow writeToParcel's order, event context then transform, because
                // the parcel holds no field markers to tell them apart.
                val eventContext = PunchEventContext.CREATOR.createFromParcel(source)
                val transform = PunchTransform.CREATOR.createFromParcel(source)

                return PunchData(eventContext, transform)
            }

            override fun newArray(size: Int): Array<PunchData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
