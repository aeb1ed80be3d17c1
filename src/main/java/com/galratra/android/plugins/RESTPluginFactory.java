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

import pi.b_2;

import vj.a_2;

/**
 * Builds a RESTPlugin from nine dependencies, including a javax.crypto.Cipher, all of them
 * resolved only in get().
 */
public final class RESTPluginFactory implements b_2<RESTPlugin> {
  private final a_2<Gson> gson;

  private final a_2<SessionManager> preferenceStore;

  private final a_2<AnalyticsManager> analyticsTracker;

  private final a_2<ADPNetworkManager> networkClient;

  /**
   * A Cipher keeps state between init and doFinal, so whether plugins share one depends on what
   * cipher.get() returns.
   */
  private final a_2<Cipher> cipher;

  private final a_2<LocalizationManager> sessionManager;

  /**
   * Named requestBuilder but holds the BiometricManager. Likewise, connectivity holds the
   * RestMemoryCache and analyticsLogger the LoginAnalytics.
   */
  private final a_2<BiometricManager> requestBuilder;

  private final a_2<RestMemoryCache> connectivity;

  private final a_2<LoginAnalytics> analyticsLogger;

  public RESTPluginFactory(a_2<Gson> gson, a_2<SessionManager> preferenceStore,
      a_2<AnalyticsManager> analyticsTracker, a_2<ADPNetworkManager> networkClient,
      a_2<Cipher> cipher, a_2<LocalizationManager> sessionManager,
      a_2<BiometricManager> requestBuilder, a_2<RestMemoryCache> connectivity,
      a_2<LoginAnalytics> analyticsLogger) {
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

  public static RESTPluginFactory create(a_2<Gson> gson,
      a_2<SessionManager> preferenceStore, a_2<AnalyticsManager> analyticsTracker,
      a_2<ADPNetworkManager> networkClient, a_2<Cipher> cipher,
      a_2<LocalizationManager> sessionManager, a_2<BiometricManager> requestBuilder,
      a_2<RestMemoryCache> connectivity, a_2<LoginAnalytics> analyticsLogger) {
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
