/*
 * Builds OffersAnalyticsService objects from a held a<AnalyticsProvidersDAO> and a held
 * a<CognitoCachingCredentialsProvider>. create stores both in a new factory. get() fetches one
 * value from each and gives them to newInstance, which calls the constructor, so each get() call
 * returns a new service.
 */
package dosh.core.analytics;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

import e.c.b_2;

import i.a.a;

public final class OffersAnalyticsService_Factory implements b_2<OffersAnalyticsService> {
  private final a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider;

  private final a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider;

  public OffersAnalyticsService_Factory(
      a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider,
      a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider) {
    this.analyticsProvidersDAOProvider = analyticsProvidersDAOProvider;
    this.cognitoCachingCredentialsProvider = cognitoCachingCredentialsProvider;
  }

  @Override
  public OffersAnalyticsService get() {
    // Both values are fetched fresh on each call, DAO first. Arguments are evaluated left to
    // right, matching the constructor's order.
    return newInstance(
        analyticsProvidersDAOProvider.get(), cognitoCachingCredentialsProvider.get());
  }

  public static OffersAnalyticsService_Factory create(
      a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider,
      a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider) {
    return new OffersAnalyticsService_Factory(
        analyticsProvidersDAOProvider, cognitoCachingCredentialsProvider);
  }

  /**
   * Reads no factory fields, so it works for callers that already hold both objects.
   */
  public static OffersAnalyticsService newInstance(
      AnalyticsProvidersDAO analyticsProvidersDAO,
      CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider) {
    return new OffersAnalyticsService(analyticsProvidersDAO, cognitoCachingCredentialsProvider);
  }
}
