package dosh.core.model

/**
 * An analytics event name with its key/value properties, in the server's order.
 */
data class UrlActionAnalytics(
    val name: String,
    val properties: List<Pair<String, String>>
)
