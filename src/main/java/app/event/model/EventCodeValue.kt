/*
 * Wraps one optional code string, left Absent unless explicitly set.
 */
package app.event.model

import com.apollographql.apollo3.api.Optional

data class EventCodeValue(
    val codeValue: Optional<String> = Optional.Absent
)
