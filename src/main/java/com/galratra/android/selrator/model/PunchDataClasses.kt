/*
 * Gives the device's current time zone as a short display name, picking the daylight form when the
 * present moment falls in daylight time.
 */
package com.galratra.android.selrator.model

import java.util.Calendar
import java.util.TimeZone

fun getCurrentTimezoneDisplayName(): String {
    val calendar = Calendar.getInstance()
    val mTimeZone:TimeZone = calendar.timeZone
    val timeZoneName:String  = mTimeZone.getDisplayName(
        mTimeZone.inDaylightTime(Calendar.getInstance().time), TimeZone.SHORT)

    return timeZoneName
}
