package com.galratra.android.ui;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.maffmanager.MaffManager;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.webview.ADPWebView;

import biometric.BiometricManager;
import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;
import localization.LocalizationManager;


import org.apache.cordova.CordovaInterfaceImpl;

/**
 * Static setters that each write one field of a CordovaViewFragment. They only assign, so calls
 * can come in any order and nothing is validated.
 */
public final class CordovaViewFragmentInjector {

    /**
     * Sets webview instance.
     *
     * @param instance the instance
     * @param webView  the web view
     */
    public static void injectWebViewFactory(CordovaViewFragment instance, ADPWebView webView) {
        // Takes the ADPWebView itself, not a factory, and stores it in adpWebView.
        instance.mADPWebView = webView;
    }

    /**
     * Sets network manager.
     *
     * @param instance       the instance
     * @param networkManager the network manager
     */
    public static void injectNetworkManager(CordovaViewFragment instance, ADPNetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    /**
     * Sets shared preferences manager.
     *
     * @param instance             the instance
     * @param sharedPreferencesManager the shared preferences manager
     */
    public static void injectPluginManager(CordovaViewFragment instance, SplitSharedPreferences sharedPreferencesManager) {
        // Fills sharedPreferencesManager with a SplitSharedPreferences; the plugin manager name
        // does not describe what is stored.
        instance.sharedPreferencesManager = sharedPreferencesManager;
    }

    /**
     * Sets analytics.
     *
     * @param instance  the instance
     * @param analytics the analytics
     */
    public static void injectAnalytics(CordovaViewFragment instance, AnalyticsManager analytics) {
        instance.analyticsManager = analytics;
    }

    /**
     * Sets settings.
     *
     * @param instance the instance
     * @param settings the settings
     */
    public static void injectSettings(CordovaViewFragment instance, SessionManager settings) {
        // The SessionManager passed as settings lands in sessionManager.
        instance.sessionManager = settings;
    }

    /**
     * Sets localization manager.
     *
     * @param instance        the instance
     * @param localizationManager the localization manager
     */
    public static void injectSessionManager(CordovaViewFragment instance, LocalizationManager localizationManager) {
        // Sets localizationManager even though the method name mentions the session manager; the
        // parameter type decides the field.
        instance.localizationManager = localizationManager;
    }

    /**
     * Sets cordova interface.
     *
     * @param instance        the instance
     * @param cordovaInterface the cordova interface
     */
    public static void injectCordovaInterface(CordovaViewFragment instance, CordovaInterfaceImpl cordovaInterface) {
        instance.cordovaInterface = cordovaInterface;
    }

    /**
     * @param maffManager the maff manager
     */
    public static void injectMaffManager(CordovaViewFragment instance, MaffManager maffManager) {
        instance.maffManager = maffManager;
    }

    /**
     * @param biometricManager the biometric manager
     */
    public static void injectDelegate(CordovaViewFragment instance, BiometricManager biometricManager) {
        // The BiometricManager goes into biometricManager, whatever the delegate name suggests.
        instance.mBiometricManager = biometricManager;
    }

}
