package com.galratra.android.plugins;

import com.galratra.android.networking.ADPNetworkManager;
import com.google.gson.Gson;

import app.session.SessionManager;

import com.galratra.android.analytics.AnalyticsManager;

import localization.LocalizationManager;

import pi.b_2;

import vj.a_2;

/**
 * Builds a FileManagementPlugin from network, session, analytics, localization and Gson
 * dependencies.
 */
public final class FileManagementPluginFactory implements b_2<FileManagementPlugin> {
  private final a_2<ADPNetworkManager> networkClient;

  private final a_2<SessionManager> preferenceStore;

  private final a_2<AnalyticsManager> analyticsTracker;

  private final a_2<LocalizationManager> sessionManager;

  private final a_2<Gson> gson;

  /**
   * The field named sessionManager holds the LocalizationManager, and preferenceStore holds the
   * SessionManager.
   */
  public FileManagementPluginFactory(a_2<ADPNetworkManager> networkClient,
      a_2<SessionManager> preferenceStore, a_2<AnalyticsManager> analyticsTracker,
      a_2<LocalizationManager> sessionManager, a_2<Gson> gson) {
    this.networkClient = networkClient;
    this.preferenceStore = preferenceStore;
    this.analyticsTracker = analyticsTracker;
    this.sessionManager = sessionManager;
    this.gson = gson;
  }

  public static FileManagementPluginFactory create(a_2<ADPNetworkManager> networkClient,
      a_2<SessionManager> preferenceStore, a_2<AnalyticsManager> analyticsTracker,
      a_2<LocalizationManager> sessionManager, a_2<Gson> gson) {
    return new FileManagementPluginFactory(networkClient, preferenceStore, analyticsTracker, sessionManager, gson);
  }

  /**
   * Parameter order matches FileManagementPlugin's constructor. It differs from OCRPluginFactory's
   * order, which puts analytics first.
   */
  public static FileManagementPlugin newInstance(ADPNetworkManager networkClient,
      SessionManager preferenceStore, AnalyticsManager analyticsTracker,
      LocalizationManager sessionManager, Gson gson) {
    return new FileManagementPlugin(networkClient, preferenceStore, analyticsTracker, sessionManager, gson);
  }

  /**
   * Resolves all five dependencies and builds a new plugin on every call.
   */
  @Override
  public FileManagementPlugin get() {
    return newInstance(networkClient.get(), preferenceStore.get(), analyticsTracker.get(), sessionManager.get(), gson.get());
  }
}
