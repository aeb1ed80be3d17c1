/*
 * Dagger factory that turns the LruCache from its provider into a RestMemoryCache through
 * CacheModule.provideRestMemoryCache. Each get() resolves the cache provider and asks the module
 * again. Preconditions.checkNotNull turns a null from the module into a NullPointerException.
 */
package cache.di;

import android.util.LruCache;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class RestMemoryCacheProvider implements Factory<RestMemoryCache> {
    private final CacheModule module;
    private final Provider<LruCache> cacheProvider;

    public RestMemoryCacheProvider(CacheModule module, Provider<LruCache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public RestMemoryCache get() {
        // The cache provider runs first, so if it throws, the module is never reached.
        return provideRestMemoryCache(this.module, this.cacheProvider.get());
    }

    public static RestMemoryCacheProvider create(CacheModule module, Provider<LruCache> cacheProvider) {
        return new RestMemoryCacheProvider(module, cacheProvider);
    }

    /**
     * Static form, so callers that already hold a module and cache need no provider.
     */
    public static RestMemoryCache provideRestMemoryCache(CacheModule module, LruCache cache) {
        return Preconditions.checkNotNull(module.provideRestMemoryCache(cache));
    }
}
