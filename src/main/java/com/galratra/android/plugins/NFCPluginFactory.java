package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import pi.b_2;

import vj.a_2;

/**
 * Each get() creates a new NFCPlugin and resolves the analytics provider again.
 */
public final class NFCPluginFactory implements b_2<NFCPlugin> {
  private final a_2<AnalyticsManager> analyticsProvider;

  public NFCPluginFactory(a_2<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static NFCPluginFactory create(a_2<AnalyticsManager> analyticsProvider) {
    return new NFCPluginFactory(analyticsProvider);
  }

  public static NFCPlugin newInstance(AnalyticsManager analytics) {
    return new NFCPlugin(analytics);
  }

  @Override
  public NFCPlugin get() {
    return newInstance(analyticsProvider.get());
  }
}
