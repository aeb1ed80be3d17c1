/*
 * Dagger factory that wraps the LruCache from its provider into an LruEntryCache through
 * CacheModule.provideLruEntryCache. get() asks the cache provider again on every call, and
 * Preconditions.checkNotNull turns a null from the module into a NullPointerException.
 */
package cache.di;

import android.util.LruCache;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class LruEntryCacheProvider implements Factory<LruEntryCache> {
    private final CacheModule module;
    private final Provider<LruCache> cacheProvider;

    public LruEntryCacheProvider(CacheModule module, Provider<LruCache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public LruEntryCache get() {
        // The LruCache is a raw type here, so its key and value types are not checked.
        return provideLruEntryCache(this.module, this.cacheProvider.get());
    }

    public static LruEntryCacheProvider create(CacheModule module, Provider<LruCache> cacheProvider) {
        return new LruEntryCacheProvider(module, cacheProvider);
    }

    /**
     * Static, so a store can be built from a cache already in hand.
     */
    public static LruEntryCache provideLruEntryCache(CacheModule module, LruCache cache) {
        return Preconditions.checkNotNull(module.provideLruEntryCache(cache));
    }
}
