/*
 * Dagger factory that builds a SessionEncryptedCacheManager from the Context its provider
 * supplies. Each get() reads the provider and constructs a new manager, so nothing is cached here;
 * newInstance lets callers build one directly.
 */
package app.cache;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class KeyFactory2 implements Factory<SessionEncryptedCacheManager> {
  private final Provider<Context> contextProvider;

  public KeyFactory2(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static KeyFactory2 create(Provider<Context> contextProvider) {
    return new KeyFactory2(contextProvider);
  }

  public static SessionEncryptedCacheManager newInstance(Context context) {
    return new SessionEncryptedCacheManager(context);
  }

  @Override
  public SessionEncryptedCacheManager get() {
    return newInstance(contextProvider.get());
  }
}
