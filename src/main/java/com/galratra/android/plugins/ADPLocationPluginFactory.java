package com.galratra.android.plugins;

import android.content.SharedPreferences;

import app.geofence.LocationTracker;
import app.session.SessionManager;

import com.galratra.android.networking.ADPNetworkManager;

import localization.LocalizationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds ADPLocationPlugin from location, localization, session, network and SharedPreferences
 * providers.
 */
public final class ADPLocationPluginFactory implements Factory<ADPLocationPlugin> {
  private final Provider<LocationTracker> locationProvider;

  private final Provider<LocalizationManager> configProvider;

  private final Provider<SessionManager> settingsProvider;

  private final Provider<ADPNetworkManager> networkServiceProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Field names differ from the types they carry: settingsProvider supplies SessionManager and
   * configProvider supplies LocalizationManager.
   */
  public ADPLocationPluginFactory(Provider<LocationTracker> locationProvider,
      Provider<LocalizationManager> configProvider, Provider<SessionManager> settingsProvider,
      Provider<ADPNetworkManager> networkServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.locationProvider = locationProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static ADPLocationPluginFactory create(Provider<LocationTracker> locationProvider,
      Provider<LocalizationManager> configProvider, Provider<SessionManager> settingsProvider,
      Provider<ADPNetworkManager> networkServiceProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new ADPLocationPluginFactory(locationProvider, configProvider, settingsProvider, networkServiceProvider, sharedPreferencesProvider);
  }

  public static ADPLocationPlugin newInstance(LocationTracker location,
      LocalizationManager config, SessionManager settings, ADPNetworkManager networkService,
      SharedPreferences sharedPreferences) {
    return new ADPLocationPlugin(location, config, settings, networkService, sharedPreferences);
  }

  @Override
  public ADPLocationPlugin get() {
    // All five providers are resolved on every get(), so each new plugin gets the values current
    // at that call.
    return newInstance(locationProvider.get(), configProvider.get(), settingsProvider.get(), networkServiceProvider.get(), sharedPreferencesProvider.get());
  }
}
