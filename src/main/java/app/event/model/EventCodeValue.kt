package app.event.model

import app.optional.Optional

/**
 * An instance with the default codeValue carries no code at all.
 */
data class EventCodeValue(
    val codeValue: Optional<String> = Optional.Absent
)
