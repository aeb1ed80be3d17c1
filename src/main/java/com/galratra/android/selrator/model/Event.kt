/*
 * Immutable event record that Android components can pass to each other as a Parcelable.
 * writeToParcel and createFromParcel must stay in step. Fields go in constructor order: strings
 * are written directly, and each nested object is written behind an int flag (0 for null, 1 for
 * present) followed by that object's own parcel data.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Event(
    val eventID: String? = null,
    val serviceCategoryCode: CodeValueType? = null,
    val eventTitle: String? = null,
    val eventStatusCode: CodeValueType? = null,
    val recordDateTime: String? = null,
    val creationDateTime: String? = null,
    val effectiveDateTime: String? = null,
    val originator: Originator? = null,
    val data: Data? = null,
    val eventSubTitle: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            // Arguments are read in the exact order writeToParcel wrote them. A flag of 0 yields
            // null without reading more bytes, so adding or reordering a field on only one side
            // shifts every later read.
            return Event(
                parcel.readString(),
                if (parcel.readInt() == 0) null else CodeValueType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CodeValueType.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else Originator.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Data.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        /**
         * Supplies empty slots when the framework unmarshals an array of events.
         */
        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventID)
        // For example, if serviceCategoryCode is null, only a 0 is written, and createFromParcel
        // then skips CodeValueType parsing for that slot.
        if (serviceCategoryCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            serviceCategoryCode.writeToParcel(parcel, flags)
        }
        parcel.writeString(eventTitle)
        if (eventStatusCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            eventStatusCode.writeToParcel(parcel, flags)
        }
        parcel.writeString(recordDateTime)
        parcel.writeString(creationDateTime)
        parcel.writeString(effectiveDateTime)
        if (originator == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originator.writeToParcel(parcel, flags)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            data.writeToParcel(parcel, flags)
        }
        parcel.writeString(eventSubTitle)
    }
}
