/*
 * Fills the dependency fields of an existing IntentForwardingActivity from nine Providers. The
 * constructor only stores the Providers. Nothing is resolved until injectMembers runs, which calls
 * get() on each Provider once and hands each result to one static setter per field. The setters
 * are public and static, so code that already holds an instance can fill a single field without
 * building the injector. No setter checks its argument, so a null from a Provider is stored in the
 * field as null.
 */
package com.galratra.android.ui;

import android.content.SharedPreferences;

import com.galratra.android.ADPLifecycleHandler;
import com.galratra.android.FeatureManager;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.notificationcenter.NotificationRepository;
import com.galratra.android.selrator.PunchManager;
import com.galratra.android.selrator.TimeManager;

import app.session.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements dagger's MembersInjector, so it writes into an activity that already exists instead
 * of constructing one. The activity's fields must be visible from this package for the direct
 * assignments below to compile.
 */
public final class IntentForwardingActivityInjector implements MembersInjector<IntentForwardingActivity> {
    /**
     * Each field keeps the Provider rather than the value, so every injectMembers call asks the
     * Provider again. Whether that yields a fresh or a shared object depends on the binding behind
     * the Provider.
     */
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<NotificationRepository> notificationRepositoryProvider;
    private final Provider<ADPNetworkManager> networkManagerProvider;
    private final Provider<AnalyticsManager> analyticsProvider;
    private final Provider<SessionManager> settingsProvider;
    private final Provider<FeatureManager> featureManagerProvider;
    private final Provider<TimeManager> timeManagerProvider;
    private final Provider<PunchManager> punchManagerProvider;
    private final Provider<ADPLifecycleHandler> lifecycleHandlerProvider;

    /**
     * Stores the nine Providers without calling any of them, so building the injector creates no
     * dependency.
     */
    public IntentForwardingActivityInjector(Provider<SharedPreferences> preferencesProvider,
                                            Provider<NotificationRepository> notificationRepositoryProvider,
                                            Provider<ADPNetworkManager> networkManagerProvider,
                                            Provider<AnalyticsManager> analyticsProvider,
                                            Provider<SessionManager> settingsProvider,
                                            Provider<FeatureManager> featureManagerProvider,
                                            Provider<TimeManager> timeManagerProvider,
                                            Provider<PunchManager> punchManagerProvider,
                                            Provider<ADPLifecycleHandler> lifecycleHandlerProvider) {
        this.preferencesProvider = preferencesProvider;
        this.notificationRepositoryProvider = notificationRepositoryProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.settingsProvider = settingsProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.timeManagerProvider = timeManagerProvider;
        this.punchManagerProvider = punchManagerProvider;
        this.lifecycleHandlerProvider = lifecycleHandlerProvider;
    }

    @Override
    public void injectMembers(IntentForwardingActivity instance) {
        // Resolves the nine dependencies in this fixed order, from preferences first to the
        // lifecycle handler last. If one get() throws, the fields after it are left untouched and
        // the fields before it keep their new values.
        injectPreferences(instance, preferencesProvider.get());
        injectNotificationCenter(instance, notificationRepositoryProvider.get());
        injectNetworkManager(instance, networkManagerProvider.get());
        injectAnalytics(instance, analyticsProvider.get());
        injectSettings(instance, settingsProvider.get());
        // The setter names do not always match the field they fill: injectAppConfig writes
        // featureManager, injectOfflineStore writes timeManager, and injectSelraTor writes
        // punchManager.
        injectAppConfig(instance, featureManagerProvider.get());
        injectOfflineStore(instance, timeManagerProvider.get());
        injectSelraTor(instance, punchManagerProvider.get());
        injectLifecycleHandler(instance, lifecycleHandlerProvider.get());
    }

    /**
     * Sets shared preferences.
     *
     * @param instance the instance
     * @param stash the stash
     */
    public static void injectPreferences(IntentForwardingActivity instance, SharedPreferences stash) {
        // Overwrites any value already in the field, so calling it twice keeps only the second
        // instance.
        instance.sharedPreferences = stash;
    }

    /**
     * @param notificationRepository the notificationRepository
     */
    public static void injectNotificationCenter(IntentForwardingActivity instance,
                                                NotificationRepository notificationRepository) {
        instance.notificationRepository = notificationRepository;
    }

    /**
     * Sets network manager.
     *
     * @param instance the instance
     * @param networkManager the network manager
     */
    public static void injectNetworkManager(IntentForwardingActivity instance, ADPNetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    /**
     * Sets analytics.
     *
     * @param instance  the instance
     * @param analytics the analytics
     */
    public static void injectAnalytics(IntentForwardingActivity instance, AnalyticsManager analytics) {
        instance.analyticsManager = analytics;
    }

    /**
     * Sets settings.
     *
     * @param instance the instance
     * @param settings the settings
     */
    public static void injectSettings(IntentForwardingActivity instance, SessionManager settings) {
        instance.sessionManager = settings;
    }

    /**
     * Sets feature manager.
     *
     * @param instance  the instance
     * @param featureManager the feature manager
     */
    public static void injectAppConfig(IntentForwardingActivity instance, FeatureManager featureManager) {
        instance.featureManager = featureManager;
    }

    /**
     * Sets time manager.
     *
     * @param instance          the instance
     * @param timeManager the time manager
     */
    public static void injectOfflineStore(IntentForwardingActivity instance,
                                          TimeManager timeManager) {
        instance.timeManager = timeManager;
    }

    /**
     * Sets punch manager.
     *
     * @param instance     the instance
     * @param punchManager the punch manager
     */
    public static void injectSelraTor(IntentForwardingActivity instance,
                                          PunchManager punchManager) {
        instance.punchManager = punchManager;
    }

    /**
     * @param lifecycleHandler the Lifecycle Handler
     */
    public static void injectLifecycleHandler(IntentForwardingActivity instance,
                                              ADPLifecycleHandler lifecycleHandler) {
        // This is the last assignment in injectMembers, so lifecycleHandler is set only after all
        // eight other fields have been filled.
        instance.lifecycleHandler = lifecycleHandler;
    }


}
