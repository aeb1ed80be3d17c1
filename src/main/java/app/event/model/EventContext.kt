/*
 * Carries optional associateOID and timeOffRequestID strings, both Absent unless supplied.
 */
package app.event.model

import com.apollographql.apollo3.api.Optional

data class EventContext(
    val associateOID: Optional<String> = Optional.Absent,
    val timeOffRequestID: Optional<String> = Optional.Absent
)
