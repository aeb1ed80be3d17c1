/*
 * Builds MapPlugin objects. get() resolves four stored Providers (analytics, Gson, location
 * tracker and SplitSharedPreferences) and passes them positionally to newInstance and then to the
 * MapPlugin constructor.
 */
package com.galratra.android.plugins;

import com.galratra.android.analytics.AnalyticsManager;
import com.google.gson.Gson;

import app.geofence.LocationTracker;

import app.security.prefs.SplitSharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPluginFactory implements Factory<MapPlugin> {
  private final Provider<AnalyticsManager> analyticsTracker;

  private final Provider<Gson> gson;

  private final Provider<LocationTracker> locationTracker;

  /**
   * Supplies the SplitSharedPreferences instance that the plugin receives as its fourth argument.
   */
  private final Provider<SplitSharedPreferences> sharedPreferences;

  public MapPluginFactory(Provider<AnalyticsManager> analyticsTracker, Provider<Gson> gson,
      Provider<LocationTracker> locationTracker, Provider<SplitSharedPreferences> sharedPreferences) {
    this.analyticsTracker = analyticsTracker;
    this.gson = gson;
    this.locationTracker = locationTracker;
    this.sharedPreferences = sharedPreferences;
  }

  public static MapPluginFactory create(Provider<AnalyticsManager> analyticsTracker,
      Provider<Gson> gson, Provider<LocationTracker> locationTracker,
      Provider<SplitSharedPreferences> sharedPreferences) {
    return new MapPluginFactory(analyticsTracker, gson, locationTracker, sharedPreferences);
  }

  public static MapPlugin newInstance(AnalyticsManager analyticsTracker, Gson gson,
      LocationTracker locationTracker, SplitSharedPreferences sharedPreferences) {
    return new MapPlugin(analyticsTracker, gson, locationTracker, sharedPreferences);
  }

  @Override
  public MapPlugin get() {
    // Resolves each provider once per call and returns a new MapPlugin, so two calls give two
    // plugin objects.
    return newInstance(analyticsTracker.get(), gson.get(), locationTracker.get(), sharedPreferences.get());
  }
}
