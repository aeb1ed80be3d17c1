/*
 * Supplies ActionPlugin objects to dependency injection. The constructor or create stores six
 * Providers without resolving them. Each get() call then resolves every provider and passes the
 * results to the static newInstance, which calls the ActionPlugin constructor. newInstance can
 * also be called directly with objects that are already built, skipping the providers.
 */
package com.galratra.android.plugins;

import com.galratra.android.selrator.PunchManager;

import app.cache.EncryptedCacheManager;

import app.share.ExportSharer;

import app.session.SessionManager;

import localization.LocalizationManager;

import dagger.internal.Factory;

import com.galratra.android.analytics.AnalyticsManager;

import javax.inject.Provider;

public final class ActionPluginFactory implements Factory<ActionPlugin> {
  /**
   * Each field holds an unresolved Provider, so no dependency is fetched until get() runs.
   */
  private final Provider<SessionManager> sessionManager;

  private final Provider<LocalizationManager> localizationManager;

  private final Provider<ExportSharer> exportSharer;

  private final Provider<EncryptedCacheManager> encryptedCacheManager;

  private final Provider<AnalyticsManager> analyticsTracker;

  private final Provider<PunchManager> punchManager;

  public ActionPluginFactory(Provider<SessionManager> sessionManager,
      Provider<LocalizationManager> localizationManager, Provider<ExportSharer> exportSharer,
      Provider<EncryptedCacheManager> encryptedCacheManager, Provider<AnalyticsManager> analyticsTracker,
      Provider<PunchManager> punchManager) {
    this.sessionManager = sessionManager;
    this.localizationManager = localizationManager;
    this.exportSharer = exportSharer;
    this.encryptedCacheManager = encryptedCacheManager;
    this.analyticsTracker = analyticsTracker;
    this.punchManager = punchManager;
  }

  public static ActionPluginFactory create(Provider<SessionManager> sessionManager,
      Provider<LocalizationManager> localizationManager, Provider<ExportSharer> exportSharer,
      Provider<EncryptedCacheManager> encryptedCacheManager, Provider<AnalyticsManager> analyticsTracker,
      Provider<PunchManager> punchManager) {
    // Only forwards to the constructor and adds no checks, so a null provider is accepted here and
    // fails only when get() calls it.
    return new ActionPluginFactory(sessionManager, localizationManager, exportSharer, encryptedCacheManager, analyticsTracker, punchManager);
  }

  public static ActionPlugin newInstance(SessionManager sessionManager,
      LocalizationManager localizationManager, ExportSharer exportSharer,
      EncryptedCacheManager encryptedCacheManager, AnalyticsManager analyticsTracker,
      PunchManager punchManager) {
    // Arguments are positional, so they must keep the order of the ActionPlugin constructor; get()
    // goes through here, so both paths build the plugin the same way.
    return new ActionPlugin(sessionManager, localizationManager, exportSharer, encryptedCacheManager, analyticsTracker, punchManager);
  }

  @Override
  public ActionPlugin get() {
    // Every call resolves all six providers again and returns a new ActionPlugin, taking values
    // left to right from sessionManager through punchManager; whether plugins share dependency
    // objects depends on each provider.
    return newInstance(sessionManager.get(), localizationManager.get(), exportSharer.get(), encryptedCacheManager.get(), analyticsTracker.get(), punchManager.get());
  }
}
