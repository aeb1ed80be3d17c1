package com.galratra.android.plugins;

import com.galratra.android.selrator.PunchManager;

import app.cache.EncryptedCacheManager;

import app.share.ExportSharer;

import app.session.SessionManager;

import localization.LocalizationManager;

import dagger.internal.Factory;

import com.galratra.android.analytics.AnalyticsManager;

import javax.inject.Provider;

/**
 * Builds an ActionPlugin from six dependencies that are resolved only when get() is called.
 */
public final class ActionPluginFactory implements Factory<ActionPlugin> {
  private final Provider<SessionManager> preferenceStore;

  private final Provider<LocalizationManager> sessionManager;

  private final Provider<ExportSharer> configStore;

  private final Provider<EncryptedCacheManager> dataStore;

  private final Provider<AnalyticsManager> analyticsTracker;

  private final Provider<PunchManager> selraTorService;

  /**
   * Fields are named apart from their types: configStore holds the ExportSharer, dataStore the
   * EncryptedCacheManager and selraTorService the PunchManager.
   */
  public ActionPluginFactory(Provider<SessionManager> preferenceStore,
      Provider<LocalizationManager> sessionManager, Provider<ExportSharer> configStore,
      Provider<EncryptedCacheManager> dataStore, Provider<AnalyticsManager> analyticsTracker,
      Provider<PunchManager> selraTorService) {
    this.preferenceStore = preferenceStore;
    this.sessionManager = sessionManager;
    this.configStore = configStore;
    this.dataStore = dataStore;
    this.analyticsTracker = analyticsTracker;
    this.selraTorService = selraTorService;
  }

  public static ActionPluginFactory create(Provider<SessionManager> preferenceStore,
      Provider<LocalizationManager> sessionManager, Provider<ExportSharer> configStore,
      Provider<EncryptedCacheManager> dataStore, Provider<AnalyticsManager> analyticsTracker,
      Provider<PunchManager> selraTorService) {
    return new ActionPluginFactory(preferenceStore, sessionManager, configStore, dataStore, analyticsTracker, selraTorService);
  }

  /**
   * Parameters pass straight through in ActionPlugin's constructor order, so reordering them here
   * means reordering them there too.
   */
  public static ActionPlugin newInstance(SessionManager preferenceStore,
      LocalizationManager sessionManager, ExportSharer configStore,
      EncryptedCacheManager dataStore, AnalyticsManager analyticsTracker,
      PunchManager selraTorService) {
    return new ActionPlugin(preferenceStore, sessionManager, configStore, dataStore, analyticsTracker, selraTorService);
  }

  /**
   * Each call looks up every dependency again and returns a new ActionPlugin.
   */
  @Override
  public ActionPlugin get() {
    return newInstance(preferenceStore.get(), sessionManager.get(), configStore.get(), dataStore.get(), analyticsTracker.get(), selraTorService.get());
  }
}
