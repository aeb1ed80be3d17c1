/*
 * Turns the host activity and its config.xml into a ready ADPWebView. One parsed ConfigXmlParser
 * feeds both the preferences and the plain plugin entry list, while providePluginCollection
 * supplies entries that already hold plugin instances. provideWebView merges the two lists, builds
 * a SystemWebViewEngine from the preferences, puts an AdpWebViewClient on the engine's view and
 * hands engine, interface, merged entries and preferences to ADPWebView. provideEventListener puts
 * that whole chain behind a provider, which is called only when create() is.
 */
package com.galratra.android.webview

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.maffmanager.MaffManager
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.plugins.ADPLocationPlugin
import com.galratra.android.plugins.ADPPushProvisioningPlugin
import com.galratra.android.plugins.ActionPlugin
import com.galratra.android.plugins.AnalyticsPlugin
import com.galratra.android.plugins.AuthPlugin
import com.galratra.android.plugins.CachePlugin
import com.galratra.android.plugins.CompanionAppPlugin
import com.galratra.android.plugins.ConsolePlugin
import com.galratra.android.plugins.ContainerPlugin
import com.galratra.android.plugins.EventPlugin
import com.galratra.android.plugins.ExtensionPlugin
import com.galratra.android.plugins.FileManagementPlugin
import com.galratra.android.plugins.MapPlugin
import com.galratra.android.plugins.MarketingCloudPlugin
import com.galratra.android.plugins.MemoryStorePlugin
import com.galratra.android.plugins.NFCPlugin
import com.galratra.android.plugins.OCRPlugin
import com.galratra.android.plugins.PapayaPlugin
import com.galratra.android.plugins.PaycardPlugin
import com.galratra.android.plugins.PushProvisioningPlugin
import com.galratra.android.plugins.QrPlugin
import com.galratra.android.plugins.RESTPlugin
import com.galratra.android.plugins.SMSPlugin
import com.galratra.android.plugins.SettingsStorePlugin
import com.galratra.android.plugins.ThreatMetrixPlugin
import com.galratra.android.plugins.UIComponentsPlugin
import com.galratra.android.plugins.ViewPlugin
import com.galratra.android.plugins.WizardPlugin
import javax.inject.Provider
import localization.LocalizationManager
import org.apache.cordova.ConfigXmlParser
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.CordovaPreferences
import org.apache.cordova.PluginEntry
import org.apache.cordova.engine.SystemWebView
import org.apache.cordova.engine.SystemWebViewEngine

/**
 * The web view module: Cordova's config (res/xml/config.xml), the CordovaInterface of the host
 * activity, the plugins under their service names, and the ADPWebView built from them with the
 * app's AdpWebViewClient. Its factories (ConfigXmlParserFactory, PluginCollectionFactory,
 * WebViewFactory, ...) call these methods.
 */
class CaeProvider {

    /**
     * parse runs inside apply before the parser is returned, so provideCordovaPreferences and
     * providePluginEntryList, which only read its properties, see what parse has already read from
     * the activity's config.xml.
     */
    fun provideConfigXmlParser(activity: Activity): ConfigXmlParser =
        ConfigXmlParser().apply { parse(activity) }

    /**
     * The cast throws ClassCastException for a host that is not an AppCompatActivity, so every
     * activity using this module must extend it.
     */
    fun provideCordovaInterface(activity: Activity): CordovaInterfaceImpl =
        CordovaInterfaceImpl(activity as AppCompatActivity)

    fun provideCordovaPreferences(parser: ConfigXmlParser): CordovaPreferences = parser.preferences

    /** The features of config.xml: each plugin's service name and class. */
    fun providePluginEntryList(parser: ConfigXmlParser): List<PluginEntry> = parser.pluginEntries

