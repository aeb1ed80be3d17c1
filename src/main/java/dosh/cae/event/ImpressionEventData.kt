/*
 * Pairs an impression event name with its optional list of Analytic entries.
 */
package dosh.cae.event

import dosh.core.model.feed.Analytic

internal data class ImpressionEventData(
    val analytics: List<Analytic>?,
    val eventName: String
)
