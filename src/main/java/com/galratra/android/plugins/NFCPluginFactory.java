/*
 * Dagger factory that builds an NFCPlugin from the AnalyticsManager supplied by its provider,
 * creating a new plugin on each get().
 */
package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NFCPluginFactory implements Factory<NFCPlugin> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public NFCPluginFactory(Provider<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static NFCPluginFactory create(Provider<AnalyticsManager> analyticsProvider) {
    return new NFCPluginFactory(analyticsProvider);
  }

  /**
   * The static path for callers that already hold an AnalyticsManager; get() uses it as well.
   */
  public static NFCPlugin newInstance(AnalyticsManager analytics) {
    return new NFCPlugin(analytics);
  }

  @Override
  public NFCPlugin get() {
    return newInstance(analyticsProvider.get());
  }
}
