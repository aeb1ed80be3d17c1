/*
 * Wires ADPNativeSSOManager together from nine inputs, including the current Activity, an app GUID
 * string, biometrics, split shared preferences and Gson. Construction only stores the providers;
 * get() resolves all nine in one pass, left to right, and forwards them to provideSsoManager. That
 * static method calls the module's createSsoManager and runs Dagger's null check, so a null
 * manager becomes a NullPointerException at injection time.
 */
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

  /**
   * Resolved on every get(), so each SSO manager is built with whatever Activity the provider
   * returns at the time of the call.
   */
  private final Provider<Activity> activityProvider;

  /**
   * A bare String provider; its value is forwarded to createSsoManager as the appGuid argument
   * without any checks.
   */
  private final Provider<String> appGuidProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ADPNetworkManager> networkManagerProvider;

  private final Provider<BiometricManager> biometricManagerProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  /**
   * Typed as SplitSharedPreferences rather than SharedPreferences, so a plain SharedPreferences
   * binding cannot satisfy it.
   */
  private final Provider<SplitSharedPreferences> sharedPreferencesManagerProvider;

  private final Provider<Gson> gsonProvider;

  public SsoManagerFactory(SelraTorModule component,
      Provider<Activity> activityProvider, Provider<String> appGuidProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<ADPNetworkManager> networkManagerProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<SplitSharedPreferences> sharedPreferencesManagerProvider, Provider<Gson> gsonProvider) {
    this.component = component;
    this.activityProvider = activityProvider;
    this.appGuidProvider = appGuidProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.biometricManagerProvider = biometricManagerProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.sharedPreferencesManagerProvider = sharedPreferencesManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ADPNativeSSOManager get() {
    // If any provider throws, the providers after it in this list are not queried and no manager
    // is created.
    return provideSsoManager(component, activityProvider.get(), appGuidProvider.get(), sessionManagerProvider.get(), networkManagerProvider.get(), biometricManagerProvider.get(), localizationManagerProvider.get(), analyticsProvider.get(), sharedPreferencesManagerProvider.get(), gsonProvider.get());
  }

  public static SsoManagerFactory create(SelraTorModule component,
      Provider<Activity> activityProvider, Provider<String> appGuidProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<ADPNetworkManager> networkManagerProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<SplitSharedPreferences> sharedPreferencesManagerProvider, Provider<Gson> gsonProvider) {
    // Just calls the constructor; providers are stored, not resolved, so creating the factory does
    // no other work.
    return new SsoManagerFactory(component, activityProvider, appGuidProvider, sessionManagerProvider, networkManagerProvider, biometricManagerProvider, localizationManagerProvider, analyticsProvider, sharedPreferencesManagerProvider, gsonProvider);
  }

  /**
   * Static entry for callers that already hold resolved instances.
   */
  public static ADPNativeSSOManager provideSsoManager(SelraTorModule instance,
      Activity activity, String appGuid, SessionManager sessionManager,
      ADPNetworkManager networkManager, BiometricManager biometricManager,
      LocalizationManager localizationManager, AnalyticsManager analyticsManager,
      SplitSharedPreferences sharedPreferencesManager, Gson gson) {
    // Parameters go to createSsoManager in the same positions they arrive; a null result throws
    // NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.createSsoManager(activity, appGuid, sessionManager, networkManager, biometricManager, localizationManager, analyticsManager, sharedPreferencesManager, gson));
  }
}
