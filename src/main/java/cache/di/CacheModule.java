/*
 * Builds one heap-sized LruCache and wraps a given cache as an entry cache or a REST memory cache.
 */
package cache.di;

import android.util.LruCache;

public class CacheModule {

    public LruCache provideCache() {
        // An eighth of the maximum heap, in KiB
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024L) / 8;
        // With a 256 MiB heap: 262144 KiB / 8 = 32768 as the maximum size.
        return new LruCache<>(cacheSize);
    }

    public LruEntryCache provideLruEntryCache(LruCache cache) {
        return new LruEntryCache(cache);
    }

    public RestMemoryCache provideRestMemoryCache(LruCache cache) {
        return new RestMemoryCache(cache);
    }

}
