/*
 * Holds a JSON object under a key and fixes its expiry time at construction. A ttlMillis of zero
 * or less leaves expiresAt at 0, so the entry never expires.
 */
package cache.entry

import org.json.JSONObject

/**
 * Cache entry for JsonObject with optional TTL.
 */
class ExpiringJsonEntry(
    identifier: String,
    jsonObject: JSONObject,
    ttlMillis: Long
) : CacheEntry {
    override val key: String = identifier
    override val value: JSONObject = jsonObject
    private var expiresAt: Long = 0L

    init {
        if (ttlMillis > 0L) {
            expiresAt = System.currentTimeMillis() + ttlMillis
        }
    }

    override fun isExpired(): Boolean {
        // No TTL
        if (this.expiresAt <= 0L) {
            return false
        }

        // The comparison is strict, so the entry is still valid at exactly expiresAt and expired
        // one millisecond later.
        return System.currentTimeMillis() > this.expiresAt
    }
}
