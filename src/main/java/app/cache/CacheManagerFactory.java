package app.cache;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CachePlugin2 on every get(), taking a value from each provider at that moment.
 */
public final class CacheManagerFactory implements Factory<CachePlugin2> {
  private final Provider<EncryptedCacheManager> storeProvider;

  private final Provider<SessionEncryptedCacheManager> keyProvider;

  public CacheManagerFactory(Provider<EncryptedCacheManager> storeProvider,
      Provider<SessionEncryptedCacheManager> keyProvider) {
    this.storeProvider = storeProvider;
    this.keyProvider = keyProvider;
  }

  public static CacheManagerFactory create(Provider<EncryptedCacheManager> storeProvider,
      Provider<SessionEncryptedCacheManager> keyProvider) {
    return new CacheManagerFactory(storeProvider, keyProvider);
  }

  /**
   * Argument order follows the CachePlugin2 constructor: store first, then key.
   */
  public static CachePlugin2 newInstance(EncryptedCacheManager store,
      SessionEncryptedCacheManager key) {
    return new CachePlugin2(store, key);
  }

  @Override
  public CachePlugin2 get() {
    return newInstance(storeProvider.get(), keyProvider.get());
  }
}
