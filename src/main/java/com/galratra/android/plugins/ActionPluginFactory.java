package com.galratra.android.plugins;

import com.galratra.android.selrator.PunchManager;

import app.cache.EncryptedCacheManager;

import app.share.ExportSharer;

import app.session.SessionManager;

import localization.LocalizationManager;

import pi.b_2;

import com.galratra.android.analytics.AnalyticsManager;

import vj.a_2;

/**
 * Builds an ActionPlugin from six dependencies that are resolved only when get() is called.
 */
public final class ActionPluginFactory implements b_2<ActionPlugin> {
  private final a_2<SessionManager> preferenceStore;

  private final a_2<LocalizationManager> sessionManager;

  private final a_2<ExportSharer> configStore;

  private final a_2<EncryptedCacheManager> dataStore;

  private final a_2<AnalyticsManager> analyticsTracker;

  private final a_2<PunchManager> selraTorService;

  /**
   * Fields are named apart from their types: configStore holds the ExportSharer, dataStore the
   * EncryptedCacheManager and selraTorService the PunchManager.
   */
  public ActionPluginFactory(a_2<SessionManager> preferenceStore,
      a_2<LocalizationManager> sessionManager, a_2<ExportSharer> configStore,
      a_2<EncryptedCacheManager> dataStore, a_2<AnalyticsManager> analyticsTracker,
      a_2<PunchManager> selraTorService) {
    this.preferenceStore = preferenceStore;
    this.sessionManager = sessionManager;
    this.configStore = configStore;
    this.dataStore = dataStore;
    this.analyticsTracker = analyticsTracker;
    this.selraTorService = selraTorService;
  }

  public static ActionPluginFactory create(a_2<SessionManager> preferenceStore,
      a_2<LocalizationManager> sessionManager, a_2<ExportSharer> configStore,
      a_2<EncryptedCacheManager> dataStore, a_2<AnalyticsManager> analyticsTracker,
      a_2<PunchManager> selraTorService) {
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
