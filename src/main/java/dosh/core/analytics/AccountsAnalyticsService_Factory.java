/*
 * Builds AccountsAnalyticsService objects from two held values, an a<AnalyticsProvidersDAO> and an
 * a<CognitoCachingCredentialsProvider>. create wraps both in a factory. get() takes one value from
 * each and hands them to newInstance, which calls the constructor, so each get() call returns a
 * new service.
 */
package dosh.core.analytics;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;

import e.c.b_2;

import i.a.a;

public final class AccountsAnalyticsService_Factory implements b_2<AccountsAnalyticsService> {
  private final a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider;

  private final a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider;

  public AccountsAnalyticsService_Factory(
      a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider,
      a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider) {
    this.analyticsProvidersDAOProvider = analyticsProvidersDAOProvider;
    this.cognitoCachingCredentialsProvider = cognitoCachingCredentialsProvider;
  }

  @Override
  public AccountsAnalyticsService get() {
    // Both get() calls run on every call. Java evaluates arguments left to right, so the DAO is
    // fetched first, matching the constructor's argument order.
    return newInstance(analyticsProvidersDAOProvider.get(), cognitoCachingCredentialsProvider.get());
  }

  public static AccountsAnalyticsService_Factory create(
      a<AnalyticsProvidersDAO> analyticsProvidersDAOProvider,
      a<CognitoCachingCredentialsProvider> cognitoCachingCredentialsProvider) {
    return new AccountsAnalyticsService_Factory(
        analyticsProvidersDAOProvider, cognitoCachingCredentialsProvider);
  }

  /**
   * Uses no held values, so a caller that already has both objects can build a service without a
   * factory.
   */
  public static AccountsAnalyticsService newInstance(AnalyticsProvidersDAO analyticsProvidersDAO,
      CognitoCachingCredentialsProvider cognitoCachingCredentialsProvider) {
    return new AccountsAnalyticsService(analyticsProvidersDAO, cognitoCachingCredentialsProvider);
  }
}
