package dosh.core.model

/**
 * A venue's hours on one day. dayOfTheWeek counts as java.util.Calendar does (Sunday = 1 ..
 * Saturday = 7), -1 for a day the server names and this client does not know.
 */
data class HoursOfOperation(
    val dayOfTheWeek: Int,
    val displayableDayOfTheWeek: String,
    val hours: String
)
