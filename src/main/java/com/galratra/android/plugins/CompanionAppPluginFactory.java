package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.sso.OutboundSsoManager;
import com.google.gson.Gson;

import localization.LocalizationManager;

import pi.b_2;

import vj.a_2;

/**
 * Builds CompanionAppPlugin from SSO, analytics, localization and Gson providers; each get()
 * returns a new plugin.
 */
public final class CompanionAppPluginFactory implements b_2<CompanionAppPlugin> {
  private final a_2<OutboundSsoManager> sessionProvider;

  private final a_2<AnalyticsManager> analyticsProvider;

  private final a_2<LocalizationManager> configProvider;

  private final a_2<Gson> gsonProvider;

  public CompanionAppPluginFactory(a_2<OutboundSsoManager> sessionProvider,
      a_2<AnalyticsManager> analyticsProvider, a_2<LocalizationManager> configProvider,
      a_2<Gson> gsonProvider) {
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
  }

  public static CompanionAppPluginFactory create(a_2<OutboundSsoManager> sessionProvider,
      a_2<AnalyticsManager> analyticsProvider, a_2<LocalizationManager> configProvider,
      a_2<Gson> gsonProvider) {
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
