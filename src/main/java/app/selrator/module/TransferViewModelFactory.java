package app.selrator.module;

import com.galratra.android.selrator.PunchManager;
import com.galratra.android.selrator.viewmodel.PunchStatusViewModelFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Produces PunchStatusViewModelFactory, the input CodeSelectionViewModelFactory needs. Its only
 * dependency is the PunchManager.
 */
public final class TransferViewModelFactory implements Factory<PunchStatusViewModelFactory> {
  private final SelraTorModule component;

  private final Provider<PunchManager> selraTorProvider;

  public TransferViewModelFactory(SelraTorModule component,
      Provider<PunchManager> selraTorProvider) {
    this.component = component;
    this.selraTorProvider = selraTorProvider;
  }

  @Override
  public PunchStatusViewModelFactory get() {
    return provideTransferViewModel(component, selraTorProvider.get());
  }

  public static TransferViewModelFactory create(SelraTorModule component,
      Provider<PunchManager> selraTorProvider) {
    return new TransferViewModelFactory(component, selraTorProvider);
  }

  /**
   * The PunchManager is handed to createPunchStatusViewModelFactory unchanged. This factory keeps
   * no state of its own between calls.
   */
  public static PunchStatusViewModelFactory provideTransferViewModel(SelraTorModule instance,
      PunchManager selraTorManager) {
    return Preconditions.checkNotNullFromProvides(instance.createPunchStatusViewModelFactory(selraTorManager));
  }
}
