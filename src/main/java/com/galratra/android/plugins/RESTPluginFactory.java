/*
 * Supplies RESTPlugin objects, which have the widest set of dependencies here: Gson, session,
 * analytics, network client, Cipher, localization, biometrics, an in-memory cache and login
 * analytics. The constructor or create stores nine Providers. get() resolves them in field order
 * and passes them to newInstance, which forwards them positionally to the RESTPlugin constructor.
 */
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

public final class RESTPluginFactory implements Factory<RESTPlugin> {
  private final Provider<Gson> gson;

  private final Provider<SessionManager> sessionManager;

  private final Provider<AnalyticsManager> analyticsTracker;

  private final Provider<ADPNetworkManager> networkClient;

  /**
   * The Cipher is handed over as the provider returns it; this factory calls no init on it, so any
   * setup is left to the provider or the plugin.
   */
  private final Provider<Cipher> cipher;

  private final Provider<LocalizationManager> localizationManager;

  private final Provider<BiometricManager> biometricManager;

  /**
   * Supplies the RestMemoryCache the plugin receives. Whether separate plugins share one cache
   * depends on this provider, because get() calls it once per plugin.
   */
  private final Provider<RestMemoryCache> restMemoryCache;

  /**
   * LoginAnalytics is kept as a provider separate from the general AnalyticsManager, and the
   * plugin receives both.
   */
  private final Provider<LoginAnalytics> loginAnalytics;

  public RESTPluginFactory(Provider<Gson> gson, Provider<SessionManager> sessionManager,
      Provider<AnalyticsManager> analyticsTracker, Provider<ADPNetworkManager> networkClient,
      Provider<Cipher> cipher, Provider<LocalizationManager> localizationManager,
      Provider<BiometricManager> biometricManager, Provider<RestMemoryCache> restMemoryCache,
      Provider<LoginAnalytics> loginAnalytics) {
    this.gson = gson;
    this.sessionManager = sessionManager;
    this.analyticsTracker = analyticsTracker;
    this.networkClient = networkClient;
    this.cipher = cipher;
    this.localizationManager = localizationManager;
    this.biometricManager = biometricManager;
    this.restMemoryCache = restMemoryCache;
    this.loginAnalytics = loginAnalytics;
  }

  public static RESTPluginFactory create(Provider<Gson> gson,
      Provider<SessionManager> sessionManager, Provider<AnalyticsManager> analyticsTracker,
      Provider<ADPNetworkManager> networkClient, Provider<Cipher> cipher,
      Provider<LocalizationManager> localizationManager, Provider<BiometricManager> biometricManager,
      Provider<RestMemoryCache> restMemoryCache, Provider<LoginAnalytics> loginAnalytics) {
    // Parameter order matches the constructor and newInstance, so adding a dependency means
    // changing all three lists together.
    return new RESTPluginFactory(gson, sessionManager, analyticsTracker, networkClient, cipher, localizationManager, biometricManager, restMemoryCache, loginAnalytics);
  }

  public static RESTPlugin newInstance(Gson gson, SessionManager sessionManager,
      AnalyticsManager analyticsTracker, ADPNetworkManager networkClient, Cipher cipher,
      LocalizationManager localizationManager, BiometricManager biometricManager,
      RestMemoryCache restMemoryCache, LoginAnalytics loginAnalytics) {
    // Several parameters have distinct types, so a wrong order is caught at compile time; the
    // exception would be two parameters of the same type.
    return new RESTPlugin(gson, sessionManager, analyticsTracker, networkClient, cipher, localizationManager, biometricManager, restMemoryCache, loginAnalytics);
  }

  @Override
  public RESTPlugin get() {
    // Calls all nine providers in sequence; an exception from any one of them, such as from the
    // Cipher provider, stops construction and no plugin is returned.
    return newInstance(gson.get(), sessionManager.get(), analyticsTracker.get(), networkClient.get(), cipher.get(), localizationManager.get(), biometricManager.get(), restMemoryCache.get(), loginAnalytics.get());
  }
}
