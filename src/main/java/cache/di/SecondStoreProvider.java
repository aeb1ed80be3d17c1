package cache.di;

import android.util.LruCache;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SecondStoreProvider implements Factory<RestMemoryCache> {
    private final CacheModule module;
    private final Provider<LruCache> cacheProvider;

    public SecondStoreProvider(CacheModule module, Provider<LruCache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public RestMemoryCache get() {
        return provideSecondStore(this.module, this.cacheProvider.get());
    }

    public static SecondStoreProvider create(CacheModule module, Provider<LruCache> cacheProvider) {
        return new SecondStoreProvider(module, cacheProvider);
    }

    /**
     * Static form, so callers that already hold a module and cache need no provider.
     */
    public static RestMemoryCache provideSecondStore(CacheModule module, LruCache cache) {
        return Preconditions.checkNotNull(module.provideSecondStore(cache));
    }
}
