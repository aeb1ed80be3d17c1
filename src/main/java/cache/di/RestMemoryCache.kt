/*
 * Keeps REST responses in a synchronized LruCache and logs each get, put and clear. Reads treat
 * any response older than the expiry as absent.
 */
package cache.di

import android.util.LruCache
import app.util2.AppLog
import com.galratra.android.models.RESTResponse

class RestMemoryCache(private val cache: LruCache<String, RESTResponse>) {
    @Synchronized
    operator fun get(key: String): RESTResponse? {
        var response: RESTResponse? = cache.get(key)
        if (response != null) {

            // Age is measured from the response's own createdTimeMs, not from the put time. For
            // example, created at 0 and read at 60001 ms gives 60001 > 60000, so null is returned.
            if (System.currentTimeMillis() - response.createdTimeMs > RETREIVE_EXPIRY_MILLISECONDS) {
                AppLog.logger.warning(
                    TAG,
                    "Get $key --- EXPIRED!!!!!!!!!!!!!!!!!"
                )
                // Only the returned value is cleared, so the stale response stays cached until
                // eviction or clear.
                response = null
            } else {
                AppLog.logger.debug(
                    TAG,
                    "Get $key --- $response"
                )
            }
        }
        return response
    }

    @Synchronized
    fun put(
        key: String,
        restResponse: RESTResponse
    ) {
        AppLog.logger.debug(
            TAG,
            "Put $key --- $restResponse"
        )
        cache.put(key, restResponse)
    }

    @Synchronized
    fun clear() {
        AppLog.logger.debug(TAG, "clear()")
        cache.evictAll()
    }

    companion object {

        /** Expiration time to keep the data from cache */
        private val RETREIVE_EXPIRY_MILLISECONDS: Long = 60000L

        private const val TAG = "ADPRestMemoryCache"
    }
}
