/*
 * Dagger Factory for the LruCache: get uses the held module, while the static provideCache accepts
 * any module directly; both delegate to CacheModule.provideCache.
 */
package cache.di;

import android.util.LruCache;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class CacheProvider implements Factory<LruCache> {
    private final CacheModule module;

    public CacheProvider(CacheModule module) {
        this.module = module;
    }

    @Override
    public LruCache get() {
        return provideCache(this.module);
    }

    public static CacheProvider create(CacheModule module) {
        return new CacheProvider(module);
    }

    public static LruCache provideCache(CacheModule module) {
        // checkNotNull throws NullPointerException if the module returns null, so a caller never
        // receives a null cache.
        return Preconditions.checkNotNull(module.provideCache());
    }
}
