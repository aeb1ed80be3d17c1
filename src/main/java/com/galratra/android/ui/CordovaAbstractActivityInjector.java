package com.galratra.android.ui;

import com.galratra.android.maffmanager.MaffManager;
import com.galratra.android.webview.ADPWebView;

import kotlinx.coroutines.CoroutineScope;


import org.apache.cordova.CordovaPreferences;

/**
 * The type Cordova abstract activity injector.
 */
public final class CordovaAbstractActivityInjector {

    /**
     * Sets preferences.
     *
     * @param instance the instance
     * @param preferences the preferences
     */
    public static void injectPreferences(CordovaAbstractActivity instance, CordovaPreferences preferences) {
        // Plain field write with no null check; whatever is passed, null included, is what the
        // activity later reads from preferences.
        instance.preferences = preferences;
    }

    /**
     * Sets coroutine scope.
     *
     * @param instance the instance
     * @param coroutineScope the coroutine scope
     */
    public static void injectCoroutineScope(CordovaAbstractActivity instance, CoroutineScope coroutineScope) {
        // The activity keeps this scope reference exactly as given; this injector never creates or
        // cancels it.
        instance.coroutineScope = coroutineScope;
    }

    /**
     * @param maffManager the maff manager
     */
    public static void injectMaffManager(CordovaAbstractActivity instance, MaffManager maffManager) {
        instance.maffManager = maffManager;
    }

    /**
     * @param eventListener the event listener
     */
    public static void injectEventListener(CordovaAbstractActivity instance, ADPWebView.WebViewHolder eventListener) {
        instance.mAdpWebViewFactory = eventListener;
    }

}
