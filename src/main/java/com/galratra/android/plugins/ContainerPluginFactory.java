/*
 * Dagger factory for ContainerPlugin. Three dependencies (LocalizationManager, SessionManager,
 * Gson) are resolved on each get(). The AppContext provider is passed through unresolved, so the
 * plugin receives the Provider itself and can obtain AppContext whenever it needs one, not once at
 * construction.
 */
package com.galratra.android.plugins;

import com.galratra.android.models.AppContext;
import com.google.gson.Gson;

import app.session.SessionManager;

import localization.LocalizationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContainerPluginFactory implements Factory<ContainerPlugin> {
  private final Provider<LocalizationManager> localizationManagerProvider;

  /**
   * This provider is handed to the plugin as is and is never called in this factory.
   */
  private final Provider<AppContext> appContextProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  public ContainerPluginFactory(Provider<LocalizationManager> localizationManagerProvider,
      Provider<AppContext> appContextProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    this.localizationManagerProvider = localizationManagerProvider;
    this.appContextProvider = appContextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static equivalent of the constructor; it only stores the four providers.
   */
  public static ContainerPluginFactory create(Provider<LocalizationManager> localizationManagerProvider,
      Provider<AppContext> appContextProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider) {
    return new ContainerPluginFactory(localizationManagerProvider, appContextProvider, sessionManagerProvider, gsonProvider);
  }

  /**
   * The second parameter is a Provider, not an AppContext, which matches what the ContainerPlugin
   * constructor takes.
   */
  public static ContainerPlugin newInstance(LocalizationManager localizationManager,
      Provider<AppContext> appContextProvider, SessionManager sessionManager, Gson gson) {
    return new ContainerPlugin(localizationManager, appContextProvider, sessionManager, gson);
  }

  @Override
  public ContainerPlugin get() {
    // The appContextProvider field is forwarded without calling get(); only the other three
    // providers are resolved here.
    return newInstance(localizationManagerProvider.get(), appContextProvider, sessionManagerProvider.get(), gsonProvider.get());
  }
}
