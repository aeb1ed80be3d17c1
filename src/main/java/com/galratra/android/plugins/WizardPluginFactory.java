/*
 * Dagger factory that builds a WizardPlugin from the AnalyticsManager its provider supplies,
 * constructing a new plugin on each get().
 */
package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WizardPluginFactory implements Factory<WizardPlugin> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public WizardPluginFactory(Provider<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static WizardPluginFactory create(Provider<AnalyticsManager> analyticsProvider) {
    return new WizardPluginFactory(analyticsProvider);
  }

  public static WizardPlugin newInstance(AnalyticsManager analytics) {
    return new WizardPlugin(analytics);
  }

  @Override
  public WizardPlugin get() {
    // The provider is resolved again on every call, and its result is passed through
    // newInstance().
    return newInstance(analyticsProvider.get());
  }
}
