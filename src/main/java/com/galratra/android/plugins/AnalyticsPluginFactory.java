package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;

import com.galratra.android.selrator.PunchManager;

import app.session.SessionManager;

import app.security.prefs.SplitSharedPreferences;

import pi.b_2;

import vj.a_2;

/**
 * Builds an AnalyticsPlugin. Besides the managers it takes a plain String, which is resolved at
 * get() time like the others.
 */
public final class AnalyticsPluginFactory implements b_2<AnalyticsPlugin> {
  private final a_2<AnalyticsManager> analyticsTracker;

  /**
   * This String dependency is passed to the plugin unchanged.
   */
  private final a_2<String> analyticsKey;

  private final a_2<SessionManager> preferenceStore;

  private final a_2<SplitSharedPreferences> deviceInfo;

  private final a_2<PunchManager> selraTorService;

  public AnalyticsPluginFactory(a_2<AnalyticsManager> analyticsTracker,
      a_2<String> analyticsKey, a_2<SessionManager> preferenceStore,
      a_2<SplitSharedPreferences> deviceInfo, a_2<PunchManager> selraTorService) {
    this.analyticsTracker = analyticsTracker;
    this.analyticsKey = analyticsKey;
    this.preferenceStore = preferenceStore;
    this.deviceInfo = deviceInfo;
    this.selraTorService = selraTorService;
  }

  public static AnalyticsPluginFactory create(a_2<AnalyticsManager> analyticsTracker,
      a_2<String> analyticsKey, a_2<SessionManager> preferenceStore,
      a_2<SplitSharedPreferences> deviceInfo, a_2<PunchManager> selraTorService) {
    return new AnalyticsPluginFactory(analyticsTracker, analyticsKey, preferenceStore, deviceInfo, selraTorService);
  }

  /**
   * Order is tracker, key, session manager, split preferences, then punch manager, matching
   * AnalyticsPlugin's constructor.
   */
  public static AnalyticsPlugin newInstance(AnalyticsManager analyticsTracker, String analyticsKey,
      SessionManager preferenceStore, SplitSharedPreferences deviceInfo,
      PunchManager selraTorService) {
    return new AnalyticsPlugin(analyticsTracker, analyticsKey, preferenceStore, deviceInfo, selraTorService);
  }

  /**
   * Each call resolves all five dependencies and builds a new AnalyticsPlugin.
   */
  @Override
  public AnalyticsPlugin get() {
    return newInstance(analyticsTracker.get(), analyticsKey.get(), preferenceStore.get(), deviceInfo.get(), selraTorService.get());
  }
}
