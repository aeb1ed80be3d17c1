/*
 * Assembles an OfflineTransferViewModelFactory from six services: localization, punch management,
 * offline analytics, session, Gson and SharedPreferences. The constructor only stores providers;
 * nothing is resolved until get(), which pulls one instance from each provider and forwards them
 * to the static provide method. That method calls the module's
 * createOfflineTransferViewModelFactory and rejects a null result with Dagger's null check, so a
 * failed construction surfaces at injection time.
 */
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
 * Produces OfflineTransferViewModelFactory through the module's createOfflineTransferViewModelFactory.
 * QrScanViewModelFactory uses this type to build OfflineTransferViewModel.
 */
public final class PunchViewModelFactory implements Factory<OfflineTransferViewModelFactory> {
  private final SelraTorModule component;

  private final Provider<LocalizationManager> localizationManagerProvider;

  /**
   * Each get() asks this provider again, so whether the produced factory shares a PunchManager
   * with TransferViewModelFactory depends on this provider's binding.
   */
  private final Provider<PunchManager> punchManagerProvider;

  private final Provider<OfflineTimeAnalytics> offlineAnalyticsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PunchViewModelFactory(SelraTorModule component,
      Provider<LocalizationManager> localizationManagerProvider, Provider<PunchManager> punchManagerProvider,
      Provider<OfflineTimeAnalytics> offlineAnalyticsProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.component = component;
    this.localizationManagerProvider = localizationManagerProvider;
    this.punchManagerProvider = punchManagerProvider;
    this.offlineAnalyticsProvider = offlineAnalyticsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public OfflineTransferViewModelFactory get() {
    // Providers are resolved left to right in the order of the module's parameters; if any
    // provider throws, the later ones are not called and no factory is built.
    return provideOfflineTransferViewModelFactory(component, localizationManagerProvider.get(), punchManagerProvider.get(), offlineAnalyticsProvider.get(), sessionManagerProvider.get(), gsonProvider.get(), sharedPreferencesProvider.get());
  }

  public static PunchViewModelFactory create(SelraTorModule component,
      Provider<LocalizationManager> localizationManagerProvider, Provider<PunchManager> punchManagerProvider,
      Provider<OfflineTimeAnalytics> offlineAnalyticsProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    // Builds a fresh wrapper on each call; the providers passed in are stored, not resolved.
    return new PunchViewModelFactory(component, localizationManagerProvider, punchManagerProvider, offlineAnalyticsProvider, sessionManagerProvider, gsonProvider, sharedPreferencesProvider);
  }

  /**
   * The same PunchManager type also feeds TransferViewModelFactory.
   */
  public static OfflineTransferViewModelFactory provideOfflineTransferViewModelFactory(SelraTorModule instance,
      LocalizationManager localizationManager, PunchManager punchManager,
      OfflineTimeAnalytics offlineAnalytics, SessionManager sessionManager, Gson gson,
      SharedPreferences sharedPreferences) {
    // Arguments must match createOfflineTransferViewModelFactory positionally; a null from it
    // raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.createOfflineTransferViewModelFactory(localizationManager, punchManager, offlineAnalytics, sessionManager, gson, sharedPreferences));
  }
}
