/*
 * Dagger factory that holds eight Providers and builds a SelraTorManager from them on each get().
 * No dependency is resolved when the factory is constructed; every provider is asked for its value
 * only when get() runs. Those values go, in constructor order, through the static newInstance,
 * which performs the actual construction. create is a static way to build the factory with the
 * same parameters as its constructor.
 */
package com.galratra.android.selrator.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.remoteconfig.RemoteConfigRepository;
import com.google.gson.Gson;

import app.analytics.OfflineTimeAnalytics;
import app.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds an SelraTorManager from eight dependencies.
 */
public final class SelraTorManager_Factory implements Factory<SelraTorManager> {
    /**
     * The fields are declared in a different order from the constructor parameters, so the mapping
     * is set by the assignments in the constructor, not by field position.
     */
    private final Provider<Context> contextProvider;
    private final Provider<OfflineTimeAnalytics> offlineAnalyticsProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SessionManager> mSessionManagerProvider;
    private final Provider<NetworkConnectivityManager> networkConnectivityManagerProvider;
    private final Provider<ADPNetworkManager> mADPNetworkManagerProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<RemoteConfigRepository> remoteConfigRepoProvider;

    /**
     * The parameters are untyped by name: provider2 is the session, provider3 the network manager,
     * provider4 the offline analytics, and provider5 the connectivity manager. Swapping two of the
     * same type would compile without error.
     */
    public SelraTorManager_Factory(Provider<Context> provider, Provider<SessionManager> provider2,
                                       Provider<ADPNetworkManager> provider3, Provider<OfflineTimeAnalytics> provider4,
                                       Provider<NetworkConnectivityManager> provider5, Provider<SharedPreferences> provider6,
                                       Provider<Gson> provider7, Provider<RemoteConfigRepository> provider8) {
        this.contextProvider = provider;
        this.mSessionManagerProvider = provider2;
        this.mADPNetworkManagerProvider = provider3;
        this.offlineAnalyticsProvider = provider4;
        this.networkConnectivityManagerProvider = provider5;
        this.sharedPreferencesProvider = provider6;
        this.gsonProvider = provider7;
        this.remoteConfigRepoProvider = provider8;
    }

    /**
     * Calls each provider's get() once, in the order newInstance expects, and builds a new
     * SelraTorManager on every call. Whether a provider returns a shared or a fresh dependency
     * depends on that provider.
     */
    @Override
    public SelraTorManager get() {
        return newInstance(this.contextProvider.get(), this.mSessionManagerProvider.get(), this.mADPNetworkManagerProvider.get(),
                this.offlineAnalyticsProvider.get(), this.networkConnectivityManagerProvider.get(), this.sharedPreferencesProvider.get(),
                this.gsonProvider.get(), this.remoteConfigRepoProvider.get());
    }

    /**
     * Takes the same eight providers in the same order as the constructor and simply forwards them
     * to it.
     */
    public static SelraTorManager_Factory create(Provider<Context> provider, Provider<SessionManager> provider2, Provider<ADPNetworkManager> provider3,
                                                     Provider<OfflineTimeAnalytics> provider4,
                                                     Provider<NetworkConnectivityManager> provider5, Provider<SharedPreferences> provider6,
                                                     Provider<Gson> provider7, Provider<RemoteConfigRepository> provider8) {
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
