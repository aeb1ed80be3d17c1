/*
 * Creates AttestationViewModel on demand by passing a SelraTorViewModelFactory to the module's
 * createAttestationViewModel and null-checking the result.
 */
package app.selrator.module;

import com.galratra.android.selrator.viewmodel.AttestationViewModel;
import com.galratra.android.selrator.viewmodel.SelraTorViewModelFactory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Builds AttestationViewModel from the SelraTorViewModelFactory type that
 * OfflineStateViewModelFactory supplies. The viewmodel factory is fetched from its provider on
 * every get().
 */
public final class AttestationViewModelFactory implements Factory<AttestationViewModel> {
  private final SelraTorModule component;

  /**
   * Whether get() sees one shared viewmodel factory or a fresh one each time depends on how this
   * provider was bound.
   */
  private final Provider<SelraTorViewModelFactory> viewModelProvider;

  public AttestationViewModelFactory(SelraTorModule component,
      Provider<SelraTorViewModelFactory> viewModelProvider) {
    this.component = component;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public AttestationViewModel get() {
    return provideAttestationViewModel(component, viewModelProvider.get());
  }

  /**
   * Same result as calling the constructor directly; no provider is resolved here.
   */
  public static AttestationViewModelFactory create(SelraTorModule component,
      Provider<SelraTorViewModelFactory> viewModelProvider) {
    return new AttestationViewModelFactory(component, viewModelProvider);
  }

  public static AttestationViewModel provideAttestationViewModel(SelraTorModule instance,
      SelraTorViewModelFactory factory) {
    // A null from createAttestationViewModel becomes a NullPointerException here, so callers of
    // get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.createAttestationViewModel(factory));
  }
}
