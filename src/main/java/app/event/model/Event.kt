/*
 * Groups an event's data with service-category and event-name codes, each Absent by default.
 */
package app.event.model

import com.apollographql.apollo3.api.Optional

data class Event(
    val data: Optional<EventData> = Optional.Absent,
    val serviceCategoryCode: Optional<EventCodeValue> = Optional.Absent,
    val eventNameCode: Optional<EventCodeValue> = Optional.Absent
)
