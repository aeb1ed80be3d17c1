/*
 * Static methods that assign four dependencies into an OfflineCodeSelectionFragment's fields, one
 * per method. Each call overwrites its field. This fragment receives the same
 * OfflineTransferViewModel type as the transfer fragment.
 */
package com.galratra.android.selrator.ui.transfercodeselection;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel;
import app.analytics.OfflineTimeAnalytics;

/**
 * Holds no state, so the methods can be called in any order.
 */
public final class OfflineCodeSelectionFragment_MembersInjector {
  public static void injectAnalytics(OfflineCodeSelectionFragment instance,
      AnalyticsManager analytics) {
    instance.analytics = analytics;
  }

  public static void injectOfflineAnalytics(OfflineCodeSelectionFragment instance,
      OfflineTimeAnalytics offlineAnalytics) {
    instance.offlineAnalytics = offlineAnalytics;
  }

  /**
   * The PunchManager is stored in the field punchManager.
   */
  public static void injectPunchManager(OfflineCodeSelectionFragment instance,
      PunchManager punchManager) {
    instance.punchManager = punchManager;
  }

  public static void injectOfflineTransferViewModel(
      OfflineCodeSelectionFragment instance,
      OfflineTransferViewModel offlineTransferViewModel) {
    // Stored in the field named viewModel.
    instance.viewModel = offlineTransferViewModel;
  }
}
