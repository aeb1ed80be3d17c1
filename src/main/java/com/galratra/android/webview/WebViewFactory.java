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
 * Builds an ADPWebView through CaeProvider. Every dependency is held as an a_2 and resolved only
 * when get() runs.
 */
public final class WebViewFactory implements Factory<ADPWebView> {
    private final CaeProvider module;
    private final Provider<Activity> activity;
    private final Provider<MaffManager> maffManager;
    /**
     * Field names differ from their types: sessionManager holds LocalizationManager, settings
     * holds SessionManager, and pluginManager holds SplitSharedPreferences. Match by type when
     * rewiring.
     */
    private final Provider<LocalizationManager> sessionManager;
    private final Provider<ADPNetworkManager> networkManager;
    private final Provider<SessionManager> settings;
    private final Provider<AnalyticsManager> analytics;
    private final Provider<CordovaInterfaceImpl> cordovaInterface;
    /**
     * pluginList and pluginEntries are distinct bindings, a List and a Collection of PluginEntry,
     * each resolved separately.
     */
    private final Provider<List<PluginEntry>> pluginList;
    private final Provider<CordovaPreferences> preferences;
    private final Provider<Collection<PluginEntry>> pluginEntries;
    private final Provider<SplitSharedPreferences> pluginManager;

    public WebViewFactory(CaeProvider module,
                          Provider<Activity> activity,
                          Provider<MaffManager> maffManager,
                          Provider<LocalizationManager> sessionManager,
                          Provider<ADPNetworkManager> networkManager,
                          Provider<SessionManager> settings,
                          Provider<AnalyticsManager> analytics,
                          Provider<CordovaInterfaceImpl> cordovaInterface,
                          Provider<List<PluginEntry>> pluginList,
                          Provider<CordovaPreferences> preferences,
                          Provider<Collection<PluginEntry>> pluginEntries,
                          Provider<SplitSharedPreferences> pluginManager) {
        this.module = module;
        this.activity = activity;
        this.maffManager = maffManager;
        this.sessionManager = sessionManager;
        this.networkManager = networkManager;
        this.settings = settings;
        this.analytics = analytics;
        this.cordovaInterface = cordovaInterface;
        this.pluginList = pluginList;
        this.preferences = preferences;
        this.pluginEntries = pluginEntries;
        this.pluginManager = pluginManager;
    }

    @Override
    public ADPWebView get() {
        // All twelve dependencies are resolved on every call, left to right, before the module
        // builds the view; nothing is cached here.
        return provideWebView(module, activity.get(), maffManager.get(), sessionManager.get(), networkManager.get(), settings.get(),
                analytics.get(), cordovaInterface.get(), pluginList.get(), preferences.get(), pluginEntries.get(), pluginManager.get());
    }

    public static WebViewFactory create(CaeProvider module,
                                        Provider<Activity> activity,
                                        Provider<MaffManager> maffManager,
                                        Provider<LocalizationManager> sessionManager,
                                        Provider<ADPNetworkManager> networkManager,
                                        Provider<SessionManager> settings,
                                        Provider<AnalyticsManager> analytics,
                                        Provider<CordovaInterfaceImpl> cordovaInterface,
                                        Provider<List<PluginEntry>> pluginList,
                                        Provider<CordovaPreferences> preferences,
                                        Provider<Collection<PluginEntry>> pluginEntries,
                                        Provider<SplitSharedPreferences> pluginManager) {
        return new WebViewFactory(module, activity, maffManager, sessionManager, networkManager, settings,
                analytics, cordovaInterface, pluginList, preferences, pluginEntries, pluginManager);
    }

    public static ADPWebView provideWebView(CaeProvider module,
                                            Activity activity,
                                            MaffManager maffManager,
                                            LocalizationManager sessionManager,
                                            ADPNetworkManager networkManager,
                                            SessionManager settings,
                                            AnalyticsManager analytics,
                                            CordovaInterfaceImpl cordovaInterface,
                                            List<PluginEntry> pluginList,
                                            CordovaPreferences preferences,
                                            Collection<PluginEntry> pluginEntries,
                                            SplitSharedPreferences pluginManager) {
        // A List is also a Collection, so passing pluginList in the pluginEntries slot would still
        // compile. Keep these two in module.provideWebView order by hand.
        return Preconditions.checkNotNullFromProvides(module.provideWebView(activity, maffManager, sessionManager, networkManager, settings,
                analytics, cordovaInterface, pluginList, preferences, pluginEntries, pluginManager));
    }
}
