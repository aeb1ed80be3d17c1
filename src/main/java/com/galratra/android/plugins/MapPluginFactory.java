package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;
import com.google.gson.Gson;

import app.geofence.LocationTracker;

import app.security.prefs.SplitSharedPreferences;

import pi.b_2;

import vj.a_2;

/**
 * Builds a MapPlugin from analytics, Gson, location tracking and split shared preferences.
 */
public final class MapPluginFactory implements b_2<MapPlugin> {
  private final a_2<AnalyticsManager> analyticsTracker;

  private final a_2<Gson> gson;

  /**
   * Named mapProvider but holds the LocationTracker, while deviceInfo holds the
   * SplitSharedPreferences.
   */
  private final a_2<LocationTracker> mapProvider;

  private final a_2<SplitSharedPreferences> deviceInfo;

  public MapPluginFactory(a_2<AnalyticsManager> analyticsTracker, a_2<Gson> gson,
      a_2<LocationTracker> mapProvider, a_2<SplitSharedPreferences> deviceInfo) {
    this.analyticsTracker = analyticsTracker;
    this.gson = gson;
    this.mapProvider = mapProvider;
    this.deviceInfo = deviceInfo;
  }

  public static MapPluginFactory create(a_2<AnalyticsManager> analyticsTracker,
      a_2<Gson> gson, a_2<LocationTracker> mapProvider,
      a_2<SplitSharedPreferences> deviceInfo) {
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
