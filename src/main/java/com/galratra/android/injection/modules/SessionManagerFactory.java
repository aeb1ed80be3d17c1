/*
 * Provides the EndpointConfig binding by resolving the Application, Gson and SharedPreferences and
 * passing them to AppModule.provideAppEndpoints; a null result throws NullPointerException.
 */
package com.galratra.android.injection.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.galratra.android.EndpointConfig;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory<EndpointConfig> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Gson is resolved on each get(); it is shared only if its binding is scoped.
   */
  private final Provider<com.google.gson.Gson> gsonProvider;

  /**
   * Plain SharedPreferences; when bound through SharedPreferencesFactory, each EndpointConfig
   * build also resolves SplitSharedPreferences first.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SessionManagerFactory(AppModule module, Provider<Application> applicationProvider,
      Provider<com.google.gson.Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public EndpointConfig get() {
    // Arguments resolve left to right (Application, Gson, then SharedPreferences), and any
    // exception stops the call before provideAppEndpoints runs.
    return proxyProvideSessionManager(module, applicationProvider.get(), gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static SessionManagerFactory create(AppModule module,
      Provider<Application> applicationProvider, Provider<com.google.gson.Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SessionManagerFactory(module, applicationProvider, gsonProvider, sharedPreferencesProvider);
  }

  public static EndpointConfig proxyProvideSessionManager(AppModule instance,
      Application application, com.google.gson.Gson gson, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNull(instance.provideAppEndpoints(application, gson, sharedPreferences));
  }
}
