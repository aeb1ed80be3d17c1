/*
 * Dagger factory that creates a SessionUnencryptedCacheManager from a provided Context. No
 * instance is kept: each get() call fetches the Context and builds a new manager, and newInstance
 * exposes that construction for direct use.
 */
package app.cache;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionFactory implements Factory<SessionUnencryptedCacheManager> {
  private final Provider<Context> contextProvider;

  public SessionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SessionFactory create(Provider<Context> contextProvider) {
    return new SessionFactory(contextProvider);
  }

  public static SessionUnencryptedCacheManager newInstance(Context context) {
    return new SessionUnencryptedCacheManager(context);
  }

  @Override
  public SessionUnencryptedCacheManager get() {
    return newInstance(contextProvider.get());
  }
}
