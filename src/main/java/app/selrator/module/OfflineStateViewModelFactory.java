package app.selrator.module;

import com.galratra.android.selrator.viewmodel.SelraTorViewModelFactory;
import javax.inject.Provider;
import localization.LocalizationManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Produces the SelraTorViewModelFactory that AttestationViewModelFactory consumes. Its only
 * input is the LocalizationManager, held in a field named sessionProvider.
 */
public final class OfflineStateViewModelFactory implements Factory<SelraTorViewModelFactory> {
  private final SelraTorModule component;

  private final Provider<LocalizationManager> sessionProvider;

  public OfflineStateViewModelFactory(SelraTorModule component,
      Provider<LocalizationManager> sessionProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SelraTorViewModelFactory get() {
    return provideOfflineStateViewModel(component, sessionProvider.get());
  }

  public static OfflineStateViewModelFactory create(SelraTorModule component,
      Provider<LocalizationManager> sessionProvider) {
    return new OfflineStateViewModelFactory(component, sessionProvider);
  }

  /**
   * The parameter named sessionManager is the LocalizationManager. The module method receives
   * exactly that one instance.
   */
  public static SelraTorViewModelFactory provideOfflineStateViewModel(SelraTorModule instance,
      LocalizationManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(instance.createSelraTorViewModelFactory(sessionManager));
  }
}
