package com.galratra.android.plugins;

import com.galratra.android.networking.ADPNetworkManager;
import com.google.gson.Gson;

import javax.crypto.Cipher;

import app.session.SessionManager;

import com.galratra.android.analytics.AnalyticsManager;

import com.galratra.android.analytics.LoginAnalytics;

import localization.LocalizationManager;

import biometric.BiometricManager;

import cache.di.RestMemoryCache;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RESTPlugin from nine dependencies, including a javax.crypto.Cipher, all of them
 * resolved only in get().
 */
public final class RESTPluginFactory implements Factory<RESTPlugin> {
  private final Provider<Gson> gson;

  private final Provider<SessionManager> preferenceStore;

  private final Provider<AnalyticsManager> analyticsTracker;

  private final Provider<ADPNetworkManager> networkClient;

  /**
   * A Cipher keeps state between init and doFinal, so whether plugins share one depends on what
   * cipher.get() returns.
   */
  private final Provider<Cipher> cipher;

  private final Provider<LocalizationManager> sessionManager;

  /**
   * Named requestBuilder but holds the BiometricManager. Likewise, connectivity holds the
   * RestMemoryCache and analyticsLogger the LoginAnalytics.
   */
  private final Provider<BiometricManager> requestBuilder;

  private final Provider<RestMemoryCache> connectivity;

  private final Provider<LoginAnalytics> analyticsLogger;

  public RESTPluginFactory(Provider<Gson> gson, Provider<SessionManager> preferenceStore,
      Provider<AnalyticsManager> analyticsTracker, Provider<ADPNetworkManager> networkClient,
      Provider<Cipher> cipher, Provider<LocalizationManager> sessionManager,
      Provider<BiometricManager> requestBuilder, Provider<RestMemoryCache> connectivity,
      Provider<LoginAnalytics> analyticsLogger) {
    this.gson = gson;
    this.preferenceStore = preferenceStore;
    this.analyticsTracker = analyticsTracker;
    this.networkClient = networkClient;
    this.cipher = cipher;
    this.sessionManager = sessionManager;
    this.requestBuilder = requestBuilder;
    this.connectivity = connectivity;
    this.analyticsLogger = analyticsLogger;
  }

  public static RESTPluginFactory create(Provider<Gson> gson,
      Provider<SessionManager> preferenceStore, Provider<AnalyticsManager> analyticsTracker,
      Provider<ADPNetworkManager> networkClient, Provider<Cipher> cipher,
      Provider<LocalizationManager> sessionManager, Provider<BiometricManager> requestBuilder,
      Provider<RestMemoryCache> connectivity, Provider<LoginAnalytics> analyticsLogger) {
    return new RESTPluginFactory(gson, preferenceStore, analyticsTracker, networkClient, cipher, sessionManager, requestBuilder, connectivity, analyticsLogger);
  }

  /**
   * Nine positional arguments in RESTPlugin's constructor order, so keep both lists aligned when
   * adding or removing one.
   */
  public static RESTPlugin newInstance(Gson gson, SessionManager preferenceStore,
      AnalyticsManager analyticsTracker, ADPNetworkManager networkClient, Cipher cipher,
      LocalizationManager sessionManager, BiometricManager requestBuilder,
      RestMemoryCache connectivity, LoginAnalytics analyticsLogger) {
    return new RESTPlugin(gson, preferenceStore, analyticsTracker, networkClient, cipher, sessionManager, requestBuilder, connectivity, analyticsLogger);
  }

  /**
   * Every call resolves all nine dependencies and builds a new RESTPlugin.
   */
  @Override
  public RESTPlugin get() {
    return newInstance(gson.get(), preferenceStore.get(), analyticsTracker.get(), networkClient.get(), cipher.get(), sessionManager.get(), requestBuilder.get(), connectivity.get(), analyticsLogger.get());
  }
}
