/*
 * Carries a punch event's codes, data and optional originator and status through a Parcel.
 * writeToParcel and CREATOR must stay in step: the three required parts go first in fixed order,
 * then each nullable part is preceded by an int flag.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class PunchEvent(
    var serviceCategoryCode: CodeValueType = CodeValueType(),
    var eventNameCode: CodeValueType = CodeValueType(),
    var data: PunchData = PunchData(),
    var originator: PunchOriginator? = null,
    var eventStatusCode: CodeValueType? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        serviceCategoryCode.writeToParcel(parcel, flags)
        eventNameCode.writeToParcel(parcel, flags)
        data.writeToParcel(parcel, flags)
        // Flag 0 marks a missing originator and 1 a present one followed by its own fields, so the
        // reader knows whether any originator data follows.
        if(originator == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originator!!.writeToParcel(parcel, flags)
        }
        if(eventStatusCode==null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eventStatusCode!!.writeToParcel(parcel, flags)
        }
    }
    companion object {

        @JvmField val CREATOR: Parcelable.Creator<PunchEvent> = object : Parcelable.Creator<PunchEvent> {
            override fun createFromParcel(source: Parcel): PunchEvent {
                val serviceCategoryCode = CodeValueType.CREATOR.createFromParcel(source)
                val eventNameCode = CodeValueType.CREATOR.createFromParcel(source)
                val data = PunchData.CREATOR.createFromParcel(source)
                // Each flag is read just before its field, so after a 0 for the originator the
                // next int is the status flag, e.g. flags 0 then 1 give no originator and a status
                // code.
                val originator = if(source.readInt()==0) null else PunchOriginator.CREATOR.createFromParcel(source)
                val eventStatusCode = if(source.readInt()==0) null else CodeValueType.CREATOR.createFromParcel(source)

                return PunchEvent(serviceCategoryCode, eventNameCode, data, originator, eventStatusCode)
            }

            override fun newArray(size: Int): Array<PunchEvent?> {
                return arrayOfNulls(size)
            }
        }
    }
}
