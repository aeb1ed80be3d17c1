package com.galratra.android.selrator.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.remoteconfig.RemoteConfigRepository;
import com.google.gson.Gson;

import app.analytics.OfflineTimeAnalytics;
import app.session.SessionManager;

import pi.b_2;

import vj.a_2;

/**
 * Builds an SelraTorManager from eight dependencies.
 */
public final class SelraTorManager_Factory implements b_2<SelraTorManager> {
    private final a_2<Context> contextProvider;
    private final a_2<OfflineTimeAnalytics> offlineAnalyticsProvider;
    private final a_2<Gson> gsonProvider;
    private final a_2<SessionManager> mSessionManagerProvider;
    private final a_2<NetworkConnectivityManager> networkConnectivityManagerProvider;
    private final a_2<ADPNetworkManager> mADPNetworkManagerProvider;
    private final a_2<SharedPreferences> sharedPreferencesProvider;
    private final a_2<RemoteConfigRepository> remoteConfigRepoProvider;

    /**
     * The parameter order here differs from the field declaration order, and get() and create()
     * rely on this order. All eight types are distinct, so a misplaced argument fails to compile
     * rather than mixing values.
     */
    public SelraTorManager_Factory(a_2<Context> provider, a_2<SessionManager> provider2,
                                       a_2<ADPNetworkManager> provider3, a_2<OfflineTimeAnalytics> provider4,
                                       a_2<NetworkConnectivityManager> provider5, a_2<SharedPreferences> provider6,
                                       a_2<Gson> provider7, a_2<RemoteConfigRepository> provider8) {
        this.contextProvider = provider;
        this.mSessionManagerProvider = provider2;
        this.mADPNetworkManagerProvider = provider3;
        this.offlineAnalyticsProvider = provider4;
        this.networkConnectivityManagerProvider = provider5;
        this.sharedPreferencesProvider = provider6;
        this.gsonProvider = provider7;
        this.remoteConfigRepoProvider = provider8;
    }

    @Override
    public SelraTorManager get() {
        // Every call fetches each dependency again and builds a new manager. Nothing here caches
        // the result.
        return newInstance(this.contextProvider.get(), this.mSessionManagerProvider.get(), this.mADPNetworkManagerProvider.get(),
                this.offlineAnalyticsProvider.get(), this.networkConnectivityManagerProvider.get(), this.sharedPreferencesProvider.get(),
                this.gsonProvider.get(), this.remoteConfigRepoProvider.get());
    }

    public static SelraTorManager_Factory create(a_2<Context> provider, a_2<SessionManager> provider2, a_2<ADPNetworkManager> provider3,
                                                     a_2<OfflineTimeAnalytics> provider4,
                                                     a_2<NetworkConnectivityManager> provider5, a_2<SharedPreferences> provider6,
                                                     a_2<Gson> provider7, a_2<RemoteConfigRepository> provider8) {
        return new SelraTorManager_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * The argument order must match the SelraTorManager constructor: context, session,
     * network, analytics, connectivity, preferences, Gson, remote config.
     */
    public static SelraTorManager newInstance(Context context, SessionManager sessionManager, ADPNetworkManager networkManager, OfflineTimeAnalytics offlineTimeAnalytics,
                                                  NetworkConnectivityManager networkConnectivityManager, SharedPreferences sharedPreferences, Gson gson, RemoteConfigRepository remoteConfigRepository) {
        return new SelraTorManager(context, sessionManager, networkManager, offlineTimeAnalytics, networkConnectivityManager, sharedPreferences,
                gson, remoteConfigRepository);
    }
}
