package app.event.model

import app.optional.Optional

/**
 * Every field defaults to Optional.Absent, so callers set only needed fields.
 */
data class Event(
    val data: Optional<EventData> = Optional.Absent,
    val serviceCategoryCode: Optional<EventCodeValue> = Optional.Absent,
    val eventNameCode: Optional<EventCodeValue> = Optional.Absent
)
