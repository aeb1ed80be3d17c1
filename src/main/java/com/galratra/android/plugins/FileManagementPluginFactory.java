/*
 * Supplies FileManagementPlugin objects. Five Providers are stored at construction. get() resolves
 * them in field order and passes the values to newInstance, which forwards them positionally to
 * the plugin constructor.
 */
package com.galratra.android.plugins;

import com.galratra.android.networking.ADPNetworkManager;
import com.google.gson.Gson;

import app.session.SessionManager;

import com.galratra.android.analytics.AnalyticsManager;

import localization.LocalizationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileManagementPluginFactory implements Factory<FileManagementPlugin> {
  private final Provider<ADPNetworkManager> networkClient;

  /**
   * Named preferenceStore but supplies a SessionManager.
   */
  private final Provider<SessionManager> preferenceStore;

  private final Provider<AnalyticsManager> analyticsTracker;

  /**
   * Despite its name, this field supplies a LocalizationManager, not a SessionManager; keep that
   * in mind when matching it against other factories.
   */
  private final Provider<LocalizationManager> sessionManager;

  private final Provider<Gson> gson;

  public FileManagementPluginFactory(Provider<ADPNetworkManager> networkClient,
      Provider<SessionManager> preferenceStore, Provider<AnalyticsManager> analyticsTracker,
      Provider<LocalizationManager> sessionManager, Provider<Gson> gson) {
    this.networkClient = networkClient;
    this.preferenceStore = preferenceStore;
    this.analyticsTracker = analyticsTracker;
    this.sessionManager = sessionManager;
    this.gson = gson;
  }

  public static FileManagementPluginFactory create(Provider<ADPNetworkManager> networkClient,
      Provider<SessionManager> preferenceStore, Provider<AnalyticsManager> analyticsTracker,
      Provider<LocalizationManager> sessionManager, Provider<Gson> gson) {
    return new FileManagementPluginFactory(networkClient, preferenceStore, analyticsTracker, sessionManager, gson);
  }

  public static FileManagementPlugin newInstance(ADPNetworkManager networkClient,
      SessionManager preferenceStore, AnalyticsManager analyticsTracker,
      LocalizationManager sessionManager, Gson gson) {
    return new FileManagementPlugin(networkClient, preferenceStore, analyticsTracker, sessionManager, gson);
  }

  @Override
  public FileManagementPlugin get() {
    // The order here is network client, SessionManager, analytics, LocalizationManager, Gson;
    // swapping two arguments of different types would not compile, so order errors show up at
    // build time.
    return newInstance(networkClient.get(), preferenceStore.get(), analyticsTracker.get(), sessionManager.get(), gson.get());
  }
}
