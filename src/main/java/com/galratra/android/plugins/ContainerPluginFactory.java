package com.galratra.android.plugins;

import com.galratra.android.models.AppContext;
import com.google.gson.Gson;

import app.session.SessionManager;

import localization.LocalizationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ContainerPlugin. Three providers are resolved at get(), but AppContext is passed on as a
 * provider.
 */
public final class ContainerPluginFactory implements Factory<ContainerPlugin> {
  private final Provider<LocalizationManager> appConfigProvider;

  private final Provider<AppContext> appContextProvider;

  private final Provider<SessionManager> settingsProvider;

  private final Provider<Gson> gsonProvider;

  public ContainerPluginFactory(Provider<LocalizationManager> appConfigProvider,
      Provider<AppContext> appContextProvider, Provider<SessionManager> settingsProvider,
      Provider<Gson> gsonProvider) {
    this.appConfigProvider = appConfigProvider;
    this.appContextProvider = appContextProvider;
    this.settingsProvider = settingsProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ContainerPluginFactory create(Provider<LocalizationManager> appConfigProvider,
      Provider<AppContext> appContextProvider, Provider<SessionManager> settingsProvider,
      Provider<Gson> gsonProvider) {
    return new ContainerPluginFactory(appConfigProvider, appContextProvider, settingsProvider, gsonProvider);
  }

  public static ContainerPlugin newInstance(LocalizationManager appConfig,
      Provider<AppContext> appContextProvider, SessionManager settings, Gson gson) {
    return new ContainerPlugin(appConfig, appContextProvider, settings, gson);
  }

  @Override
  public ContainerPlugin get() {
    // appContextProvider is handed over unresolved, so obtaining AppContext is left to the plugin
    // rather than done at construction.
    return newInstance(appConfigProvider.get(), appContextProvider, settingsProvider.get(), gsonProvider.get());
  }
}
