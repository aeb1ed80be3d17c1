/*
 * Tests LruEntryCache with entries from StoreableFactory: least-recently-used eviction, expiry,
 * and refusal of unsupported value types. It also tests that RestMemoryCache treats responses
 * older than a minute as misses and that clear empties it.
 */
package cache.di

import android.util.LruCache
import cache.entry.CacheEntry
import cache.entry.ExpiringJsonEntry
import com.galratra.android.models.RESTResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LruEntryCacheTest {

    @Test
    fun storesEvictsAndHidesExpiredEntries() {
        // A capacity of 2 counts entries here, so a third put evicts one.
        val cache = LruEntryCache(LruCache<String, CacheEntry>(2))
        cache.putEntry(StoreableFactory.create("a", "first", 0))
        cache.putEntry(StoreableFactory.create("b", JSONObject().put("x", 1), 0))
        // This read makes "a" the most recently used, which decides the eviction below.
        assertEquals("first", cache.getEntry("a")!!.value)
        // "a" was used last, so adding a third entry evicts "b"
        cache.putEntry(StoreableFactory.create("c", "third", 0))
        assertNull(cache.getEntry("b"))
        assertEquals("first", cache.getEntry("a")!!.value)

        // With a last argument of 1, a 5 ms sleep is enough for the entry to lapse; the entries
        // above, made with 0, stay readable.
        cache.putEntry(StoreableFactory.create("short", "soon gone", 1))
        Thread.sleep(5)
        assertNull(cache.getEntry("short"))
    }

    @Test
    fun restResponsesOlderThanAMinuteAreMissesAndClearEmptiesTheCache() {
        val cache = RestMemoryCache(LruCache(4))
        fun response(ageMs: Long) = RESTResponse(200, emptyMap(), null, "{}".toByteArray(),
            createdTimeMs = System.currentTimeMillis() - ageMs)
        // The ages of 59 s and 61 s fall on either side of the one-minute limit, set through
        // createdTimeMs.
        cache.put("/fresh", response(59_000))
        cache.put("/old", response(61_000))
        assertEquals(200, cache["/fresh"]!!.status)
        assertNull(cache["/old"])
        cache.clear()
        assertNull(cache["/fresh"])
    }

    @Test(expected = com.galratra.android.memorystore.StoreableTypeNotSupported::class)
    fun refusesOtherValueTypes() {
        // An Int is neither a String nor a JSONObject, so the factory throws.
        StoreableFactory.create("n", 42, 0)
    }
}
