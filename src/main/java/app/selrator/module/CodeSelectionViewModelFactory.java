/*
 * Builds a SelraTorClockViewModel each time get() runs: the PunchStatusViewModelFactory is
 * resolved from its provider and handed to the module, and the module's result is null-checked
 * before it is returned.
 */
package app.selrator.module;

import com.galratra.android.selrator.viewmodel.SelraTorClockViewModel;
import com.galratra.android.selrator.viewmodel.PunchStatusViewModelFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies SelraTorClockViewModel from the module's createPunchStatusViewModel, using the
 * PunchStatusViewModelFactory type that TransferViewModelFactory produces.
 */
public final class CodeSelectionViewModelFactory implements Factory<SelraTorClockViewModel> {
  private final SelraTorModule component;

  /**
   * Queried on every get(), and each get() calls the module again, so any reuse of viewmodels
   * would have to come from the module or from this provider.
   */
  private final Provider<PunchStatusViewModelFactory> viewModelProvider;

  public CodeSelectionViewModelFactory(SelraTorModule component,
      Provider<PunchStatusViewModelFactory> viewModelProvider) {
    this.component = component;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public SelraTorClockViewModel get() {
    return providePunchStatusViewModel(component, viewModelProvider.get());
  }

  public static CodeSelectionViewModelFactory create(SelraTorModule component,
      Provider<PunchStatusViewModelFactory> viewModelProvider) {
    return new CodeSelectionViewModelFactory(component, viewModelProvider);
  }

  /**
   * Static so the viewmodel can be built from an already resolved factory without a Provider; a
   * null from createPunchStatusViewModel throws NullPointerException.
   */
  public static SelraTorClockViewModel providePunchStatusViewModel(
      SelraTorModule instance, PunchStatusViewModelFactory factory) {
    return Preconditions.checkNotNullFromProvides(instance.createPunchStatusViewModel(factory));
  }
}
