package cache.entry

/**
 * An entry of the memory store: a keyed value that may expire.
 */
interface CacheEntry {
    val key: String
    val value: Any

    fun isExpired(): Boolean
}
