/*
 * Builds the SelraTorDataSource from six services: network manager, analytics, session,
 * localization, punch manager and connectivity manager. The constructor and create() only capture
 * providers; get() resolves each one at call time, left to right, and hands them to
 * provideSelraTorRepository. That static method delegates to the module's createSelraTorModel and
 * passes the result through Dagger's null check, so a null data source surfaces as
 * NullPointerException during injection.
 */
package app.selrator.module;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.selrator.SelraTorDataSource;
import com.galratra.android.selrator.PunchManager;
import javax.inject.Provider;
import localization.LocalizationManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.session.SessionManager;

/**
 * Supplies SelraTorDataSource, the repository input SelraTorPresenterFactory takes.
 * PunchManager is also a dependency of TransferViewModelFactory and PunchViewModelFactory.
 */
public final class SelraTorRepositoryFactory implements Factory<SelraTorDataSource> {
  private final SelraTorModule component;

  private final Provider<ADPNetworkManager> networkManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<PunchManager> punchManagerProvider;

  /**
   * Resolved on each get() along with the others, so a data source built later may get a different
   * connectivity manager if this provider does not reuse one.
   */
  private final Provider<NetworkConnectivityManager> networkConnectivityManagerProvider;

  public SelraTorRepositoryFactory(SelraTorModule component,
      Provider<ADPNetworkManager> networkManagerProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<PunchManager> punchManagerProvider,
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider) {
    this.component = component;
    this.networkManagerProvider = networkManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.punchManagerProvider = punchManagerProvider;
    this.networkConnectivityManagerProvider = networkConnectivityManagerProvider;
  }

  @Override
  public SelraTorDataSource get() {
    // Arguments are evaluated left to right, so if an earlier provider throws, later providers
    // such as the PunchManager one are never queried and no data source is built.
    return provideSelraTorRepository(component, networkManagerProvider.get(), analyticsProvider.get(), sessionManagerProvider.get(), localizationManagerProvider.get(), punchManagerProvider.get(), networkConnectivityManagerProvider.get());
  }

  public static SelraTorRepositoryFactory create(SelraTorModule component,
      Provider<ADPNetworkManager> networkManagerProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<PunchManager> punchManagerProvider,
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider) {
    // Equivalent to the constructor; no provider is resolved here.
    return new SelraTorRepositoryFactory(component, networkManagerProvider, analyticsProvider, sessionManagerProvider, localizationManagerProvider, punchManagerProvider, networkConnectivityManagerProvider);
  }

  /**
   * Keep the order in line with the signature of createSelraTorModel.
   */
  public static SelraTorDataSource provideSelraTorRepository(SelraTorModule instance,
      ADPNetworkManager networkManager, AnalyticsManager analyticsManager,
      SessionManager sessionManager, LocalizationManager localizationManager,
      PunchManager punchManager, NetworkConnectivityManager networkConnectivityManager) {
    // createSelraTorModel is the module method that constructs the repository; nothing is cached
    // here, so each call may produce a distinct SelraTorDataSource.
    return Preconditions.checkNotNullFromProvides(instance.createSelraTorModel(networkManager, analyticsManager, sessionManager, localizationManager, punchManager, networkConnectivityManager));
  }
}
