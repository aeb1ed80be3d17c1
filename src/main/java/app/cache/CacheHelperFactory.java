package app.cache;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new CacheHelper on every get(), taking a value from each provider at that moment.
 */
public final class CacheHelperFactory implements Factory<CacheHelper> {
  private final Provider<EncryptedCacheManager> storeProvider;

  private final Provider<SessionEncryptedCacheManager> keyProvider;

  public CacheHelperFactory(Provider<EncryptedCacheManager> storeProvider,
      Provider<SessionEncryptedCacheManager> keyProvider) {
    this.storeProvider = storeProvider;
    this.keyProvider = keyProvider;
  }

  public static CacheHelperFactory create(Provider<EncryptedCacheManager> storeProvider,
      Provider<SessionEncryptedCacheManager> keyProvider) {
    return new CacheHelperFactory(storeProvider, keyProvider);
  }

  /**
   * Argument order follows the CacheHelper constructor: store first, then key.
   */
  public static CacheHelper newInstance(EncryptedCacheManager store,
      SessionEncryptedCacheManager key) {
    return new CacheHelper(store, key);
  }

  @Override
  public CacheHelper get() {
    return newInstance(storeProvider.get(), keyProvider.get());
  }
}
