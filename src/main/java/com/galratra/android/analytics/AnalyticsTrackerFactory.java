/*
 * Dagger factory that builds LoginAnalytics from an AnalyticsManager and SplitSharedPreferences.
 * get() reads both providers in field order and passes the results to provideTracker, which calls
 * the LoginAnalytics constructor, so each get() returns a new instance.
 */
package com.galratra.android.analytics;

import app.security.prefs.SplitSharedPreferences;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory<LoginAnalytics> {
  private final javax.inject.Provider<AnalyticsManager> analyticsManagerProvider;

  private final javax.inject.Provider<SplitSharedPreferences> splitSharedPreferencesProvider;

  public AnalyticsTrackerFactory(javax.inject.Provider<AnalyticsManager> analyticsManagerProvider,
      javax.inject.Provider<SplitSharedPreferences> splitSharedPreferencesProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.splitSharedPreferencesProvider = splitSharedPreferencesProvider;
  }

  @Override
  public LoginAnalytics get() {
    return provideTracker(analyticsManagerProvider.get(), splitSharedPreferencesProvider.get());
  }

  /**
   * Static counterpart of the constructor; it only stores the providers, so nothing is read from
   * them until get() runs.
   */
  public static AnalyticsTrackerFactory create(javax.inject.Provider<AnalyticsManager> analyticsManagerProvider,
      javax.inject.Provider<SplitSharedPreferences> splitSharedPreferencesProvider) {
    return new AnalyticsTrackerFactory(analyticsManagerProvider, splitSharedPreferencesProvider);
  }

  public static LoginAnalytics provideTracker(AnalyticsManager client,
      SplitSharedPreferences sessionManager) {
    return new LoginAnalytics(client, sessionManager);
  }
}
