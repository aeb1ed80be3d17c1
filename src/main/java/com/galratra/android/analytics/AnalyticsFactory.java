package com.galratra.android.analytics;

import android.app.Application;

import app.security.prefs.SplitSharedPreferences;

/**
 * Builds an AnalyticsManager through the module on every get() call. The module is fixed for the
 * life of the factory; only the provider values change.
 */
public final class AnalyticsFactory implements pi.b_2<AnalyticsManager> {
  private final AnalyticsModule module;

  private final vj.a_2<Application> applicationProvider;

  private final vj.a_2<SplitSharedPreferences> sessionProvider;

  public AnalyticsFactory(AnalyticsModule module,
      vj.a_2<Application> applicationProvider,
      vj.a_2<SplitSharedPreferences> sessionProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AnalyticsManager get() {
    // Both providers are read on every call, application first, in the same order as the
    // provideAnalytics parameters.
    return provideAnalytics(module, applicationProvider.get(), sessionProvider.get());
  }

  public static AnalyticsFactory create(AnalyticsModule module,
      vj.a_2<Application> applicationProvider,
      vj.a_2<SplitSharedPreferences> sessionProvider) {
    return new AnalyticsFactory(module, applicationProvider, sessionProvider);
  }

  /**
   * The module's result goes through pi.d_2.e before it is returned.
   */
  public static AnalyticsManager provideAnalytics(AnalyticsModule instance, Application application,
      SplitSharedPreferences sessionManager) {
    return pi.d_2.e(instance.provideAnalyticsManager(application, sessionManager));
  }
}
