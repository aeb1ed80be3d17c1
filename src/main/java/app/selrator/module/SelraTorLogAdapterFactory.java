/*
 * Dagger factory for SelraTorLogAdapter. get() takes a presenter and a LocalizationManager from
 * their providers and hands both to the module's createSelraTorLogAdapter. If the module returns
 * null, the call fails at once with a NullPointerException, so null is never injected.
 */
package app.selrator.module;

import com.galratra.android.selrator.SelraTorPresenter;
import javax.inject.Provider;
import localization.LocalizationManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import selrator.log.SelraTorLogAdapter;

/**
 * Supplies SelraTorLogAdapter via the module's createSelraTorLogAdapter. It combines an
 * SelraTorPresenter, the type SelraTorPresenterFactory produces, with a LocalizationManager.
 */
public final class SelraTorLogAdapterFactory implements Factory<SelraTorLogAdapter> {
  /**
   * The module that builds the adapter; every get() goes through this one instance.
   */
  private final SelraTorModule component;

  private final Provider<SelraTorPresenter> selraTorPresenterProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  public SelraTorLogAdapterFactory(SelraTorModule component,
      Provider<SelraTorPresenter> selraTorPresenterProvider,
      Provider<LocalizationManager> localizationManagerProvider) {
    this.component = component;
    this.selraTorPresenterProvider = selraTorPresenterProvider;
    this.localizationManagerProvider = localizationManagerProvider;
  }

  @Override
  public SelraTorLogAdapter get() {
    // Both providers are resolved again on each call, so whether each adapter gets a fresh
    // presenter depends on how that provider is scoped.
    return provideSelraTorLogAdapter(component, selraTorPresenterProvider.get(), localizationManagerProvider.get());
  }

  public static SelraTorLogAdapterFactory create(SelraTorModule component,
      Provider<SelraTorPresenter> selraTorPresenterProvider,
      Provider<LocalizationManager> localizationManagerProvider) {
    return new SelraTorLogAdapterFactory(component, selraTorPresenterProvider, localizationManagerProvider);
  }

  /**
   * Both values are passed on in the order they arrive.
   */
  public static SelraTorLogAdapter provideSelraTorLogAdapter(SelraTorModule instance,
      SelraTorPresenter selraTorPresenter, LocalizationManager localizationManager) {
    // checkNotNullFromProvides throws if createSelraTorLogAdapter returns null, so get() never
    // hands out null.
    return Preconditions.checkNotNullFromProvides(instance.createSelraTorLogAdapter(selraTorPresenter, localizationManager));
  }
}
