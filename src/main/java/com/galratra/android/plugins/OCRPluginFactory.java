/*
 * Builds OCRPlugin objects for dependency injection. Six Providers are stored at construction.
 * Each get() call resolves them all and hands the values to newInstance, which forwards them to
 * the OCRPlugin constructor in the order of the parameter list.
 */
package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;
import com.google.gson.Gson;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

import app.session.SessionManager;

import localization.LocalizationManager;

import javax.inject.Provider;

public final class OCRPluginFactory implements Factory<OCRPlugin> {
  private final Provider<AnalyticsManager> analyticsTracker;

  private final Provider<ADPNetworkManager> networkClient;

  private final Provider<SessionManager> sessionManager;

  private final Provider<LocalizationManager> localizationManager;

  private final Provider<Gson> gson;

  /**
   * Named ioDispatcher but supplies a CoroutineScope, not a dispatcher; the plugin gets whatever
   * scope this provider yields.
   */
  private final Provider<CoroutineScope> ioDispatcher;

  public OCRPluginFactory(Provider<AnalyticsManager> analyticsTracker,
      Provider<ADPNetworkManager> networkClient, Provider<SessionManager> sessionManager,
      Provider<LocalizationManager> localizationManager, Provider<Gson> gson,
      Provider<CoroutineScope> ioDispatcher) {
    this.analyticsTracker = analyticsTracker;
    this.networkClient = networkClient;
    this.sessionManager = sessionManager;
    this.localizationManager = localizationManager;
    this.gson = gson;
    this.ioDispatcher = ioDispatcher;
  }

  public static OCRPluginFactory create(Provider<AnalyticsManager> analyticsTracker,
      Provider<ADPNetworkManager> networkClient, Provider<SessionManager> sessionManager,
      Provider<LocalizationManager> localizationManager, Provider<Gson> gson,
      Provider<CoroutineScope> ioDispatcher) {
    return new OCRPluginFactory(analyticsTracker, networkClient, sessionManager, localizationManager, gson, ioDispatcher);
  }

  /**
   * Arguments go to OCRPlugin's constructor in this order.
   */
  public static OCRPlugin newInstance(AnalyticsManager analyticsTracker,
      ADPNetworkManager networkClient, SessionManager sessionManager,
      LocalizationManager localizationManager, Gson gson, CoroutineScope ioDispatcher) {
    return new OCRPlugin(analyticsTracker, networkClient, sessionManager, localizationManager, gson, ioDispatcher);
  }

  @Override
  public OCRPlugin get() {
    // Every provider is resolved again on each call, including the CoroutineScope, so each new
    // plugin gets whatever scope the provider returns at that moment.
    return newInstance(analyticsTracker.get(), networkClient.get(), sessionManager.get(), localizationManager.get(), gson.get(), ioDispatcher.get());
  }
}
