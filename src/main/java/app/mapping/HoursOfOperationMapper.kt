/*
 * Converts an hours-of-operation fragment into the app model, replacing the schema weekday enum
 * with a day number while passing the display text and hours through.
 */
package app.mapping

import app.feed.HoursOfOperationDetails
import dosh.core.model.HoursOfOperation
import dosh.schema.model.authed.type.Weekday

object HoursOfOperationMapper {
    /**
     * Numbers run from SUNDAY as 1 to SATURDAY as 7, so FRIDAY gives 6; an unknown weekday gives
     * -1, which lies outside that range and needs handling by callers.
     */
    private fun toDayNumber(data: Weekday) : Int {
        return when (data) {
            Weekday.MONDAY -> 2
            Weekday.TUESDAY -> 3
            Weekday.WEDNESDAY -> 4
            Weekday.THURSDAY -> 5
            Weekday.FRIDAY -> 6
            Weekday.SATURDAY -> 7
            Weekday.SUNDAY -> 1
            Weekday.`$UNKNOWN` -> -1
        }
    }

    fun toHoursOfOperation(data: HoursOfOperationDetails) : HoursOfOperation {
        return HoursOfOperation(
            dayOfTheWeek = toDayNumber(data.dayOfTheWeek()),
            displayableDayOfTheWeek = data.displayableDayOfTheWeek(),
            hours = data.hours()
        )
    }
}
