/*
 * Yields an OfflineTransferViewModel on each get() by resolving an OfflineTransferViewModelFactory
 * and passing it to the module, whose result must not be null.
 */
package app.selrator.module;

import com.galratra.android.selrator.viewmodel.OfflineTransferViewModelFactory;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies OfflineTransferViewModel, built by the module's createOfflineTransferViewModel from the
 * OfflineTransferViewModelFactory type that PunchViewModelFactory produces.
 */
public final class QrScanViewModelFactory implements Factory<OfflineTransferViewModel> {
  private final SelraTorModule component;

  /**
   * Not resolved in the constructor, so building this factory does nothing beyond storing
   * references; the viewmodel factory is obtained only when get() runs.
   */
  private final Provider<OfflineTransferViewModelFactory> viewModelProvider;

  public QrScanViewModelFactory(SelraTorModule component,
      Provider<OfflineTransferViewModelFactory> viewModelProvider) {
    this.component = component;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public OfflineTransferViewModel get() {
    return provideOfflineTransferViewModel(component, viewModelProvider.get());
  }

  public static QrScanViewModelFactory create(SelraTorModule component,
      Provider<OfflineTransferViewModelFactory> viewModelProvider) {
    return new QrScanViewModelFactory(component, viewModelProvider);
  }

  public static OfflineTransferViewModel provideOfflineTransferViewModel(SelraTorModule instance,
      OfflineTransferViewModelFactory factory) {
    // NullPointerException is thrown here if createOfflineTransferViewModel returns null, rather
    // than a null viewmodel being injected.
    return Preconditions.checkNotNullFromProvides(instance.createOfflineTransferViewModel(factory));
  }
}
