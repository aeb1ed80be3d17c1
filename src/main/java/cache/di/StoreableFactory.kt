/*
 * Wraps a raw value in an expiring CacheEntry, choosing the entry class from the value's runtime
 * type.
 */
package cache.di

import cache.entry.CacheEntry
import cache.entry.ExpiringJsonEntry
import cache.entry.ExpiringStringEntry
import com.galratra.android.memorystore.StoreableTypeNotSupported
import org.json.JSONObject

object StoreableFactory {

    @JvmStatic
    @Throws(StoreableTypeNotSupported::class)
    fun create(identifier: String, value: Any, ttlMillis: Long): CacheEntry {
        // Only JSONObject and String are accepted, and any other type, such as a number, throws
        // StoreableTypeNotSupported.
        return when (value) {
            is JSONObject -> ExpiringJsonEntry(identifier, value, ttlMillis)
            is String -> ExpiringStringEntry(identifier, value, ttlMillis)
            else -> throw StoreableTypeNotSupported()
        }
    }
}
