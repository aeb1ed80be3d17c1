/*
 * Dagger factory for GlobalUnencryptedCacheManager. get() pulls a Context from the provider on
 * each call and constructs a separate manager every time; the static newInstance performs that
 * construction from a Context directly.
 */
package app.cache;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<GlobalUnencryptedCacheManager> {
  private final Provider<Context> contextProvider;

  public ServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ServiceFactory create(Provider<Context> contextProvider) {
    return new ServiceFactory(contextProvider);
  }

  public static GlobalUnencryptedCacheManager newInstance(Context context) {
    return new GlobalUnencryptedCacheManager(context);
  }

  @Override
  public GlobalUnencryptedCacheManager get() {
    return newInstance(contextProvider.get());
  }
}
