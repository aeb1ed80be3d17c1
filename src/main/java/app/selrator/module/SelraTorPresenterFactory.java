/*
 * Dagger factory for SelraTorPresenter. It holds the module and ten providers, and get() resolves
 * each provider and passes the values to the module's createSelraTorPresenter. The constructor and
 * create take the same arguments in the same order. provideSelraTorPresenter can also be called
 * directly when the ten values are already in hand. If the module returns null, the call stops
 * with a NullPointerException rather than injecting null.
 */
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
 * SelraTorLogAdapterFactory in turn takes the presenter it returns.
 */
public final class SelraTorPresenterFactory implements Factory<SelraTorPresenter> {
  /**
   * The module that builds the presenter; this factory only gathers the module's inputs and
   * forwards them.
   */
  private final SelraTorModule component;

  /**
   * None of the provided values is kept here. Each provider below is asked again on every get(),
   * so whether two presenters share an instance depends on how that provider is scoped.
   */
  private final Provider<PunchManager> punchManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<ADPNativeSSOManager> ssoManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<BiometricManager> biometricManagerProvider;

  private final Provider<SelraTorDataSource> selraTorDataSourceProvider;

  private final Provider<SplitSharedPreferences> sharedPreferencesManagerProvider;

  private final Provider<QuickClockAnalytics> quickClockAnalyticsProvider;

  private final Provider<LocationTracker> locationTrackerProvider;

  /**
   * Providers are stored, not resolved, so nothing is built until get() runs. That lets the
   * factory be created before any of its inputs exist.
   */
  public SelraTorPresenterFactory(SelraTorModule component,
      Provider<PunchManager> punchManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ADPNativeSSOManager> ssoManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<BiometricManager> biometricManagerProvider,
      Provider<SelraTorDataSource> selraTorDataSourceProvider,
      Provider<SplitSharedPreferences> sharedPreferencesManagerProvider,
      Provider<QuickClockAnalytics> quickClockAnalyticsProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    // Plain assignment with no null checks; a null provider only fails when get() calls it.
    this.component = component;
    this.punchManagerProvider = punchManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.ssoManagerProvider = ssoManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.biometricManagerProvider = biometricManagerProvider;
    this.selraTorDataSourceProvider = selraTorDataSourceProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.quickClockAnalyticsProvider = quickClockAnalyticsProvider;
    this.locationTrackerProvider = locationTrackerProvider;
  }

  @Override
  public SelraTorPresenter get() {
    // Each call resolves all ten providers before the module runs, so the cost of get() includes
    // building whatever those providers hand back.
    return provideSelraTorPresenter(component, punchManagerProvider.get(), analyticsProvider.get(), localizationManagerProvider.get(), ssoManagerProvider.get(), sessionManagerProvider.get(), biometricManagerProvider.get(), selraTorDataSourceProvider.get(), sharedPreferencesManagerProvider.get(), quickClockAnalyticsProvider.get(), locationTrackerProvider.get());
  }

  /**
   * Same as the constructor. The arguments are positional, so a caller must keep the order used by
   * the fields and by provideSelraTorPresenter.
   */
  public static SelraTorPresenterFactory create(SelraTorModule component,
      Provider<PunchManager> punchManagerProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<ADPNativeSSOManager> ssoManagerProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<BiometricManager> biometricManagerProvider,
      Provider<SelraTorDataSource> selraTorDataSourceProvider,
      Provider<SplitSharedPreferences> sharedPreferencesManagerProvider,
      Provider<QuickClockAnalytics> quickClockAnalyticsProvider,
      Provider<LocationTracker> locationTrackerProvider) {
    return new SelraTorPresenterFactory(component, punchManagerProvider, analyticsProvider, localizationManagerProvider, ssoManagerProvider, sessionManagerProvider, biometricManagerProvider, selraTorDataSourceProvider, sharedPreferencesManagerProvider, quickClockAnalyticsProvider, locationTrackerProvider);
  }

  /**
   * The order must match createSelraTorPresenter.
   */
  public static SelraTorPresenter provideSelraTorPresenter(SelraTorModule instance,
      PunchManager punchManager, AnalyticsManager analyticsManager,
      LocalizationManager localizationManager, ADPNativeSSOManager ssoManager,
      SessionManager sessionManager, BiometricManager biometricManager,
      SelraTorDataSource selraTorDataSource, SplitSharedPreferences sharedPreferencesManager,
      QuickClockAnalytics quickClockAnalytics, LocationTracker locationTracker) {
    // checkNotNullFromProvides throws a NullPointerException if createSelraTorPresenter returns
    // null, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.createSelraTorPresenter(punchManager, analyticsManager, localizationManager, ssoManager, sessionManager, biometricManager, selraTorDataSource, sharedPreferencesManager, quickClockAnalytics, locationTracker));
  }
}
