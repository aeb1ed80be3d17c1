/*
 * Produces a NativeDashboardConfig by resolving SplitSharedPreferences and passing it to
 * AppModule.provideBetaConfig; a null result throws NullPointerException.
 */
package com.galratra.android.injection.modules;

import app.flutter.NativeDashboardConfig;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.security.prefs.SplitSharedPreferences;

public final class NetworkClientFactory implements Factory<NativeDashboardConfig> {
  private final AppModule module;

  /**
   * ConfigServiceFactory and SharedPreferencesFactory take a provider of the same
   * SplitSharedPreferences type, so changes to that binding reach all three.
   */
  private final Provider<SplitSharedPreferences> encryptedStoreProvider;

  public NetworkClientFactory(AppModule module,
      Provider<SplitSharedPreferences> encryptedStoreProvider) {
    this.module = module;
    this.encryptedStoreProvider = encryptedStoreProvider;
  }

  @Override
  public NativeDashboardConfig get() {
    // The preferences are resolved on every get(); the factory holds only the provider.
    return proxyProvideNetworkClient(module, encryptedStoreProvider.get());
  }

  public static NetworkClientFactory create(AppModule module,
      Provider<SplitSharedPreferences> encryptedStoreProvider) {
    return new NetworkClientFactory(module, encryptedStoreProvider);
  }

  public static NativeDashboardConfig proxyProvideNetworkClient(AppModule instance,
      SplitSharedPreferences splitSharedPreferences) {
    return Preconditions.checkNotNull(instance.provideBetaConfig(splitSharedPreferences));
  }
}
