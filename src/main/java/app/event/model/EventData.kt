/*
 * Pairs an optional EventContext with an optional EventTransform, each defaulting to Absent.
 */
package app.event.model

import com.apollographql.apollo3.api.Optional

data class EventData(
    val eventContext: Optional<EventContext> = Optional.Absent,
    val transform: Optional<EventTransform> = Optional.Absent
)
