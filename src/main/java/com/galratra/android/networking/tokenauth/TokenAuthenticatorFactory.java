/*
 * Builds a NetworkErrorTracker directly from an AnalyticsManager, with no module involved. get()
 * resolves the analytics provider and calls the constructor on each call. Unlike the module-backed
 * factories, there is no null check, because a constructor cannot return null.
 */
package com.galratra.android.networking.tokenauth;

import com.galratra.android.analytics.AnalyticsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TokenAuthenticatorFactory implements Factory<NetworkErrorTracker> {
  private final Provider<AnalyticsManager> analyticsProvider;

  public TokenAuthenticatorFactory(Provider<AnalyticsManager> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static TokenAuthenticatorFactory create(Provider<AnalyticsManager> analyticsProvider) {
    return new TokenAuthenticatorFactory(analyticsProvider);
  }

  public static NetworkErrorTracker provideTokenAuthenticator(AnalyticsManager analytics) {
    return new NetworkErrorTracker(analytics);
  }

  @Override
  public NetworkErrorTracker get() {
    return provideTokenAuthenticator(analyticsProvider.get());
  }
}
