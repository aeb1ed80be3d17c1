/*
 * Writes the two fields the transfer QR scanner fragment receives by injection: its view model and
 * its analytics manager. Each method sets one field by direct assignment, so they can be called in
 * any order.
 */
package app.selrator.qrcode;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.selrator.ui.qrcode.OfflineTransferQRScannerFragment;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel;

/**
 * Writes the transfer QR scanner's injected fields (SelraTorComponent).
 */
public final class OfflineTransferQRScannerFragment_MembersInjector {
  public static void injectViewModel(OfflineTransferQRScannerFragment instance,
      OfflineTransferViewModel viewModel) {
    instance.mViewModel = viewModel;
  }

  public static void injectAnalytics(OfflineTransferQRScannerFragment instance,
      AnalyticsManager analyticsManager) {
    instance.mAnalyticsManager = analyticsManager;
  }
}
