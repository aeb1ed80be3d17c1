/*
 * Adds a local id and a sync status to a ClockPunch. Every constructor runs through the first one,
 * which hands the punch fields to ClockPunch; the others then set id, status or timezone. New
 * instances start with id 0 and STATUS_SYNC_PENDING.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class SelraTor : ClockPunch, Serializable {
    var id: Long = 0
    var status = STATUS_SYNC_PENDING


    constructor(associateOid: String, deviceTimeOfPunch: Long, serverAdjustedTime: Long, badgeId: String? = "",
                punchEvent: String? = null) : super(associateOid, deviceTimeOfPunch, serverAdjustedTime, badgeId, punchEvent)

    constructor(id: Long, associateOid: String, deviceTimeOfPunch: Long, serverAdjustedTime: Long) : this(associateOid, deviceTimeOfPunch, serverAdjustedTime) {
        this.id = id
    }

    constructor(id: Long, associateOid: String, deviceTimeOfPunch: Long, serverAdjustedTime: Long, status: Int) : this(associateOid, deviceTimeOfPunch, serverAdjustedTime) {
        this.id = id
        this.status = status
    }

    /**
     * Copies the four fields that the chained constructor leaves at their defaults.
     */
    constructor(clockPunch: ClockPunch) : this(clockPunch.associateOid, clockPunch.deviceTimeOfPunch, clockPunch.serverAdjustedTime) {
        serverTimezone = clockPunch.serverTimezone
        badgeId = clockPunch.badgeId
        punchEvent = clockPunch.punchEvent
        workAssignmentId = clockPunch.workAssignmentId
    }

    constructor(id: Long, associateOid: String, deviceTimeOfPunch: Long, serverAdjustedTime: Long, serverTimezone: String)
            : this(associateOid, deviceTimeOfPunch, serverAdjustedTime) {
        this.id = id
        this.serverTimezone = serverTimezone
    }

    /**
     * Device-clock age, e.g. a punch at 1000 read at 61000 gives 60000.
     */
    val ageInMs
        get() = System.currentTimeMillis() - deviceTimeOfPunch

    override fun hashCode(): Int = super.hashCode()

    companion object {

        val STATUS_SYNC_COMPLETE = 0
        // Fixed so that serialized instances keep a stable class version.
        private const val serialVersionUID = 5169935873098678475L
        val STATUS_SYNC_PENDING = 1
    }
}
