/*
 * Places dependencies into an OfflineTransferFragment by assigning its fields directly, with one
 * static method per dependency. The fields must be visible from this package for the assignments
 * to compile. Each call overwrites its field, so calling a method again replaces the earlier
 * object. Nothing here checks for null.
 */
package com.galratra.android.selrator.ui.transfer;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.selrator.viewmodel.SelraTorClockViewModel;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel;
import com.google.gson.Gson;
import app.session.SessionManager;
import localization.LocalizationManager;

/**
 * Holds no state, so its methods can be called in any order.
 */
public final class OfflineTransferFragment_MembersInjector {
  public static void injectClockViewModel(OfflineTransferFragment instance,
      SelraTorClockViewModel clockViewModel) {
    instance.clockViewModel = clockViewModel;
  }

  public static void injectGson(OfflineTransferFragment instance,
      Gson gson) {
    instance.gson = gson;
  }

  public static void injectAnalytics(OfflineTransferFragment instance,
      AnalyticsManager analyticsManager) {
    instance.mAnalyticsManager = analyticsManager;
  }

  public static void injectLocalizationManager(OfflineTransferFragment instance,
      LocalizationManager localizationManager) {
    instance.mLocalizationManager = localizationManager;
  }

  public static void injectSessionStore(OfflineTransferFragment instance,
      SessionManager sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectPunchManager(OfflineTransferFragment instance,
      PunchManager punchManager) {
    instance.punchManager = punchManager;
  }

  public static void injectOfflineTransferViewModel(
      OfflineTransferFragment instance,
      OfflineTransferViewModel offlineTransferViewModel) {
    // The field is named viewModel rather than after the method, so a search for
    // offlineTransferViewModel will not find it.
    instance.viewModel = offlineTransferViewModel;
  }
}
