package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import pi.b_2;

import vj.a_2;

/**
 * Each get() creates a new WizardPlugin and resolves the analytics provider again for it.
 */
public final class WizardPluginFactory implements b_2<WizardPlugin> {
  private final a_2<AnalyticsManager> analyticsProvider;

  public WizardPluginFactory(a_2<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static WizardPluginFactory create(a_2<AnalyticsManager> analyticsProvider) {
    return new WizardPluginFactory(analyticsProvider);
  }

  public static WizardPlugin newInstance(AnalyticsManager analytics) {
    return new WizardPlugin(analytics);
  }

  @Override
  public WizardPlugin get() {
    return newInstance(analyticsProvider.get());
  }
}
