/*
 * Dagger factory producing an UnencryptedCacheManager from the provided Context. Every get() call
 * asks the provider again and returns a newly constructed manager; newInstance offers the same
 * construction without a provider.
 */
package app.cache;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MetadataFactory implements Factory<UnencryptedCacheManager> {
  private final Provider<Context> contextProvider;

  public MetadataFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MetadataFactory create(Provider<Context> contextProvider) {
    return new MetadataFactory(contextProvider);
  }

  public static UnencryptedCacheManager newInstance(Context context) {
    return new UnencryptedCacheManager(context);
  }

  @Override
  public UnencryptedCacheManager get() {
    return newInstance(contextProvider.get());
  }
}
