package com.galratra.android.analytics;

import app.security.prefs.SplitSharedPreferences;

/**
 * Builds a LoginAnalytics from an AnalyticsManager and the shared preferences.
 */
public final class AnalyticsTrackerFactory implements dagger.internal.Factory<LoginAnalytics> {
  private final javax.inject.Provider<AnalyticsManager> clientProvider;

  private final javax.inject.Provider<SplitSharedPreferences> sessionProvider;

  public AnalyticsTrackerFactory(javax.inject.Provider<AnalyticsManager> clientProvider,
      javax.inject.Provider<SplitSharedPreferences> sessionProvider) {
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LoginAnalytics get() {
    // Each get() returns a distinct LoginAnalytics, built from whatever the two providers return
    // on that call.
    return provideTracker(clientProvider.get(), sessionProvider.get());
  }

  public static AnalyticsTrackerFactory create(javax.inject.Provider<AnalyticsManager> clientProvider,
      javax.inject.Provider<SplitSharedPreferences> sessionProvider) {
    return new AnalyticsTrackerFactory(clientProvider, sessionProvider);
  }

  /**
   * Arguments go in the same order as the LoginAnalytics constructor: client, then session
   * manager.
   */
  public static LoginAnalytics provideTracker(AnalyticsManager client,
      SplitSharedPreferences sessionManager) {
    return new LoginAnalytics(client, sessionManager);
  }
}
