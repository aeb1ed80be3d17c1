/*
 * Builds the RemoteConfigRepository from five resolved dependencies: a
 * com.google.firebase.remoteconfig.a_2, Gson, SharedPreferences, an ADPNetworkManager and an
 * EndpointConfig. All five are handed with the held AppModule to provideRemoteConfigRepo. Nothing
 * is resolved at construction; get() pulls each provider in argument order. A null repository is
 * rejected with NullPointerException.
 */
package com.galratra.android.injection.modules;

import android.content.SharedPreferences;

import com.galratra.android.EndpointConfig;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.remoteconfig.RemoteConfigRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigFactory implements Factory<RemoteConfigRepository> {
  private final AppModule module;

  /**
   * Its value is passed to the module as configUpdater.
   */
  private final Provider<com.google.firebase.remoteconfig.a_2> firebaseConfigProvider;

  private final Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Plain SharedPreferences, the type that SharedPreferencesFactory derives from
   * SplitSharedPreferences.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Supplies the ADPNetworkManager passed as networkManager.
   */
  private final Provider<ADPNetworkManager> networkClientProvider;

  /**
   * Supplies an EndpointConfig, which the module receives as sessionManager; SessionManagerFactory
   * produces this type through provideAppEndpoints.
   */
  private final Provider<EndpointConfig> sessionManagerProvider;

  public RemoteConfigFactory(AppModule module, Provider<com.google.firebase.remoteconfig.a_2> firebaseConfigProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ADPNetworkManager> networkClientProvider,
      Provider<EndpointConfig> sessionManagerProvider) {
    this.module = module;
    this.firebaseConfigProvider = firebaseConfigProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.networkClientProvider = networkClientProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public RemoteConfigRepository get() {
    // Resolution order is the a_2 config, Gson, SharedPreferences, the network manager, then
    // EndpointConfig; the SharedPreferences provider may itself resolve SplitSharedPreferences
    // first, as SharedPreferencesFactory does.
    return proxyProvideRemoteConfig(module, firebaseConfigProvider.get(), gsonProvider.get(), sharedPreferencesProvider.get(), networkClientProvider.get(), sessionManagerProvider.get());
  }

  public static RemoteConfigFactory create(AppModule module,
      Provider<com.google.firebase.remoteconfig.a_2> firebaseConfigProvider, Provider<com.google.gson.Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ADPNetworkManager> networkClientProvider,
      Provider<EndpointConfig> sessionManagerProvider) {
    return new RemoteConfigFactory(module, firebaseConfigProvider, gsonProvider, sharedPreferencesProvider, networkClientProvider, sessionManagerProvider);
  }

  public static RemoteConfigRepository proxyProvideRemoteConfig(AppModule instance,
      com.google.firebase.remoteconfig.a_2 configUpdater, com.google.gson.Gson gson, SharedPreferences preferences,
      ADPNetworkManager networkManager, EndpointConfig sessionManager) {
    return Preconditions.checkNotNull(instance.provideRemoteConfigRepo(configUpdater, gson, preferences, networkManager, sessionManager));
  }
}
