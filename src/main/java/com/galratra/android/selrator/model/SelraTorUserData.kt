/*
 * Holds a user's clock reference time, time zone offset and punch settings, and is deserialized
 * only through a hand-written readObject. The offset helper and time zone helper both read state
 * that deserialization fills in, so they are meant for use after the object is restored. Fields
 * marked @Transient are never part of the stream.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.util.TimeZone

@Keep
data class SelraTorUserData(
    var associateOid: String = "",
    var clockReferenceTime: Long = 0,
    var metaDownloadTime: Long = 0,
    var clockReferenceTzOffsetFromUtc: String = "",
    var serviceCategoryCode: String = "",
    var eventNameCode: String = "",
    var punchCreateUri: String = "",
    var punchTitle: String = "",
    var actionCodeValue: String = "",
    var deviceTimeZoneCode: String? = "",
    @Transient var transferTitle: String = "",
    @Transient var payPeriodStart: Long = 0,
    @Transient var payPeriodEnd: Long = 0,
    @Transient var minimumPunchInterval: Long = 0,
    @Transient var clockReferenceTimeZone: String = ""
) : Serializable {
    /**
     * Reads nine values as objects in this exact order, so the stream must hold the same sequence
     * and types or a cast throws ClassCastException.
     */
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(inputStream: ObjectInputStream) {
        associateOid = inputStream.readObject() as String
        clockReferenceTime = inputStream.readObject() as Long
        clockReferenceTzOffsetFromUtc = inputStream.readObject() as String
        punchCreateUri = inputStream.readObject() as String
        punchTitle = inputStream.readObject() as String
        serviceCategoryCode = inputStream.readObject() as String
        eventNameCode = inputStream.readObject() as String
        actionCodeValue = inputStream.readObject() as String
        // The device time zone code is the only restored value allowed to be null.
        deviceTimeZoneCode = inputStream.readObject() as String?
    }

    /**
     * Writing this object with Java serialization is refused by throwing.
     */
    private fun writeObject(outputStream: ObjectOutputStream) {
        throw RuntimeException("Method should not be called")
    }

    /**
     * Example: metaDownloadTime 1,000,500 and clockReferenceTime 1,000,000 give 500, while a
     * clockReferenceTime of zero or below gives 0.
     */
    fun getDeviceOffsetTimeFromReferenceTime(): Long {
        return if (clockReferenceTime > 0) {
            metaDownloadTime - clockReferenceTime
        } else {
            0
        }
    }

    fun getUserTimeZone(): TimeZone {
        // Builds a custom GMT id, so an offset of "+05:30" gives "GMT+05:30", and an id TimeZone
        // cannot parse yields GMT.
        return TimeZone.getTimeZone("GMT$clockReferenceTzOffsetFromUtc")
    }

    companion object {
        private const val serialVersionUID = -1933863814164779266L
    }
}
