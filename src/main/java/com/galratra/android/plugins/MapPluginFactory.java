package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;
import com.google.gson.Gson;

import app.geofence.LocationTracker;

import app.security.prefs.SplitSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a MapPlugin from analytics, Gson, location tracking and split shared preferences.
 */
public final class MapPluginFactory implements Factory<MapPlugin> {
  private final Provider<AnalyticsManager> analyticsTracker;

  private final Provider<Gson> gson;

  /**
   * Named mapProvider but holds the LocationTracker, while deviceInfo holds the
   * SplitSharedPreferences.
   */
  private final Provider<LocationTracker> mapProvider;

  private final Provider<SplitSharedPreferences> deviceInfo;

  public MapPluginFactory(Provider<AnalyticsManager> analyticsTracker, Provider<Gson> gson,
      Provider<LocationTracker> mapProvider, Provider<SplitSharedPreferences> deviceInfo) {
    this.analyticsTracker = analyticsTracker;
    this.gson = gson;
    this.mapProvider = mapProvider;
    this.deviceInfo = deviceInfo;
  }

  public static MapPluginFactory create(Provider<AnalyticsManager> analyticsTracker,
      Provider<Gson> gson, Provider<LocationTracker> mapProvider,
      Provider<SplitSharedPreferences> deviceInfo) {
    return new MapPluginFactory(analyticsTracker, gson, mapProvider, deviceInfo);
  }

  public static MapPlugin newInstance(AnalyticsManager analyticsTracker, Gson gson,
      LocationTracker mapProvider, SplitSharedPreferences deviceInfo) {
    return new MapPlugin(analyticsTracker, gson, mapProvider, deviceInfo);
  }

  /**
   * Resolves all four dependencies and creates a new MapPlugin on each call.
   */
  @Override
  public MapPlugin get() {
    return newInstance(analyticsTracker.get(), gson.get(), mapProvider.get(), deviceInfo.get());
  }
}
