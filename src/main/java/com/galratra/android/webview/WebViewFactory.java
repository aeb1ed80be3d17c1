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

import pi.b_2;
import pi.d_2;

import vj.a_2;

/**
 * Builds an ADPWebView through CaeProvider. Every dependency is held as an a_2 and resolved only
 * when get() runs.
 */
public final class WebViewFactory implements b_2<ADPWebView> {
    private final CaeProvider module;
    private final a_2<Activity> activity;
    private final a_2<MaffManager> maffManager;
    /**
     * Field names differ from their types: sessionManager holds LocalizationManager, settings
     * holds SessionManager, and pluginManager holds SplitSharedPreferences. Match by type when
     * rewiring.
     */
    private final a_2<LocalizationManager> sessionManager;
    private final a_2<ADPNetworkManager> networkManager;
    private final a_2<SessionManager> settings;
    private final a_2<AnalyticsManager> analytics;
    private final a_2<CordovaInterfaceImpl> cordovaInterface;
    /**
     * pluginList and pluginEntries are distinct bindings, a List and a Collection of PluginEntry,
     * each resolved separately.
     */
    private final a_2<List<PluginEntry>> pluginList;
    private final a_2<CordovaPreferences> preferences;
    private final a_2<Collection<PluginEntry>> pluginEntries;
    private final a_2<SplitSharedPreferences> pluginManager;

    public WebViewFactory(CaeProvider module,
                          a_2<Activity> activity,
                          a_2<MaffManager> maffManager,
                          a_2<LocalizationManager> sessionManager,
                          a_2<ADPNetworkManager> networkManager,
                          a_2<SessionManager> settings,
                          a_2<AnalyticsManager> analytics,
                          a_2<CordovaInterfaceImpl> cordovaInterface,
                          a_2<List<PluginEntry>> pluginList,
                          a_2<CordovaPreferences> preferences,
                          a_2<Collection<PluginEntry>> pluginEntries,
                          a_2<SplitSharedPreferences> pluginManager) {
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
                                        a_2<Activity> activity,
                                        a_2<MaffManager> maffManager,
                                        a_2<LocalizationManager> sessionManager,
                                        a_2<ADPNetworkManager> networkManager,
                                        a_2<SessionManager> settings,
                                        a_2<AnalyticsManager> analytics,
                                        a_2<CordovaInterfaceImpl> cordovaInterface,
                                        a_2<List<PluginEntry>> pluginList,
                                        a_2<CordovaPreferences> preferences,
                                        a_2<Collection<PluginEntry>> pluginEntries,
                                        a_2<SplitSharedPreferences> pluginManager) {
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
        return d_2.e(module.provideWebView(activity, maffManager, sessionManager, networkManager, settings,
                analytics, cordovaInterface, pluginList, preferences, pluginEntries, pluginManager));
    }
}
