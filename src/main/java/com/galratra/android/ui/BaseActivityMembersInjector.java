/*
 * Static setters for the six lateinit service fields that BaseActivity declares. Each setter
 * writes one field and does nothing else. Reading a lateinit field before its setter has run
 * throws UninitializedPropertyAccessException, so all six setters must run before any screen code
 * uses the services.
 */
package com.galratra.android.ui;

import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;
import com.galratra.android.FeatureManager;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;
import localization.LocalizationManager;

/**
 * Sets BaseActivity's fields for the screen components (auth, media player), as Dagger's
 * members injector does for a base class.
 */
public final class BaseActivityMembersInjector {
  /**
   * Has no instances; the class only groups its static setters.
   */
  private BaseActivityMembersInjector() {
  }

  public static void setLocalizedStrings(BaseActivity instance, LocalizationManager localizedStrings) {
    instance.localizedStrings = localizedStrings;
  }

  public static void setAuthService(BaseActivity instance, SessionManager authService) {
    instance.authService = authService;
  }

  public static void setAnalyticsTracker(BaseActivity instance, AnalyticsManager analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setNetworkClient(BaseActivity instance, ADPNetworkManager networkClient) {
    instance.networkClient = networkClient;
  }

  public static void setUserPreferences(BaseActivity instance, SplitSharedPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }

  /**
   * Named setAppSettings, yet it fills the featureManager field, so callers must use this name.
   */
  public static void setAppSettings(BaseActivity instance, FeatureManager featureManager) {
    instance.featureManager = featureManager;
  }
}
