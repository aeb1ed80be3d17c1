/*
 * Turns a LocalizationManager into a SelraTorViewModelFactory through the module: get() resolves
 * the manager from its provider and passes it to provideSelraTorViewModelFactory, which
 * null-checks what the module returns.
 */
package app.selrator.module;

import com.galratra.android.selrator.viewmodel.SelraTorViewModelFactory;
import javax.inject.Provider;
import localization.LocalizationManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Produces the SelraTorViewModelFactory that AttestationViewModelFactory consumes. Its only
 * input is the LocalizationManager.
 */
public final class OfflineStateViewModelFactory implements Factory<SelraTorViewModelFactory> {
  private final SelraTorModule component;

  /**
   * Read once per get(), so each SelraTorViewModelFactory produced is built against whatever
   * manager the provider returns at that moment.
   */
  private final Provider<LocalizationManager> localizationManagerProvider;

  public OfflineStateViewModelFactory(SelraTorModule component,
      Provider<LocalizationManager> localizationManagerProvider) {
    this.component = component;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public SelraTorViewModelFactory get() {
    return provideSelraTorViewModelFactory(component, localizationManagerProvider.get());
  }

  public static OfflineStateViewModelFactory create(SelraTorModule component,
      Provider<LocalizationManager> localizationManagerProvider) {
    return new OfflineStateViewModelFactory(component, localizationManagerProvider);
  }

  /**
   * The module method receives exactly that one LocalizationManager.
   */
  public static SelraTorViewModelFactory provideSelraTorViewModelFactory(SelraTorModule instance,
      LocalizationManager localizationManager) {
    // Dagger's check throws NullPointerException when createSelraTorViewModelFactory returns null,
    // so a null never leaves this method.
    return Preconditions.checkNotNullFromProvides(instance.createSelraTorViewModelFactory(localizationManager));
  }
}
