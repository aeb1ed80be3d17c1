/*
 * Holds an impression's id, name, optional attributes and analytics, plus a user id settable
 * later.
 */
package dosh.cae.event

import dosh.core.model.feed.Analytic

data class ImpressionMetadata(
    val id: String,
    val eventName: String,
    val eventAttributes: List<Pair<String, Any>>?,
    val analytics: List<Analytic>?,
    var userId: String? = null
)
