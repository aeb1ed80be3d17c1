/*
 * Dagger factory for CompanionAppPlugin built from four providers: OutboundSsoManager,
 * AnalyticsManager, LocalizationManager and Gson. create() and the constructor just store the
 * providers. get() resolves each one and passes the results to newInstance(), which calls the
 * plugin constructor in that same order, so every get() yields a new plugin.
 */
package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.sso.OutboundSsoManager;
import com.google.gson.Gson;

import localization.LocalizationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanionAppPluginFactory implements Factory<CompanionAppPlugin> {
  /**
   * These providers are not called until get() runs.
   */
  private final Provider<OutboundSsoManager> ssoManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<Gson> gsonProvider;

  public CompanionAppPluginFactory(Provider<OutboundSsoManager> ssoManagerProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<LocalizationManager> localizationManagerProvider,
      Provider<Gson> gsonProvider) {
    this.ssoManagerProvider = ssoManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Static equivalent of the constructor; no dependency is resolved here.
   */
  public static CompanionAppPluginFactory create(Provider<OutboundSsoManager> ssoManagerProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<LocalizationManager> localizationManagerProvider,
      Provider<Gson> gsonProvider) {
    return new CompanionAppPluginFactory(ssoManagerProvider, analyticsProvider, localizationManagerProvider, gsonProvider);
  }

  /**
   * Lets callers that already hold the four dependencies construct the plugin without going
   * through the providers.
   */
  public static CompanionAppPlugin newInstance(OutboundSsoManager ssoManager,
      AnalyticsManager analyticsManager, LocalizationManager localizationManager, Gson gson) {
    return new CompanionAppPlugin(ssoManager, analyticsManager, localizationManager, gson);
  }

  @Override
  public CompanionAppPlugin get() {
    // The Gson provider is resolved on every call too, so the plugin gets whatever instance that
    // provider returns at that moment.
    return newInstance(ssoManagerProvider.get(), analyticsProvider.get(), localizationManagerProvider.get(), gsonProvider.get());
  }
}
