/*
 * Creates a new TokenAnalytics around the AnalyticsManager from its provider on every get(). The
 * static provideTokenStore does the same construction for callers that already hold an
 * AnalyticsManager, and no null check is needed.
 */
package com.galratra.android.networking.tokenauth;

import com.galratra.android.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenStoreFactory implements Factory<TokenAnalytics> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public TokenStoreFactory(Provider<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static TokenStoreFactory create(Provider<AnalyticsManager> analyticsProvider) {
    return new TokenStoreFactory(analyticsProvider);
  }

  public static TokenAnalytics provideTokenStore(AnalyticsManager analytics) {
    return new TokenAnalytics(analytics);
  }

  @Override
  public TokenAnalytics get() {
    return provideTokenStore(analyticsProvider.get());
  }
}
