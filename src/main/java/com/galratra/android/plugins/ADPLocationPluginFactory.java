package com.galratra.android.plugins;

import android.content.SharedPreferences;

import app.geofence.LocationTracker;
import app.session.SessionManager;

import com.galratra.android.networking.NetworkManager;

import localization.LocalizationManager;

import pi.b_2;

import vj.a_2;

/**
 * Builds ADPLocationPlugin from location, localization, session, network and SharedPreferences
 * providers.
 */
public final class ADPLocationPluginFactory implements b_2<ADPLocationPlugin> {
  private final a_2<LocationTracker> locationProvider;

  private final a_2<LocalizationManager> configProvider;

  private final a_2<SessionManager> settingsProvider;

  private final a_2<NetworkManager> networkServiceProvider;

  private final a_2<SharedPreferences> sharedPreferencesProvider;

  /**
   * Field names differ from the types they carry: settingsProvider supplies SessionManager and
   * configProvider supplies LocalizationManager.
   */
  public ADPLocationPluginFactory(a_2<LocationTracker> locationProvider,
      a_2<LocalizationManager> configProvider, a_2<SessionManager> settingsProvider,
      a_2<NetworkManager> networkServiceProvider,
      a_2<SharedPreferences> sharedPreferencesProvider) {
    this.locationProvider = locationProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static ADPLocationPluginFactory create(a_2<LocationTracker> locationProvider,
      a_2<LocalizationManager> configProvider, a_2<SessionManager> settingsProvider,
      a_2<NetworkManager> networkServiceProvider,
      a_2<SharedPreferences> sharedPreferencesProvider) {
    return new ADPLocationPluginFactory(locationProvider, configProvider, settingsProvider, networkServiceProvider, sharedPreferencesProvider);
  }

  public static ADPLocationPlugin newInstance(LocationTracker location,
      LocalizationManager config, SessionManager settings, NetworkManager networkService,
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
