/*
 * Builds OnlinePunchManager objects for Dagger from nine Provider fields, one per constructor
 * dependency. The graph calls create once to get the factory, then get() pulls one value from
 * every provider and hands them to newInstance, which calls the constructor. Each get() constructs
 * a new manager, while whether the dependencies themselves are shared depends on the providers
 * passed in. newInstance can also be called directly by code that already holds all nine
 * dependencies.
 */
package com.galratra.android.selrator.model;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.QuickClockAnalytics;
import app.geofence.LocationTracker;
import app.session.SessionManager;

import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.remoteconfig.RemoteConfigRepository;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnlinePunchManager_Factory implements Factory<OnlinePunchManager> {
  /**
   * All nine provider fields are final and set only in the constructor, and each is queried again
   * on every get() call.
   */
  private final Provider<Context> mContextProvider;

  private final Provider<SessionManager> mSessionManagerProvider;

  private final Provider<ADPNetworkManager> mADPNetworkManagerProvider;

  private final Provider<QuickClockAnalytics> mQuickClockAnalyticsProvider;

  private final Provider<NetworkConnectivityManager> networkConnectivityManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The supplied type is LocationTracker despite the field name, and it becomes the eighth
   * constructor argument.
   */
  private final Provider<LocationTracker> mADPLocationManagerProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepoProvider;

  public OnlinePunchManager_Factory(Provider<Context> mContextProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ADPNetworkManager> mADPNetworkManagerProvider,
      Provider<QuickClockAnalytics> mQuickClockAnalyticsProvider,
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<LocationTracker> mADPLocationManagerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepoProvider) {
    this.mContextProvider = mContextProvider;
    this.mSessionManagerProvider = mSessionManagerProvider;
    this.mADPNetworkManagerProvider = mADPNetworkManagerProvider;
    this.mQuickClockAnalyticsProvider = mQuickClockAnalyticsProvider;
    this.networkConnectivityManagerProvider = networkConnectivityManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.mADPLocationManagerProvider = mADPLocationManagerProvider;
    this.remoteConfigRepoProvider = remoteConfigRepoProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in field order, and a
   * provider that throws stops the call before any manager exists.
   */
  @Override
  public OnlinePunchManager get() {
    return newInstance(mContextProvider.get(), mSessionManagerProvider.get(),
        mADPNetworkManagerProvider.get(), mQuickClockAnalyticsProvider.get(),
        networkConnectivityManagerProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get(), mADPLocationManagerProvider.get(), remoteConfigRepoProvider.get());
  }

  /**
   * Static entry point the object graph uses, equivalent to calling the constructor with the same
   * nine providers.
   */
  public static OnlinePunchManager_Factory create(Provider<Context> mContextProvider,
      Provider<SessionManager> mSessionManagerProvider,
      Provider<ADPNetworkManager> mADPNetworkManagerProvider,
      Provider<QuickClockAnalytics> mQuickClockAnalyticsProvider,
      Provider<NetworkConnectivityManager> networkConnectivityManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider, Provider<Gson> gsonProvider,
      Provider<LocationTracker> mADPLocationManagerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepoProvider) {
    return new OnlinePunchManager_Factory(mContextProvider, mSessionManagerProvider, mADPNetworkManagerProvider, mQuickClockAnalyticsProvider, networkConnectivityManagerProvider, sharedPreferencesProvider, gsonProvider, mADPLocationManagerProvider, remoteConfigRepoProvider);
  }

  /**
   * The parameter order must match OnlinePunchManager's constructor exactly, since get() and
   * outside callers both rely on it.
   */
  public static OnlinePunchManager newInstance(Context mContext, SessionManager mSessionManager,
      ADPNetworkManager mADPNetworkManager, QuickClockAnalytics mQuickClockAnalytics,
      NetworkConnectivityManager networkConnectivityManager, SharedPreferences sharedPreferences,
      Gson gson, LocationTracker mADPLocationManager,
      com.galratra.android.remoteconfig.RemoteConfigRepository remoteConfigRepository) {
    // No null checks happen here, so whatever the providers or callers supply reaches the
    // constructor unchanged.
    return new OnlinePunchManager(mContext, mSessionManager, mADPNetworkManager, mQuickClockAnalytics, networkConnectivityManager, sharedPreferences, gson, mADPLocationManager, remoteConfigRepository);
  }
}
