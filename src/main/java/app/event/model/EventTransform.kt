/*
 * Holds an effective date-time string, status code and nested review request, each Absent by
 * default.
 */
package app.event.model

import com.apollographql.apollo3.api.Optional

data class EventTransform(
    val effectiveDateTime: Optional<String> = Optional.Absent,
    val eventStatusCode: Optional<EventCodeValue> = Optional.Absent,
    val reviewRequest: Optional<EventReviewRequest> = Optional.Absent
)
