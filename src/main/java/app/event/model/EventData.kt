package app.event.model

import app.optional.Optional

/**
 * Context and transform default to Absent and are set independently.
 */
data class EventData(
    val eventContext: Optional<EventContext> = Optional.Absent,
    val transform: Optional<EventTransform> = Optional.Absent
)
