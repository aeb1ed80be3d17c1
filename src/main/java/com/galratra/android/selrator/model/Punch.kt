/*
 * Serializable record keyed by associateOid that holds a device time, a server-adjusted time and
 * an optional server timezone. The id and status fields are set only through the secondary
 * constructors or by direct assignment.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class Punch(
        var associateOid: String,
        var deviceTimeOfPunch: Long,
        var serverAdjustedTime: Long,
        var serverTimezone: String? = ""
) : Serializable {

    var id: Long = 0

    /**
     * Starts at 1 unless the constructor that takes a status, or a caller, changes it.
     */
    var status = 1

    constructor(id: Long, associateOid: String, deviceTimeOfPunch: Long, serverAdjustedTime: Long) :
            this(associateOid, deviceTimeOfPunch, serverAdjustedTime) {
        this.id = id
    }

    constructor(id: Long, associateOid: String, deviceTimeOfPunch: Long, serverAdjustedTime: Long,
                status: Int) : this(associateOid, deviceTimeOfPunch, serverAdjustedTime) {
        this.id = id
        this.status = status
    }

    constructor(id: Long, associateOid: String, deviceTimeOfPunch: Long, serverAdjustedTime: Long,
                serverTimezone: String) : this(associateOid, deviceTimeOfPunch, serverAdjustedTime) {
        this.id = id
        this.serverTimezone = serverTimezone
    }

    /**
     * Measures elapsed milliseconds from deviceTimeOfPunch to the current system clock. For
     * example, a punch at 1000 read at 61000 gives 60000, and a device time in the future gives a
     * negative value.
     */
    fun getAgeInMs(): Long {
        return System.currentTimeMillis() - deviceTimeOfPunch
    }

    companion object {

        /**
         * As a const in the companion, this compiles to a static field on Punch, which Java
         * serialization reads to match the class version against the version in the stream.
         */
        const val serialVersionUID = 5169935873098678475L
    }
}
