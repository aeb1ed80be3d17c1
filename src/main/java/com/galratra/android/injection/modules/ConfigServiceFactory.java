/*
 * Builds the FeatureManager binding by resolving a RemoteConfigRepository and a
 * SplitSharedPreferences from their providers and passing both, with the held AppModule, to
 * provideSessionRepository. The constructor and create() only store providers, so nothing is
 * resolved until get(). Each get() resolves both providers again, subject to whatever scoping
 * those providers carry.
 */
package com.galratra.android.injection.modules;

import com.galratra.android.FeatureManager;
import com.galratra.android.remoteconfig.RemoteConfigRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.security.prefs.SplitSharedPreferences;

public final class ConfigServiceFactory implements Factory<FeatureManager> {
  private final AppModule module;

  private final Provider<RemoteConfigRepository> remoteConfigProvider;

  private final Provider<SplitSharedPreferences> encryptedStoreProvider;

  public ConfigServiceFactory(AppModule module,
      Provider<RemoteConfigRepository> remoteConfigProvider,
      Provider<SplitSharedPreferences> encryptedStoreProvider) {
    this.module = module;
    this.remoteConfigProvider = remoteConfigProvider;
    this.encryptedStoreProvider = encryptedStoreProvider;
  }

  @Override
  public FeatureManager get() {
    // Arguments evaluate left to right, so the remote-config provider is resolved before the
    // preferences provider; if the first throws, the second is never asked.
    return proxyProvideConfigService(module, remoteConfigProvider.get(), encryptedStoreProvider.get());
  }

  public static ConfigServiceFactory create(AppModule module,
      Provider<RemoteConfigRepository> remoteConfigProvider,
      Provider<SplitSharedPreferences> encryptedStoreProvider) {
    return new ConfigServiceFactory(module, remoteConfigProvider, encryptedStoreProvider);
  }

  public static FeatureManager proxyProvideConfigService(AppModule instance,
      RemoteConfigRepository remoteConfigRepository,
      SplitSharedPreferences splitSharedPreferences) {
    return Preconditions.checkNotNull(instance.provideSessionRepository(remoteConfigRepository, splitSharedPreferences));
  }
}
