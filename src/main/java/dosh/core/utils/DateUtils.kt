package dosh.core.utils

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Utilities for date formats and parse/print formatting.
 */
object DateUtils {

    /**
     * The trailing 'Z' is a quoted literal, so no zone offset is read on parse or written on
     * print.
     */
    private val ISO8601_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZoneUTC()

    /**
     * Attempts to parse the card expiration date pattern and convert to DateTime.
     * If the input does not match or month or year cannot be read, then null will be returned instead.
     */
    fun parseCardExpirationDate(expiration: String): DateTime? {
        val matcher = RegexUtils.DATE_MMYY_PATTERN.matcher(expiration)
        return when {
            !matcher.matches() -> null
            else -> {
                val month = matcher.group(1)
                val year = matcher.group(2)
                if (month != null && year != null) {
                    // A two-digit year is placed in the 2000s, e.g. "07/25" gives month 7 of year
                    // 2025.
                    val fullYear = "20".plus(year).toInt()
                    // Builds the first day of that month at 01:01, starting from the current time.
                    // A month outside 01-12, such as "13/25", throws instead of returning null.
                    DateTime()
                            .withDayOfMonth(1)
                            .withMonthOfYear(month.toInt())
                            .withYear(fullYear)
                            .withHourOfDay(1)
                            .withMinuteOfHour(1)
                } else {
                    null
                }
            }
        }
    }

    /**
     * Parses [timestamp] in ISO8601_DATE_FORMAT and converts to DateTime.
     */
    fun parseDateFormat(timestamp: String): DateTime {
        // Throws IllegalArgumentException if the timestamp does not match the pattern.
        return ISO8601_DATE_FORMAT.parseDateTime(timestamp)
    }

    /**
     * Formats [dateTime] to ISO8601_DATE_FORMAT string.
     */
    fun toFormat(dateTime: DateTime): String {
        return ISO8601_DATE_FORMAT.print(dateTime)
    }
}
