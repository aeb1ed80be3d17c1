/*
 * Holds a review status code and comment text, both Absent by default.
 */
package app.event.model

import com.apollographql.apollo3.api.Optional

data class EventReviewRequest(
    val reviewStatusCode: Optional<EventCodeValue> = Optional.Absent,
    val comment: Optional<EventTextValue> = Optional.Absent
)
