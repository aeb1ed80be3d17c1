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
 * Supplies SelraTorDataSource, the repository input SelraTorManagerFactory takes.
 * PunchManager is also a dependency of TransferViewModelFactory and PunchViewModelFactory.
 */
public final class SelraTorRepositoryFactory implements Factory<SelraTorDataSource> {
  private final SelraTorModule component;

  private final Provider<ADPNetworkManager> networkProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<SessionManager> configProvider;

  private final Provider<LocalizationManager> sessionProvider;

  private final Provider<PunchManager> selraTorProvider;

  private final Provider<NetworkConnectivityManager> queueProvider;

  public SelraTorRepositoryFactory(SelraTorModule component,
      Provider<ADPNetworkManager> networkProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<SessionManager> configProvider,
      Provider<LocalizationManager> sessionProvider,
      Provider<PunchManager> selraTorProvider,
      Provider<NetworkConnectivityManager> queueProvider) {
    this.component = component;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.configProvider = configProvider;
    this.sessionProvider = sessionProvider;
    this.selraTorProvider = selraTorProvider;
    this.queueProvider = queueProvider;
  }

  @Override
  public SelraTorDataSource get() {
    // All six providers are resolved before the module is called, in the order the module method
    // expects them.
    return provideSelraTorRepository(component, networkProvider.get(), analyticsProvider.get(), configProvider.get(), sessionProvider.get(), selraTorProvider.get(), queueProvider.get());
  }

  public static SelraTorRepositoryFactory create(SelraTorModule component,
      Provider<ADPNetworkManager> networkProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<SessionManager> configProvider,
      Provider<LocalizationManager> sessionProvider,
      Provider<PunchManager> selraTorProvider,
      Provider<NetworkConnectivityManager> queueProvider) {
    return new SelraTorRepositoryFactory(component, networkProvider, analyticsProvider, configProvider, sessionProvider, selraTorProvider, queueProvider);
  }

  /**
   * Binding is by position, not by name: configProvider is the AnalyticsManager, networkProvider
   * the SessionManager, analyticsProvider the LocalizationManager and sessionProvider the
   * PunchManager. Keep the order in line with the signature of createSelraTorModel.
   */
  public static SelraTorDataSource provideSelraTorRepository(SelraTorModule instance,
      ADPNetworkManager networkManager, AnalyticsManager configProvider,
      SessionManager networkProvider, LocalizationManager analyticsProvider,
      PunchManager sessionProvider, NetworkConnectivityManager queueProvider) {
    return Preconditions.checkNotNullFromProvides(instance.createSelraTorModel(networkManager, configProvider, networkProvider, analyticsProvider, sessionProvider, queueProvider));
  }
}
