/*
 * Builds StateAnalyticsService objects from a held a<AnalyticsProvidersDAO> and a held
 * a<CognitoCachingCredentialsProvider>. create wraps both in a factory. get() fetches a value from
 * each and hands them to newInstance, which calls the constructor, so every get() call yields a
 * separate service.
 */
package dosh.core.analytics;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

import e.c.b_2;

import i.a.a;

public final class StateAnalyticsService_Factory implements b_2<StateAnalyticsService> {
  private final a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider;

  private final a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider;

  public StateAnalyticsService_Factory(
      a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider,
      a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider) {
    this.analyticsProvidersDAOProvider = analyticsProvidersDAOProvider;
    this.cognitoCachingCredentialsProvider = cognitoCachingCredentialsProvider;
  }

  @Override
  public StateAnalyticsService get() {
    // Each call fetches both values again, DAO first. Arguments are evaluated left to right, in
    // the order the constructor expects.
    return newInstance(
        analyticsProvidersDAOProvider.get(), cognitoCachingCredentialsProvider.get());
  }

  public static StateAnalyticsService_Factory create(
      a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider,
      a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider) {
    return new StateAnalyticsService_Factory(
        analyticsProvidersDAOProvider, cognitoCachingCredentialsProvider);
  }

  /**
   * Static and stateless, so a service can be built directly from objects the caller already has.
   */
  public static StateAnalyticsService newInstance(AnalyticsProvidersDAO analyticsProvidersDAO,
      CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider) {
    return new StateAnalyticsService(analyticsProvidersDAO, cognitoCachingCredentialsProvider);
  }
}
