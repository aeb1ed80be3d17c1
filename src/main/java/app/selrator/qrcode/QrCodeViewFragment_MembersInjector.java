/*
 * Sets the three injected fields of the QR view fragment: its view model, analytics manager and
 * LocalizationManager. Each method writes one field directly and independently of the others, so
 * the order of calls does not matter.
 */
package app.selrator.qrcode;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.selrator.ui.qrcode.QrCodeViewFragment;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel;
import localization.LocalizationManager;

/**
 * Writes the transfer QR view's injected fields (SelraTorComponent).
 */
public final class QrCodeViewFragment_MembersInjector {
  public static void injectViewModel(QrCodeViewFragment instance,
      OfflineTransferViewModel viewModel) {
    instance.mViewModel = viewModel;
  }

  public static void injectAnalytics(QrCodeViewFragment instance,
      AnalyticsManager analyticsManager) {
    instance.mAnalyticsManager = analyticsManager;
  }

  public static void injectLocalizationManager(QrCodeViewFragment instance,
      LocalizationManager localizationManager) {
    instance.mLocalizationManager = localizationManager;
  }
}
