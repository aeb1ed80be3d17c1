/*
 * Builds an ADPWebView from an Activity and ten other dependencies. get() resolves all eleven
 * Providers, then passes the values with the CaeProvider to the static provideWebView, which calls
 * the module and rejects a null result. Plugin entries arrive twice, as a List<PluginEntry> and as
 * a Collection<PluginEntry>, and are passed on as separate arguments. Every get() repeats the
 * whole resolution.
 */
package com.galratra.android.webview;

import android.app.Activity;

import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.maffmanager.MaffManager;
import com.galratra.android.networking.ADPNetworkManager;

import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;
import localization.LocalizationManager;

import java.util.Collection;
import java.util.List;

import org.apache.cordova.CordovaInterfaceImpl;
import org.apache.cordova.CordovaPreferences;
import org.apache.cordova.PluginEntry;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds an ADPWebView through CaeProvider. Every dependency is held as a Provider and resolved only
 * when get() runs.
 */
public final class WebViewFactory implements Factory<ADPWebView> {
    /**
     * The module's provideWebView performs the construction; this class only collects its inputs.
     */
    private final CaeProvider module;
    private final Provider<Activity> activity;
    private final Provider<MaffManager> maffManager;
    private final Provider<LocalizationManager> localizationManager;
    private final Provider<ADPNetworkManager> networkManager;
    private final Provider<SessionManager> sessionManager;
    private final Provider<AnalyticsManager> analytics;
    private final Provider<CordovaInterfaceImpl> cordovaInterface;
    /**
     * List<PluginEntry> and the Collection<PluginEntry> held in pluginEntries are separate types,
     * so the two are supplied independently even though both hold PluginEntry objects.
     */
    private final Provider<List<PluginEntry>> pluginList;
    private final Provider<CordovaPreferences> preferences;
    private final Provider<Collection<PluginEntry>> pluginEntries;
    /**
     * This SplitSharedPreferences store is a different type from the CordovaPreferences held in
     * preferences.
     */
    private final Provider<SplitSharedPreferences> sharedPreferences;

    /**
     * Stores the module and eleven Providers in field order. Each Provider has a distinct type
     * argument, so a swapped pair fails to compile.
     */
    public WebViewFactory(CaeProvider module,
                          Provider<Activity> activity,
                          Provider<MaffManager> maffManager,
                          Provider<LocalizationManager> localizationManager,
                          Provider<ADPNetworkManager> networkManager,
                          Provider<SessionManager> sessionManager,
                          Provider<AnalyticsManager> analytics,
                          Provider<CordovaInterfaceImpl> cordovaInterface,
                          Provider<List<PluginEntry>> pluginList,
                          Provider<CordovaPreferences> preferences,
                          Provider<Collection<PluginEntry>> pluginEntries,
                          Provider<SplitSharedPreferences> sharedPreferences) {
        this.module = module;
        this.activity = activity;
        this.maffManager = maffManager;
        this.localizationManager = localizationManager;
        this.networkManager = networkManager;
        this.sessionManager = sessionManager;
        this.analytics = analytics;
        this.cordovaInterface = cordovaInterface;
        this.pluginList = pluginList;
        this.preferences = preferences;
        this.pluginEntries = pluginEntries;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public ADPWebView get() {
        // Arguments are evaluated left to right, so the Activity is resolved first and
        // SplitSharedPreferences last. If any get() throws, no web view is built.
        return provideWebView(module, activity.get(), maffManager.get(), localizationManager.get(), networkManager.get(), sessionManager.get(),
                analytics.get(), cordovaInterface.get(), pluginList.get(), preferences.get(), pluginEntries.get(), sharedPreferences.get());
    }

    /**
     * Static counterpart of the constructor, taking the same eleven Providers in the same order;
     * nothing is resolved here.
     */
    public static WebViewFactory create(CaeProvider module,
                                        Provider<Activity> activity,
                                        Provider<MaffManager> maffManager,
                                        Provider<LocalizationManager> localizationManager,
                                        Provider<ADPNetworkManager> networkManager,
                                        Provider<SessionManager> sessionManager,
                                        Provider<AnalyticsManager> analytics,
                                        Provider<CordovaInterfaceImpl> cordovaInterface,
                                        Provider<List<PluginEntry>> pluginList,
                                        Provider<CordovaPreferences> preferences,
                                        Provider<Collection<PluginEntry>> pluginEntries,
                                        Provider<SplitSharedPreferences> sharedPreferences) {
        return new WebViewFactory(module, activity, maffManager, localizationManager, networkManager, sessionManager,
                analytics, cordovaInterface, pluginList, preferences, pluginEntries, sharedPreferences);
    }

    /**
     * Lets a caller that holds ready instances build the view without Provider wrappers. A
     * List<PluginEntry> is also a Collection, so pluginList could be passed in the pluginEntries
     * slot without a compile error; the positions have to be kept straight by hand.
     */
    public static ADPWebView provideWebView(CaeProvider module,
                                            Activity activity,
                                            MaffManager maffManager,
                                            LocalizationManager localizationManager,
                                            ADPNetworkManager networkManager,
                                            SessionManager sessionManager,
                                            AnalyticsManager analytics,
                                            CordovaInterfaceImpl cordovaInterface,
                                            List<PluginEntry> pluginList,
                                            CordovaPreferences preferences,
                                            Collection<PluginEntry> pluginEntries,
                                            SplitSharedPreferences sharedPreferences) {
        // The module receives the eleven dependencies in this exact order. A null web view from
        // the module becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideWebView(activity, maffManager, localizationManager, networkManager, sessionManager,
                analytics, cordovaInterface, pluginList, preferences, pluginEntries, sharedPreferences));
    }
}
