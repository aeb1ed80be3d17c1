package com.galratra.android.selrator.ui.transfer;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.selrator.viewmodel.SelraTorClockViewModel;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel;
import com.google.gson.Gson;
import app.session.SessionManager;
import localization.LocalizationManager;

/**
 * Each method writes one package-visible field of the fragment directly. Those fields must stay
 * visible and keep these names, or these assignments stop compiling.
 */
public final class OfflineTransferFragment_MembersInjector {
  public static void injectSelraTorViewModel(OfflineTransferFragment instance,
      SelraTorClockViewModel selraTorViewModel) {
    instance.clockViewModel = selraTorViewModel;
  }

  public static void injectGson(OfflineTransferFragment instance,
      Gson gson) {
    instance.gson = gson;
  }

  public static void injectAnalytics(OfflineTransferFragment instance,
      AnalyticsManager analyticsManager) {
    instance.mAnalyticsManager = analyticsManager;
  }

  /**
   * Writes mLocalizationManager; the method name does not match the field.
   */
  public static void injectPreferences(OfflineTransferFragment instance,
      LocalizationManager localizationManager) {
    instance.mLocalizationManager = localizationManager;
  }

  /**
   * Writes sessionStore; the method name does not match the field.
   */
  public static void injectNavigationHelper(OfflineTransferFragment instance,
      SessionManager sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectSelraTorNavigator(OfflineTransferFragment instance,
      PunchManager selraTorNavigator) {
    instance.punchManager = selraTorNavigator;
  }

  public static void injectOfflineTransferViewModel(
      OfflineTransferFragment instance,
      OfflineTransferViewModel offlineTransferViewModel) {
    instance.viewModel = offlineTransferViewModel;
  }
}
