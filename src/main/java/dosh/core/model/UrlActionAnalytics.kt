package dosh.core.model

import java.io.Serializable

/**
 * An analytics event name with its key/value properties, in the server's order.
 */
data class UrlActionAnalytics(
    val name: String,
    val properties: List<Pair<String, String>>
) : Serializable
