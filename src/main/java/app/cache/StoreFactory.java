/*
 * Dagger factory for EncryptedCacheManager. get() obtains the Context from its provider and
 * constructs a new manager on every call; newInstance does the same construction given a Context
 * directly.
 */
package app.cache;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StoreFactory implements Factory<EncryptedCacheManager> {
  private final Provider<Context> contextProvider;

  public StoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static StoreFactory create(Provider<Context> contextProvider) {
    return new StoreFactory(contextProvider);
  }

  public static EncryptedCacheManager newInstance(Context context) {
    return new EncryptedCacheManager(context);
  }

  @Override
  public EncryptedCacheManager get() {
    return newInstance(contextProvider.get());
  }
}
