/*
 * Creates AppContext instances for dependency injection from ten providers captured at
 * construction. Each get call pulls one value from every provider and passes them in a fixed order
 * to newInstance, which calls the AppContext constructor directly. Nothing is cached, so every get
 * produces a new AppContext. The parameter order in get, create, newInstance and the constructor
 * has to stay aligned with the AppContext constructor.
 */
package com.galratra.android.models;

import android.app.Activity;
import android.content.SharedPreferences;

import com.galratra.android.FeatureManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.selrator.PunchManager;
import com.google.gson.Gson;

import app.session.SessionManager;

import dagger.internal.Factory;

import localization.LocalizationManager;

import app.geofence.LocationTracker;

import javax.inject.Provider;

public final class AppContext_Factory implements Factory<AppContext> {
  private final Provider<Activity> activityProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<LocalizationManager> localizationManagerProvider;
  private final Provider<NetworkConnectivityManager> networkConnectivityManagerProvider;
  /**
   * Typed LocationTracker; its value reaches AppContext through the adpLocationManager parameter.
   */
  private final Provider<LocationTracker> adpLocationManagerProvider;
  private final Provider<PunchManager> punchManagerProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<Gson> gsonProvider;
  /**
   * The only bare String dependency, so the type system cannot catch a swap with another String;
   * its value becomes the appGuid argument.
   */
  private final Provider<String> appGuidProvider;
  private final Provider<FeatureManager> featureManagerProvider;

  public AppContext_Factory(
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider,
      Provider<LocationTracker> adpLocationManagerProvider,
      Provider<PunchManager> punchManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<String> appGuidProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.activityProvider = activityProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.networkConnectivityManagerProvider = networkConnectivityManagerProvider;
    this.adpLocationManagerProvider = adpLocationManagerProvider;
    this.punchManagerProvider = punchManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.appGuidProvider = appGuidProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Resolves all ten providers on every call, even when a caller needs only part of AppContext, so
   * any cost or side effect in a provider runs each time.
   */
  @Override
  public AppContext get() {
    return newInstance(activityProvider.get(), sessionManagerProvider.get(), localizationManagerProvider.get(), networkConnectivityManagerProvider.get(), adpLocationManagerProvider.get(), punchManagerProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get(), appGuidProvider.get(), featureManagerProvider.get());
  }

  /**
   * Static form of the constructor; it keeps the ten providers as given and does not call any of
   * them until get runs.
   */
  public static AppContext_Factory create(
      Provider<Activity> activityProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<LocalizationManager> localizationManagerProvider,
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider,
      Provider<LocationTracker> adpLocationManagerProvider,
      Provider<PunchManager> punchManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<String> appGuidProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new AppContext_Factory(activityProvider, sessionManagerProvider, localizationManagerProvider, networkConnectivityManagerProvider, adpLocationManagerProvider, punchManagerProvider, sharedPreferencesProvider, gsonProvider, appGuidProvider, featureManagerProvider);
  }

  /**
   * Lets code that already holds the values build an AppContext without going through providers.
   * The arguments are forwarded unchanged and without null checks, so the AppContext constructor
   * receives exactly what the caller passes.
   */
  public static AppContext newInstance(Activity activity, SessionManager sessionManager,
      LocalizationManager localizationManager, NetworkConnectivityManager networkConnectivityManager,
      LocationTracker adpLocationManager, PunchManager punchManager,
      SharedPreferences sharedPreferences, Gson gson, String appGuid,
      FeatureManager featureManager) {
    return new AppContext(activity, sessionManager, localizationManager, networkConnectivityManager, adpLocationManager, punchManager, sharedPreferences, gson, appGuid, featureManager);
  }
}
