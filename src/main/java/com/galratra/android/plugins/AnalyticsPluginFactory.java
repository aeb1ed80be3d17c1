/*
 * Builds AnalyticsPlugin objects from five stored Providers. get() resolves each provider on every
 * call and hands the values to newInstance, which passes them unchanged to the plugin constructor.
 */
package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import com.galratra.android.selrator.PunchManager;

import app.session.SessionManager;

import app.security.prefs.SplitSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsPluginFactory implements Factory<AnalyticsPlugin> {
  private final Provider<AnalyticsManager> analyticsTracker;

  /**
   * The factory never inspects this String, so an empty or null value from the provider reaches
   * the plugin as is.
   */
  private final Provider<String> analyticsKey;

  /**
   * Named preferenceStore but supplies a SessionManager, and deviceInfo below supplies
   * SplitSharedPreferences, so go by the types when rewiring.
   */
  private final Provider<SessionManager> preferenceStore;

  private final Provider<SplitSharedPreferences> deviceInfo;

  private final Provider<PunchManager> selraTorService;

  public AnalyticsPluginFactory(Provider<AnalyticsManager> analyticsTracker,
      Provider<String> analyticsKey, Provider<SessionManager> preferenceStore,
      Provider<SplitSharedPreferences> deviceInfo, Provider<PunchManager> selraTorService) {
    this.analyticsTracker = analyticsTracker;
    this.analyticsKey = analyticsKey;
    this.preferenceStore = preferenceStore;
    this.deviceInfo = deviceInfo;
    this.selraTorService = selraTorService;
  }

  public static AnalyticsPluginFactory create(Provider<AnalyticsManager> analyticsTracker,
      Provider<String> analyticsKey, Provider<SessionManager> preferenceStore,
      Provider<SplitSharedPreferences> deviceInfo, Provider<PunchManager> selraTorService) {
    return new AnalyticsPluginFactory(analyticsTracker, analyticsKey, preferenceStore, deviceInfo, selraTorService);
  }

  public static AnalyticsPlugin newInstance(AnalyticsManager analyticsTracker, String analyticsKey,
      SessionManager preferenceStore, SplitSharedPreferences deviceInfo,
      PunchManager selraTorService) {
    return new AnalyticsPlugin(analyticsTracker, analyticsKey, preferenceStore, deviceInfo, selraTorService);
  }

  @Override
  public AnalyticsPlugin get() {
    // Resolves the providers in field order, so the String goes in as the second constructor
    // argument, and returns a new plugin on each call.
    return newInstance(analyticsTracker.get(), analyticsKey.get(), preferenceStore.get(), deviceInfo.get(), selraTorService.get());
  }
}
