/*
 * Wraps one optional text string, Absent unless a value is given.
 */
package app.event.model

import com.apollographql.apollo3.api.Optional

data class EventTextValue(
    val textValue: Optional<String> = Optional.Absent
)
