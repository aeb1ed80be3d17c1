package app.selrator.module;

import com.galratra.android.selrator.SelraTorPresenter;
import javax.inject.Provider;
import localization.LocalizationManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import selrator.log.SelraTorLogAdapter;

/**
 * Supplies SelraTorLogAdapter via the module's createPresenterWrapper. It combines an
 * SelraTorPresenter, the type SelraTorManagerFactory produces, with a LocalizationManager.
 */
public final class OfflineSyncManagerFactory implements Factory<SelraTorLogAdapter> {
  private final SelraTorModule component;

  private final Provider<SelraTorPresenter> selraTorProvider;

  private final Provider<LocalizationManager> sessionProvider;

  public OfflineSyncManagerFactory(SelraTorModule component,
      Provider<SelraTorPresenter> selraTorProvider,
      Provider<LocalizationManager> sessionProvider) {
    this.component = component;
    this.selraTorProvider = selraTorProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SelraTorLogAdapter get() {
    return provideOfflineSyncManager(component, selraTorProvider.get(), sessionProvider.get());
  }

  public static OfflineSyncManagerFactory create(SelraTorModule component,
      Provider<SelraTorPresenter> selraTorProvider,
      Provider<LocalizationManager> sessionProvider) {
    return new OfflineSyncManagerFactory(component, selraTorProvider, sessionProvider);
  }

  /**
   * Here selraTorManager is the presenter, not a PunchManager. Both values are passed on in
   * the order they arrive.
   */
  public static SelraTorLogAdapter provideOfflineSyncManager(SelraTorModule instance,
      SelraTorPresenter selraTorManager, LocalizationManager sessionManager) {
    return Preconditions.checkNotNullFromProvides(instance.createPresenterWrapper(selraTorManager, sessionManager));
  }
}
