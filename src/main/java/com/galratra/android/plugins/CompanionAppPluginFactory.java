package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.sso.OutboundSsoManager;
import com.google.gson.Gson;

import localization.LocalizationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CompanionAppPlugin from SSO, analytics, localization and Gson providers; each get()
 * returns a new plugin.
 */
public final class CompanionAppPluginFactory implements Factory<CompanionAppPlugin> {
  private final Provider<OutboundSsoManager> sessionProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<LocalizationManager> configProvider;

  private final Provider<Gson> gsonProvider;

  public CompanionAppPluginFactory(Provider<OutboundSsoManager> sessionProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<LocalizationManager> configProvider,
      Provider<Gson> gsonProvider) {
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
  }

  public static CompanionAppPluginFactory create(Provider<OutboundSsoManager> sessionProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<LocalizationManager> configProvider,
      Provider<Gson> gsonProvider) {
    return new CompanionAppPluginFactory(sessionProvider, analyticsProvider, configProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the plugin without going through
   * providers.
   */
  public static CompanionAppPlugin newInstance(OutboundSsoManager ssoManager,
      AnalyticsManager analyticsManager, LocalizationManager localizationManager, Gson gson) {
    return new CompanionAppPlugin(ssoManager, analyticsManager, localizationManager, gson);
  }

  @Override
  public CompanionAppPlugin get() {
    // All four providers are resolved on every get(), in the order the plugin constructor takes
    // them.
    return newInstance(sessionProvider.get(), analyticsProvider.get(), configProvider.get(), gsonProvider.get());
  }
}
