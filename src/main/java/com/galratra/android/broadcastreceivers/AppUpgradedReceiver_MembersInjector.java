/*
 * Sets the dependencies of an AppUpgradedReceiver by assigning each argument straight into one
 * field of the given instance, with one static method per field. The methods share no state and
 * can run in any order; each simply overwrites its field.
 */
package com.galratra.android.broadcastreceivers;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.maffmanager.MaffManager;

import app.security.prefs.SplitSharedPreferences;

public final class AppUpgradedReceiver_MembersInjector implements dagger.MembersInjector<AppUpgradedReceiver> {
  public static void injectSessionManager(AppUpgradedReceiver instance,
      MaffManager sessionManager) {
    instance.maffManager = sessionManager;
  }

  public static void injectAnalytics(AppUpgradedReceiver instance,
      AnalyticsManager analytics) {
    instance.mAnalyticsManager = analytics;
  }

  public static void injectRepository(AppUpgradedReceiver instance,
      SplitSharedPreferences repository) {
    instance.mSharedPreferenceManager = repository;
  }
}
