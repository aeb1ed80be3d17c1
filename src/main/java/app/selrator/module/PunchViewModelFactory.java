package app.selrator.module;

import android.content.SharedPreferences;

import app.analytics.OfflineTimeAnalytics;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModelFactory;
import com.google.gson.Gson;
import javax.inject.Provider;
import localization.LocalizationManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.session.SessionManager;

/**
 * Produces OfflineTransferViewModelFactory through the module's createPunchHistoryViewModelFactory.
 * QrScanViewModelFactory uses this type to build OfflineTransferViewModel.
 */
public final class PunchViewModelFactory implements Factory<OfflineTransferViewModelFactory> {
  private final SelraTorModule component;

  private final Provider<LocalizationManager> sessionProvider;

  private final Provider<PunchManager> selraTorProvider;

  /**
   * Named preferencesProvider, but it yields OfflineTimeAnalytics. The Android SharedPreferences
   * arrive separately through sharedPreferencesProvider.
   */
  private final Provider<OfflineTimeAnalytics> preferencesProvider;

  private final Provider<SessionManager> configProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PunchViewModelFactory(SelraTorModule component,
      Provider<LocalizationManager> sessionProvider, Provider<PunchManager> selraTorProvider,
      Provider<OfflineTimeAnalytics> preferencesProvider, Provider<SessionManager> configProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.component = component;
    this.sessionProvider = sessionProvider;
    this.selraTorProvider = selraTorProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OfflineTransferViewModelFactory get() {
    // Six providers are resolved on every call, in the same order the module method takes them.
    return providePunchViewModel(component, sessionProvider.get(), selraTorProvider.get(), preferencesProvider.get(), configProvider.get(), gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static PunchViewModelFactory create(SelraTorModule component,
      Provider<LocalizationManager> sessionProvider, Provider<PunchManager> selraTorProvider,
      Provider<OfflineTimeAnalytics> preferencesProvider, Provider<SessionManager> configProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new PunchViewModelFactory(component, sessionProvider, selraTorProvider, preferencesProvider, configProvider, gsonProvider, sharedPreferencesProvider);
  }

  /**
   * Binding is positional: preferences is the OfflineTimeAnalytics, configProvider the
   * SessionManager, and gsonProvider a resolved Gson instance rather than a provider. The same
   * PunchManager type also feeds TransferViewModelFactory.
   */
  public static OfflineTransferViewModelFactory providePunchViewModel(SelraTorModule instance,
      LocalizationManager sessionManager, PunchManager selraTorManager,
      OfflineTimeAnalytics preferences, SessionManager configProvider, Gson gsonProvider,
      SharedPreferences sharedPreferencesProvider) {
    return Preconditions.checkNotNullFromProvides(instance.createPunchHistoryViewModelFactory(sessionManager, selraTorManager, preferences, configProvider, gsonProvider, sharedPreferencesProvider));
  }
}
