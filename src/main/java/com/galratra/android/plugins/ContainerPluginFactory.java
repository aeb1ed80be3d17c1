package com.galratra.android.plugins;

import com.galratra.android.models.AppContext;
import com.google.gson.Gson;

import app.session.SessionManager;

import localization.LocalizationManager;

import pi.b_2;

import vj.a_2;

/**
 * Builds ContainerPlugin. Three providers are resolved at get(), but AppContext is passed on as a
 * provider.
 */
public final class ContainerPluginFactory implements b_2<ContainerPlugin> {
  private final a_2<LocalizationManager> appConfigProvider;

  private final a_2<AppContext> appContextProvider;

  private final a_2<SessionManager> settingsProvider;

  private final a_2<Gson> gsonProvider;

  public ContainerPluginFactory(a_2<LocalizationManager> appConfigProvider,
      a_2<AppContext> appContextProvider, a_2<SessionManager> settingsProvider,
      a_2<Gson> gsonProvider) {
    this.appConfigProvider = appConfigProvider;
    this.appContextProvider = appContextProvider;
    this.settingsProvider = settingsProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ContainerPluginFactory create(a_2<LocalizationManager> appConfigProvider,
      a_2<AppContext> appContextProvider, a_2<SessionManager> settingsProvider,
      a_2<Gson> gsonProvider) {
    return new ContainerPluginFactory(appConfigProvider, appContextProvider, settingsProvider, gsonProvider);
  }

  public static ContainerPlugin newInstance(LocalizationManager appConfig,
      a_2<AppContext> appContextProvider, SessionManager settings, Gson gson) {
    return new ContainerPlugin(appConfig, appContextProvider, settings, gson);
  }

  @Override
  public ContainerPlugin get() {
    // appContextProvider is handed over unresolved, so obtaining AppContext is left to the plugin
    // rather than done at construction.
    return newInstance(appConfigProvider.get(), appContextProvider, settingsProvider.get(), gsonProvider.get());
  }
}
