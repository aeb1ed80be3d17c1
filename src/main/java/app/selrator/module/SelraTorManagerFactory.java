package app.selrator.module;

import app.analytics.QuickClockAnalytics;
import biometric.BiometricManager;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.selrator.SelraTorDataSource;
import com.galratra.android.selrator.SelraTorPresenter;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.sso.ADPNativeSSOManager;
import app.geofence.LocationTracker;
import javax.inject.Provider;
import localization.LocalizationManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;

/**
 * Supplies SelraTorPresenter. It needs the ADPNativeSSOManager and SelraTorDataSource
 * types that SsoManagerFactory and SelraTorRepositoryFactory produce, and
 * OfflineSyncManagerFactory in turn takes the presenter it returns.
 */
public final class SelraTorManagerFactory implements Factory<SelraTorPresenter> {
  private final SelraTorModule component;

  private final Provider<PunchManager> selraTorProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<LocalizationManager> sessionProvider;

  private final Provider<ADPNativeSSOManager> ssoManagerProvider;

  private final Provider<SessionManager> configProvider;

  private final Provider<BiometricManager> serviceProvider;

  private final Provider<SelraTorDataSource> repositoryProvider;

  private final Provider<SplitSharedPreferences> cryptoProvider;

  /**
   * Field names do not follow the types here: settingsProvider yields QuickClockAnalytics and
   * queueProvider yields LocationTracker.
   */
  private final Provider<QuickClockAnalytics> settingsProvider;

  private final Provider<LocationTracker> queueProvider;

  public SelraTorManagerFactory(SelraTorModule component,
      Provider<PunchManager> selraTorProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<LocalizationManager> sessionProvider,
      Provider<ADPNativeSSOManager> ssoManagerProvider,
      Provider<SessionManager> configProvider, Provider<BiometricManager> serviceProvider,
      Provider<SelraTorDataSource> repositoryProvider,
      Provider<SplitSharedPreferences> cryptoProvider,
      Provider<QuickClockAnalytics> settingsProvider,
      Provider<LocationTracker> queueProvider) {
    this.component = component;
    this.selraTorProvider = selraTorProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.configProvider = configProvider;
    this.serviceProvider = serviceProvider;
    this.repositoryProvider = repositoryProvider;
    this.cryptoProvider = cryptoProvider;
    this.settingsProvider = settingsProvider;
    this.queueProvider = queueProvider;
  }

  @Override
  public SelraTorPresenter get() {
    // Each call resolves all ten providers before the module runs, so the cost of get() includes
    // building whatever those providers hand back.
    return provideSelraTorManager(component, selraTorProvider.get(), analyticsProvider.get(), sessionProvider.get(), ssoManagerProvider.get(), configProvider.get(), serviceProvider.get(), repositoryProvider.get(), cryptoProvider.get(), settingsProvider.get(), queueProvider.get());
  }

  public static SelraTorManagerFactory create(SelraTorModule component,
      Provider<PunchManager> selraTorProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<LocalizationManager> sessionProvider,
      Provider<ADPNativeSSOManager> ssoManagerProvider,
      Provider<SessionManager> configProvider, Provider<BiometricManager> serviceProvider,
      Provider<SelraTorDataSource> repositoryProvider,
      Provider<SplitSharedPreferences> cryptoProvider,
      Provider<QuickClockAnalytics> settingsProvider,
      Provider<LocationTracker> queueProvider) {
    return new SelraTorManagerFactory(component, selraTorProvider, analyticsProvider, sessionProvider, ssoManagerProvider, configProvider, serviceProvider, repositoryProvider, cryptoProvider, settingsProvider, queueProvider);
  }

  /**
   * Arguments bind by position: ssoManagerProvider is the LocalizationManager, configProvider the
   * ADPNativeSSOManager, cryptoProvider the SelraTorDataSource, locationTracker the
   * QuickClockAnalytics and manager the LocationTracker. The order must match
   * createSelraTorPresenter.
   */
  public static SelraTorPresenter provideSelraTorManager(SelraTorModule instance,
      PunchManager selraTorManager, AnalyticsManager analyticsProvider,
      LocalizationManager ssoManagerProvider, ADPNativeSSOManager configProvider,
      SessionManager serviceProvider, BiometricManager repositoryProvider,
      SelraTorDataSource cryptoProvider, SplitSharedPreferences quickClockAnalytics,
      QuickClockAnalytics locationTracker, LocationTracker manager) {
    return Preconditions.checkNotNullFromProvides(instance.createSelraTorPresenter(selraTorManager, analyticsProvider, ssoManagerProvider, configProvider, serviceProvider, repositoryProvider, cryptoProvider, quickClockAnalytics, locationTracker, manager));
  }
}
