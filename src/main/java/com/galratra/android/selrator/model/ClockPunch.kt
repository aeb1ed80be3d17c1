/*
 * Records one clock punch, made of an associate, device and server times, and an optional punch
 * event. It also folds an attestation outcome and a server response into that event.
 * processAttestationResult changes the nested event in place. The parcel methods write and read
 * the fields in the same fixed order, with a presence flag before the optional event.
 */
package com.galratra.android.selrator.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.TimeZone

@Keep
open class ClockPunch(
    var associateOid: String,
    var deviceTimeOfPunch: Long,
    var serverAdjustedTime: Long,
    var serverTimezone: String? = "",
    var workAssignmentId: String? = null,
    var badgeId: String? = null,
    var punchEvent: PunchEvent? = null
) : Parcelable {

    /**
     * If punchEvent, its data or its transform is null, the safe calls make both attestation steps
     * do nothing. The status is copied from the first response event only when that event's status
     * has a codeValue, and a null or empty events list leaves the status unchanged.
     */
    fun processAttestationResult(
        punchResponse: PunchResponse,
        attestationResult: AttestationResult
    ) {
        if (punchEvent?.data?.transform?.attestation == null) {
            punchEvent?.data?.transform?.attestation = PunchAttestation()
        }
        punchEvent?.data?.transform?.attestation?.addAnswerOptions(attestationResult)
        val event = punchResponse.events?.firstOrNull()
        if (event != null
            && event.eventStatusCode != null
            && event.eventStatusCode?.codeValue != null
        ) {
            punchEvent?.eventStatusCode = punchResponse.events?.firstOrNull()?.eventStatusCode
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Builds the zone ID by prefixing GMT. For example, "+05:30" gives "GMT+05:30" and the default
     * "" gives "GMT". TimeZone.getTimeZone falls back to GMT for IDs it cannot parse.
     */
    fun getServerTimezoneObject(): TimeZone {
        return TimeZone.getTimeZone("GMT$serverTimezone")
    }

    companion object CREATOR : Parcelable.Creator<ClockPunch> {

        /**
         * The reads follow writeToParcel's order. The !! on associateOid relies on the writer
         * always storing that non-null string.
         */
        override fun createFromParcel(parcel: Parcel): ClockPunch {
            return ClockPunch(
                associateOid = parcel.readString()!!,
                deviceTimeOfPunch = parcel.readLong(),
                serverAdjustedTime = parcel.readLong(),
                serverTimezone = parcel.readString(),
                workAssignmentId = parcel.readString(),
                badgeId = parcel.readString(),
                punchEvent = parcel.readInt().let { isNull ->
                    when (isNull) {
                        0 -> null
                        else -> PunchEvent.CREATOR.createFromParcel(parcel)
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ClockPunch?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(associateOid)
        out.writeLong(deviceTimeOfPunch)
        out.writeLong(serverAdjustedTime)
        out.writeString(serverTimezone)
        out.writeString(workAssignmentId)
        out.writeString(badgeId)
        // Writes a 0 flag for a missing event, or a 1 followed by the event's own encoding.
        if (punchEvent == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            punchEvent?.writeToParcel(out, flags)
        }
    }
}
