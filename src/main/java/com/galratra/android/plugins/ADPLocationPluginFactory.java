/*
 * Dagger factory for ADPLocationPlugin that keeps five providers: LocationTracker,
 * LocalizationManager, SessionManager, ADPNetworkManager and SharedPreferences. Nothing is
 * resolved when the factory is built through create() or the constructor. Each get() calls every
 * provider and hands the results to newInstance(), which constructs a fresh plugin. The argument
 * order must match the ADPLocationPlugin constructor.
 */
package com.galratra.android.plugins;

import android.content.SharedPreferences;

import app.geofence.LocationTracker;
import app.session.SessionManager;

import com.galratra.android.networking.ADPNetworkManager;

import localization.LocalizationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ADPLocationPluginFactory implements Factory<ADPLocationPlugin> {
  /**
   * This field and the four below are only read in get().
   */
  private final Provider<LocationTracker> locationProvider;

  private final Provider<LocalizationManager> localizationManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ADPNetworkManager> networkServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public ADPLocationPluginFactory(Provider<LocationTracker> locationProvider,
      Provider<LocalizationManager> localizationManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ADPNetworkManager> networkServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.locationProvider = locationProvider;
    this.localizationManagerProvider = localizationManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Static equivalent of the constructor; it only stores the providers.
   */
  public static ADPLocationPluginFactory create(Provider<LocationTracker> locationProvider,
      Provider<LocalizationManager> localizationManagerProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<ADPNetworkManager> networkServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ADPLocationPluginFactory(locationProvider, localizationManagerProvider, sessionManagerProvider, networkServiceProvider, sharedPreferencesProvider);
  }

  /**
   * Use this to build a plugin directly from resolved dependencies, bypassing the providers.
   */
  public static ADPLocationPlugin newInstance(LocationTracker location,
      LocalizationManager localizationManager, SessionManager sessionManager, ADPNetworkManager networkService,
      SharedPreferences sharedPreferences) {
    return new ADPLocationPlugin(location, localizationManager, sessionManager, networkService, sharedPreferences);
  }

  @Override
  public ADPLocationPlugin get() {
    // Each call resolves all five providers again and returns a new plugin, so no plugin instance
    // is shared.
    return newInstance(locationProvider.get(), localizationManagerProvider.get(), sessionManagerProvider.get(), networkServiceProvider.get(), sharedPreferencesProvider.get());
  }
}
