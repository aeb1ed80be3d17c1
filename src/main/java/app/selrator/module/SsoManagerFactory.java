package app.selrator.module;

import android.app.Activity;

import biometric.BiometricManager;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.sso.ADPNativeSSOManager;
import com.google.gson.Gson;
import javax.inject.Provider;
import localization.LocalizationManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;

/**
 * Supplies ADPNativeSSOManager through SelraTorModule.createSsoManager. It caches nothing, so
 * any single-instance behaviour has to come from whoever wraps this factory.
 */
public final class SsoManagerFactory implements Factory<ADPNativeSSOManager> {
  private final SelraTorModule component;

  private final Provider<Activity> activityProvider;

  private final Provider<String> stringProvider;

  private final Provider<SessionManager> configProvider;

  private final Provider<ADPNetworkManager> networkProvider;

  private final Provider<BiometricManager> serviceProvider;

  private final Provider<LocalizationManager> sessionProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<SplitSharedPreferences> cryptoProvider;

  private final Provider<Gson> gsonProvider;

  public SsoManagerFactory(SelraTorModule component,
      Provider<Activity> activityProvider, Provider<String> stringProvider,
      Provider<SessionManager> configProvider, Provider<ADPNetworkManager> networkProvider,
      Provider<BiometricManager> serviceProvider,
      Provider<LocalizationManager> sessionProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<SplitSharedPreferences> cryptoProvider, Provider<Gson> gsonProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
    this.stringProvider = stringProvider;
    this.configProvider = configProvider;
    this.networkProvider = networkProvider;
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
    this.cryptoProvider = cryptoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ADPNativeSSOManager get() {
    // Every provider is resolved on each call, left to right, before the module is invoked. A
    // provider that throws stops the chain before createSsoManager runs.
    return provideSsoManager(component, activityProvider.get(), stringProvider.get(), configProvider.get(), networkProvider.get(), serviceProvider.get(), sessionProvider.get(), analyticsProvider.get(), cryptoProvider.get(), gsonProvider.get());
  }

  /**
   * Equivalent to calling the constructor with the same arguments.
   */
  public static SsoManagerFactory create(SelraTorModule component,
      Provider<Activity> activityProvider, Provider<String> stringProvider,
      Provider<SessionManager> configProvider, Provider<ADPNetworkManager> networkProvider,
      Provider<BiometricManager> serviceProvider,
      Provider<LocalizationManager> sessionProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<SplitSharedPreferences> cryptoProvider, Provider<Gson> gsonProvider) {
    return new SsoManagerFactory(component, activityProvider, stringProvider, configProvider, networkProvider, serviceProvider, sessionProvider, analyticsProvider, cryptoProvider, gsonProvider);
  }

  /**
   * Static entry for callers that already hold resolved instances. Arguments bind by position, not
   * by name: configProvider is the SessionManager, sessionManager the LocalizationManager and
   * cryptoManager the SplitSharedPreferences.
   */
  public static ADPNativeSSOManager provideSsoManager(SelraTorModule instance,
      Activity activity, String str, SessionManager configProvider,
      ADPNetworkManager networkProvider, BiometricManager serviceProvider,
      LocalizationManager sessionManager, AnalyticsManager analyticsManager,
      SplitSharedPreferences cryptoManager, Gson jsonParser) {
    return Preconditions.checkNotNullFromProvides(instance.createSsoManager(activity, str, configProvider, networkProvider, serviceProvider, sessionManager, analyticsManager, cryptoManager, jsonParser));
  }
}
