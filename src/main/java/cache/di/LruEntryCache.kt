/*
 * Wraps an LruCache of CacheEntry objects keyed by string, and every method locks on this
 * instance.
 */
package cache.di

import android.util.LruCache
import cache.entry.CacheEntry

class LruEntryCache(
    private val cache: LruCache<String, CacheEntry>
) {

    @Synchronized
    fun getEntry(key: String): CacheEntry? {
        val entry = cache.get(key)
        // An expired entry is reported as missing, but it stays in the cache until LRU eviction,
        // removeEntry or clear drops it.
        return if (entry?.isExpired() == true) {
            null
        } else {
            entry
        }
    }

    @Synchronized
    fun putEntry(entry: CacheEntry) {
        cache.put(entry.key, entry)
    }

    @Synchronized
    fun removeEntry(key: String): CacheEntry? {
        return cache.remove(key)
    }

    @Synchronized
    fun clear() {
        cache.evictAll()
    }
}