    /**
     * The injected plugins under their service names (the names config.xml gives them), and the
     * plugins that take no dependencies.
     */
    fun providePluginCollection(
        actionPlugin: ActionPlugin,
        analyticsPlugin: AnalyticsPlugin,
        authPlugin: AuthPlugin,
        cachePlugin: CachePlugin,
        companionAppPlugin: CompanionAppPlugin,
        containerPlugin: ContainerPlugin,
        eventPlugin: EventPlugin,
        extensionPlugin: ExtensionPlugin,
        fileManagementPlugin: FileManagementPlugin,
        locationPlugin: ADPLocationPlugin,
        mapPlugin: MapPlugin,
        memoryStorePlugin: MemoryStorePlugin,
        nfcPlugin: NFCPlugin,
        ocrPlugin: OCRPlugin,
        paycardPlugin: PaycardPlugin,
        qrPlugin: QrPlugin,
        restPlugin: RESTPlugin,
        settingsStorePlugin: SettingsStorePlugin,
        smsPlugin: SMSPlugin,
        uiComponentsPlugin: UIComponentsPlugin,
        viewPlugin: ViewPlugin,
        wizardPlugin: WizardPlugin
    ): Collection<PluginEntry> = listOf(
        PluginEntry("Action", actionPlugin),
        PluginEntry("Analytics", analyticsPlugin),
        PluginEntry("Auth", authPlugin),
        PluginEntry("Cache", cachePlugin),
        PluginEntry("CompanionApp", companionAppPlugin),
        PluginEntry("Container", containerPlugin),
        // Loaded with the page: the web view dispatches its events through it.
        PluginEntry("Event", eventPlugin, true),
        PluginEntry("Extension", extensionPlugin),
        PluginEntry("FileManagement", fileManagementPlugin),
        PluginEntry("ADPLocation", locationPlugin),
        PluginEntry("Map", mapPlugin),
        PluginEntry("MemoryStore", memoryStorePlugin),
        PluginEntry("NFC", nfcPlugin),
        PluginEntry("OCR", ocrPlugin),
        PluginEntry("Paycard", paycardPlugin),
        PluginEntry("Qr", qrPlugin),
        PluginEntry("REST", restPlugin),
        PluginEntry("SettingsStore", settingsStorePlugin),
        PluginEntry("SMS", smsPlugin),
        PluginEntry("UIComponents", uiComponentsPlugin),
        PluginEntry("View", viewPlugin),
        PluginEntry("Wizard", wizardPlugin),
        PluginEntry("MarketingCloud", MarketingCloudPlugin()),
        PluginEntry("ThreatMetrix", ThreatMetrixPlugin()),
        PluginEntry("PushProvisioning", PushProvisioningPlugin()),
        PluginEntry("ADPPushProvisioning", ADPPushProvisioningPlugin()),
        PluginEntry("Papaya", PapayaPlugin()),
        PluginEntry("Console", ConsolePlugin())
    )

    /**
     * The config.xml entries, each replaced by the plugin instance of the same service name; a
     * plugin config.xml does not name is added after them.
     */
    fun provideWebView(
        activity: Activity,
        maffManager: MaffManager,
        localizationManager: LocalizationManager,
        networkManager: ADPNetworkManager,
        sessionManager: SessionManager,
        analyticsManager: AnalyticsManager,
        cordovaInterface: CordovaInterfaceImpl,
        pluginList: List<PluginEntry>,
        preferences: CordovaPreferences,
        pluginEntries: Collection<PluginEntry>,
        splitSharedPreferences: SplitSharedPreferences
    ): ADPWebView {
        // Indexes the ready instances by service name; associateBy keeps the last entry when two
        // share a name, though the names providePluginCollection gives are all distinct.
        val instances = pluginEntries.associateBy { it.service }
        // config.xml order is kept and each config entry is swapped for the instance of the same
        // name, then instances config.xml never mentions are appended in collection order.
        // Example: config lists Auth and Foo, the collection holds Auth and Qr; the result is the
        // Auth instance, Foo's own config entry, then Qr. A config entry with no instance stays as
        // config.xml gives it.
        val entries = pluginList.map { instances[it.service] ?: it } +
                pluginEntries.filter { entry -> pluginList.none { it.service == entry.service } }

        // The engine is built first because the client takes it as an argument, and the client has
        // to be on the engine's view before ADPWebView receives the engine.
        val engine = SystemWebViewEngine(activity, preferences)
        val client = AdpWebViewClient(
            activity, maffManager, localizationManager, sessionManager, networkManager,
            analyticsManager, engine
        )
        // Set before init, so the engine keeps this client rather than its own.
        (engine.view as SystemWebView).webViewClient = client
        // The merged entries go in, not pluginEntries alone, so plugins named only in config.xml
        // reach the web view alongside the injected ones.
        return ADPWebView(engine, cordovaInterface, entries, preferences, sessionManager)
    }

    /** Each create() gives a new web view from [webViewProvider]. */
    fun provideEventListener(webViewProvider: Provider<ADPWebView>): ADPWebView.WebViewHolder =
        object : ADPWebView.WebViewHolder {
            // get() is called only here, so building the holder itself constructs no web view or
            // engine.
            override fun create(): ADPWebView = webViewProvider.get()
        }
}
