/*
 * Parses a timestamp string into a Joda DateTime in the UTC zone.
 */
package app.time.timestamp

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

interface TimestampParser {
    fun parse(timeStamp: String): DateTime = DateTime(timeStamp, DateTimeZone.UTC)
}
