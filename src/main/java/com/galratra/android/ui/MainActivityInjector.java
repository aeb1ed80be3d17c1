package com.galratra.android.ui;

import android.content.SharedPreferences;

import com.galratra.android.analytics.LoginAnalytics;
import com.galratra.android.auth.model.OneLoginHelper;
import com.galratra.android.networking.NetworkConnectivityManager;
import com.galratra.android.notificationcenter.NotificationRepository;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.rating.RatingSolicitationManager;
import com.galratra.android.sso.ADPNativeSSOManager;
import com.galratra.android.sso.OutboundSsoManager;

import app.shortcuts.DynamicShortcutStore;
import app.flutter.FlutterManager;

import com.google.gson.Gson;


import javax.inject.Provider;

/**
 * Static setters for MainActivity fields. Each only assigns its argument, so call order is free
 * and a null is stored as is.
 */
public final class MainActivityInjector {

    /**
     * Injects Flutter Manager
     *
     * @param instance  the instance
     * @param flutterManager the flutter manager
     */
    public static void injectTracker(MainActivity instance, FlutterManager flutterManager) {
        // Despite the tracker name, the FlutterManager is what gets stored, in flutterManager.
        instance.flutterManager = flutterManager;
    }

    /**
     * Sets shared preferences.
     *
     * @param instance  the instance
     * @param stash the stash
     */
    public static void injectPreferences(MainActivity instance, SharedPreferences stash) {
        instance.sharedPreferences = stash;
    }

    /**
     * Sets login analytics.
     *
     * @param instance  the instance
     * @param analytics the analytics
     */
    public static void injectAnalyticsTracker(MainActivity instance, LoginAnalytics analytics) {
        // A LoginAnalytics instance is stored in the field named analyticsManager.
        instance.analyticsManager = analytics;
    }

    /**
     * Sets network connectivity manager.
     *
     * @param instance the instance
     * @param networkConnectivityManager the network connectivity manager
     */
    public static void injectApiClient(MainActivity instance, NetworkConnectivityManager networkConnectivityManager) {
        // Assigns networkConnectivityManager; no API client is involved.
        instance.networkConnectivityManager = networkConnectivityManager;
    }

    /**
     * Sets offline punch manager.
     *
     * @param instance           the instance
     * @param selraTorManager the offline punch manager
     */
    public static void injectNetworkManager(MainActivity instance, PunchManager selraTorManager) {
        // Writes selraTorManager, not a network manager.
        instance.selraTorManager = selraTorManager;
    }

    /**
     * Sets sso manager.
     *
     * @param instance  the instance
     * @param ssoManager the sso manager
     */
    public static void injectSsoManager(MainActivity instance, ADPNativeSSOManager ssoManager) {
        instance.nativeSSOManager = ssoManager;
    }

    /**
     * Sets sso provider
     *
     * @param instance the instance
     * @param ssoProvider the sso provider
     */
    public static void injectSsoProvider(MainActivity instance, Provider<OutboundSsoManager> ssoProvider){
        // Keeps the Provider wrapper itself, not an OutboundSsoManager, in outboundSSOManagerProvider.
        instance.outboundSSOManagerProvider = ssoProvider;
    }

    /**
     * Sets auth model.
     *
     * @param instance  the instance
     * @param authModel the auth model
     */
    public static void injectAuthModel(MainActivity instance, OneLoginHelper authModel) {
        instance.authModel = authModel;
    }

    /**
     * Sets rating manager.
     *
     * @param instance           the instance
     * @param ratingManager the rating manager
     */
    public static void injectRatingManager(MainActivity instance, RatingSolicitationManager ratingManager) {
        instance.ratingManager = ratingManager;
    }

    /**
     * @param gson Gson
     */
    public static void injectGson(MainActivity instance, Gson gson) {
        instance.gson = gson;
    }

    /**
     * Sets dynamic shortcut store.
     *
     * @param instance the instance
     * @param accountStore the dynamic shortcut store
     */
    public static void injectSettings(MainActivity instance, DynamicShortcutStore accountStore) {
        // The DynamicShortcutStore is stored under the name accountStore.
        instance.accountStore = accountStore;
    }

    /**
     * @param notificationCenter NotificationRepository
     */
    public static void injectNotificationCenter(MainActivity instance,
                                                NotificationRepository notificationCenter) {
        // The NotificationRepository goes into notificationCenter.
        instance.notificationCenter = notificationCenter;
    }
}
