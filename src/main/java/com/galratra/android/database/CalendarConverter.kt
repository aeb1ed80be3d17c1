/*
 * Lets Room store Calendar values as epoch milliseconds; reading back yields a Calendar in the
 * device's default time zone, so only the instant survives the round trip.
 */
package com.galratra.android.database

import androidx.room.TypeConverter
import java.util.Calendar

class CalendarConverter {
    @TypeConverter
    fun toMillis(calendar: Calendar): Long {
        return calendar.timeInMillis
    }

    @TypeConverter
    fun toCalendar(millis: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = millis
        return calendar
    }
}
