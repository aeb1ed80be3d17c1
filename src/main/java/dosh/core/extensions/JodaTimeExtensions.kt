package dosh.core.extensions

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.ReadableInterval
import org.joda.time.format.DateTimeFormat
import dosh.core.utils.DateTimeProvider
import java.util.Locale

/**
 * Built once and reused, since Joda formatters are immutable and can be shared.
 */
private val formatterHours = DateTimeFormat.forPattern("ha")
private val formatterHoursMinutes = DateTimeFormat.forPattern("h:mma")

/**
 * Convert a [DateTime] to a minimal, lowercase, 12 hour time string.
 * If a time only has hours, e.g. 9:00AM, then return just "9am".
 * If a time has minutes, e.g. 10:30AM, then return "10:30am".
 *
 * @param zone Time zone to get time for, default = [DateTimeZone.getDefault].
 *
 * @return A minimal, lowercase, 12 hour time string.
 */
fun DateTime.hoursOfDayMinimal(zone: DateTimeZone = DateTimeZone.getDefault()): String {
    // Only the minute picks the pattern and seconds are ignored, so 9:00:30 prints "9am".
    val formatter = if (minuteOfHour().get() > 0) formatterHoursMinutes else formatterHours
    // Some locales print the marker as "a. m." or "p. m.". These become "am" and "pm" before
    // lowercasing, so "10:30AM" becomes "10:30am".
    return formatter.print(toDateTime(zone))
        .replace("a. m.", "am")
        .replace("p. m.", "pm")
        .lowercase(Locale.getDefault())
}

/**
 * Get if a [DateTime] is after today.
 *
 * @return If [DateTime] is after today (ignoring time).
 */
fun DateTime.isAfterToday(): Boolean {
    // Compares calendar dates only, so a later time today still returns false.
    return toLocalDate().isAfter(DateTimeProvider.currentDateTime.toLocalDate())
}

/**
 * Get time between end of interval and current time in milliseconds or 0 (if end of interval has passed).
 *
 * @return Time in millis between end of [ReadableInterval] and current time or 0 if end of [ReadableInterval] has passed.
 */
fun ReadableInterval.timeToEnd(): Long {
    val timeInMillis = endMillis - DateTimeProvider.currentDateTime.millis
    return when {
        // Clamped at 0 so that an end already passed never gives a negative duration.
        timeInMillis < 0 -> 0
        else -> timeInMillis
    }
}

/**
 * Get time between start of interval and current time in milliseconds or 0 (if start of interval has passed).
 *
 * @return Time in millis between start of [ReadableInterval] and current time, or 0 if start of [ReadableInterval] has passed.
 */
fun ReadableInterval.timeToStart(): Long {
    val timeInMillis = startMillis - DateTimeProvider.currentDateTime.millis
    return when {
        // Clamped at 0 in the same way once the start has passed.
        timeInMillis < 0 -> 0
        else -> timeInMillis
    }
}
