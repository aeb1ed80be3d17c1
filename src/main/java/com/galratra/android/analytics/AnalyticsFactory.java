/*
 * Dagger factory that produces the AnalyticsManager by delegating to AnalyticsModule. get() reads
 * the Application and SplitSharedPreferences providers, in that order, and passes them with the
 * stored module to the static provideAnalytics, which calls the module's provideAnalyticsManager.
 */
package com.galratra.android.analytics;

import android.app.Application;

import app.security.prefs.SplitSharedPreferences;

public final class AnalyticsFactory implements dagger.internal.Factory<AnalyticsManager> {
  private final AnalyticsModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<SplitSharedPreferences> sessionProvider;

  public AnalyticsFactory(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SplitSharedPreferences> sessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideAnalytics(module, applicationProvider.get(), sessionProvider.get());
  }

  public static AnalyticsFactory create(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SplitSharedPreferences> sessionProvider) {
    return new AnalyticsFactory(module, applicationProvider, sessionProvider);
  }

  /**
   * The module's result goes through dagger.internal.Preconditions.e before it is returned.
   */
  public static AnalyticsManager provideAnalytics(AnalyticsModule instance, Application application,
      SplitSharedPreferences sessionManager) {
    // checkNotNullFromProvides returns the module's value unchanged, or throws
    // NullPointerException when provideAnalyticsManager returns null, so get() never hands out
    // null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager(application, sessionManager));
  }
}
