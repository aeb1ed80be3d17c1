package cache.di;

import android.util.LruCache;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class FirstStoreProvider implements Factory<LruEntryCache> {
    private final CacheModule module;
    private final Provider<LruCache> cacheProvider;

    public FirstStoreProvider(CacheModule module, Provider<LruCache> cacheProvider) {
        this.module = module;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public LruEntryCache get() {
        return provideFirstStore(this.module, this.cacheProvider.get());
    }

    public static FirstStoreProvider create(CacheModule module, Provider<LruCache> cacheProvider) {
        return new FirstStoreProvider(module, cacheProvider);
    }

    /**
     * Static, so a store can be built from a cache already in hand.
     */
    public static LruEntryCache provideFirstStore(CacheModule module, LruCache cache) {
        return Preconditions.checkNotNull(module.provideFirstStore(cache));
    }
}
