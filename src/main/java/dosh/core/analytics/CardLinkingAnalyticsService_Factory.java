/*
 * Builds CardLinkingAnalyticsService objects from a held a<AnalyticsProvidersDAO> and a held
 * a<CognitoCachingCredentialsProvider>. create stores both in a new factory. get() takes one value
 * from each and passes them to newInstance, which runs the constructor, so repeated get() calls
 * return distinct services.
 */
package dosh.core.analytics;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

import e.c.b_2;

import i.a.a;

public final class CardLinkingAnalyticsService_Factory implements b_2<CardLinkingAnalyticsService> {
  private final a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider;

  private final a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider;

  public CardLinkingAnalyticsService_Factory(
      a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider,
      a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider) {
    this.analyticsProvidersDAOProvider = analyticsProvidersDAOProvider;
    this.cognitoCachingCredentialsProvider = cognitoCachingCredentialsProvider;
  }

  @Override
  public CardLinkingAnalyticsService get() {
    // Both values are fetched again on each call, DAO first. Arguments are evaluated left to
    // right, and this matches the constructor's parameter order.
    return newInstance(
        analyticsProvidersDAOProvider.get(), cognitoCachingCredentialsProvider.get());
  }

  public static CardLinkingAnalyticsService_Factory create(
      a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider,
      a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider) {
    return new CardLinkingAnalyticsService_Factory(
        analyticsProvidersDAOProvider, cognitoCachingCredentialsProvider);
  }

  /**
   * Static and independent of factory state, so code holding both objects can call it directly.
   */
  public static CardLinkingAnalyticsService newInstance(
      AnalyticsProvidersDAO analyticsProvidersDAO,
      CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider) {
    return new CardLinkingAnalyticsService(
        analyticsProvidersDAO, cognitoCachingCredentialsProvider);
  }
}
