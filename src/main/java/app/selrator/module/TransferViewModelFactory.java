/*
 * Makes a PunchStatusViewModelFactory from a PunchManager: get() resolves the manager, the
 * module's createPunchStatusViewModelFactory builds the factory, and Dagger's null check turns a
 * null result into a NullPointerException.
 */
package app.selrator.module;

import com.galratra.android.selrator.PunchManager;
import com.galratra.android.selrator.viewmodel.PunchStatusViewModelFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class TransferViewModelFactory implements Factory<PunchStatusViewModelFactory> {
  private final SelraTorModule component;

  /**
   * Fetched anew per get(); whether the PunchManager is shared with other factories depends on
   * this provider's binding.
   */
  private final Provider<PunchManager> punchManagerProvider;

  public TransferViewModelFactory(SelraTorModule component,
      Provider<PunchManager> punchManagerProvider) {
    this.component = component;
    this.punchManagerProvider = punchManagerProvider;
  }

  @Override
  public PunchStatusViewModelFactory get() {
    return providePunchStatusViewModelFactory(component, punchManagerProvider.get());
  }

  public static TransferViewModelFactory create(SelraTorModule component,
      Provider<PunchManager> punchManagerProvider) {
    return new TransferViewModelFactory(component, punchManagerProvider);
  }

  public static PunchStatusViewModelFactory providePunchStatusViewModelFactory(SelraTorModule instance,
      PunchManager punchManager) {
    // No caching here; each call returns whatever the module creates.
    return Preconditions.checkNotNullFromProvides(instance.createPunchStatusViewModelFactory(punchManager));
  }
}
