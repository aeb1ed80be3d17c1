package com.galratra.android.webview;

import com.galratra.android.plugins.ADPLocationPlugin;
import com.galratra.android.plugins.ActionPlugin;
import com.galratra.android.plugins.AnalyticsPlugin;
import com.galratra.android.plugins.AuthPlugin;
import com.galratra.android.plugins.CachePlugin;
import com.galratra.android.plugins.CompanionAppPlugin;
import com.galratra.android.plugins.ContainerPlugin;
import com.galratra.android.plugins.EventPlugin;
import com.galratra.android.plugins.ExtensionPlugin;
import com.galratra.android.plugins.FileManagementPlugin;
import com.galratra.android.plugins.MapPlugin;
import com.galratra.android.plugins.MemoryStorePlugin;
import com.galratra.android.plugins.NFCPlugin;
import com.galratra.android.plugins.OCRPlugin;
import com.galratra.android.plugins.PaycardPlugin;
import com.galratra.android.plugins.QrPlugin;
import com.galratra.android.plugins.RESTPlugin;
import com.galratra.android.plugins.SMSPlugin;
import com.galratra.android.plugins.SettingsStorePlugin;
import com.galratra.android.plugins.UIComponentsPlugin;
import com.galratra.android.plugins.ViewPlugin;
import com.galratra.android.plugins.WizardPlugin;

import java.util.Collection;

import org.apache.cordova.PluginEntry;

import pi.b_2;
import pi.d_2;

import vj.a_2;

/**
 * Gathers the twenty-two container plugins into one Collection of PluginEntry through CaeProvider.
 * Adding a plugin means touching the fields, the constructor, create, get(),
 * providePluginCollection and the module method, all in the same position.
 */
public final class PluginCollectionFactory implements b_2<Collection<PluginEntry>> {
    private final CaeProvider module;
    /**
     * One a_2 per plugin. Nothing is resolved until get(), so building this factory creates no
     * plugin.
     */
    private final a_2<ActionPlugin> actionPlugin;
    private final a_2<AnalyticsPlugin> analyticsPlugin;
    private final a_2<AuthPlugin> authPlugin;
    private final a_2<CachePlugin> cachePlugin;
    private final a_2<CompanionAppPlugin> companionAppPlugin;
    private final a_2<ContainerPlugin> containerPlugin;
    private final a_2<EventPlugin> eventPlugin;
    private final a_2<ExtensionPlugin> extensionPlugin;
    private final a_2<FileManagementPlugin> fileManagementPlugin;
    private final a_2<ADPLocationPlugin> locationPlugin;
    private final a_2<MapPlugin> mapPlugin;
    private final a_2<MemoryStorePlugin> memoryStorePlugin;
    private final a_2<NFCPlugin> nfcPlugin;
    private final a_2<OCRPlugin> ocrPlugin;
    private final a_2<PaycardPlugin> paycardPlugin;
    private final a_2<QrPlugin> qrPlugin;
    private final a_2<RESTPlugin> restPlugin;
    private final a_2<SettingsStorePlugin> settingsStorePlugin;
    private final a_2<SMSPlugin> smsPlugin;
    private final a_2<UIComponentsPlugin> uiComponentsPlugin;
    private final a_2<ViewPlugin> viewPlugin;
    private final a_2<WizardPlugin> wizardPlugin;

    /**
     * Parameter order here is the order used by create, get() and the module call. It is
     * alphabetical by field name, which is why ADPLocationPlugin sits at locationPlugin, between
     * fileManagementPlugin and mapPlugin.
     */
    public PluginCollectionFactory(CaeProvider module,
                                   a_2<ActionPlugin> actionPlugin,
                                   a_2<AnalyticsPlugin> analyticsPlugin,
                                   a_2<AuthPlugin> authPlugin,
                                   a_2<CachePlugin> cachePlugin,
                                   a_2<CompanionAppPlugin> companionAppPlugin,
                                   a_2<ContainerPlugin> containerPlugin,
                                   a_2<EventPlugin> eventPlugin,
                                   a_2<ExtensionPlugin> extensionPlugin,
                                   a_2<FileManagementPlugin> fileManagementPlugin,
                                   a_2<ADPLocationPlugin> locationPlugin,
                                   a_2<MapPlugin> mapPlugin,
                                   a_2<MemoryStorePlugin> memoryStorePlugin,
                                   a_2<NFCPlugin> nfcPlugin,
                                   a_2<OCRPlugin> ocrPlugin,
                                   a_2<PaycardPlugin> paycardPlugin,
                                   a_2<QrPlugin> qrPlugin,
                                   a_2<RESTPlugin> restPlugin,
                                   a_2<SettingsStorePlugin> settingsStorePlugin,
                                   a_2<SMSPlugin> smsPlugin,
                                   a_2<UIComponentsPlugin> uiComponentsPlugin,
                                   a_2<ViewPlugin> viewPlugin,
                                   a_2<WizardPlugin> wizardPlugin) {
        // Wrappers are stored as given; a null one fails only later, when get() calls through it.
        this.module = module;
        this.actionPlugin = actionPlugin;
        this.analyticsPlugin = analyticsPlugin;
        this.authPlugin = authPlugin;
        this.cachePlugin = cachePlugin;
        this.companionAppPlugin = companionAppPlugin;
        this.containerPlugin = containerPlugin;
        this.eventPlugin = eventPlugin;
        this.extensionPlugin = extensionPlugin;
        this.fileManagementPlugin = fileManagementPlugin;
        this.locationPlugin = locationPlugin;
        this.mapPlugin = mapPlugin;
        this.memoryStorePlugin = memoryStorePlugin;
        this.nfcPlugin = nfcPlugin;
        this.ocrPlugin = ocrPlugin;
        this.paycardPlugin = paycardPlugin;
        this.qrPlugin = qrPlugin;
        this.restPlugin = restPlugin;
        this.settingsStorePlugin = settingsStorePlugin;
        this.smsPlugin = smsPlugin;
        this.uiComponentsPlugin = uiComponentsPlugin;
        this.viewPlugin = viewPlugin;
        this.wizardPlugin = wizardPlugin;
    }

    @Override
    public Collection<PluginEntry> get() {
        // Each call resolves all twenty-two plugins in the listed order before the module sees
        // any. If one get() throws, the later plugins stay unresolved and nothing is returned.
        return providePluginCollection(module,
                actionPlugin.get(),
                analyticsPlugin.get(),
                authPlugin.get(),
                cachePlugin.get(),
                companionAppPlugin.get(),
                containerPlugin.get(),
                eventPlugin.get(),
                extensionPlugin.get(),
                fileManagementPlugin.get(),
                locationPlugin.get(),
                mapPlugin.get(),
                memoryStorePlugin.get(),
                nfcPlugin.get(),
                ocrPlugin.get(),
                paycardPlugin.get(),
                qrPlugin.get(),
                restPlugin.get(),
                settingsStorePlugin.get(),
                smsPlugin.get(),
                uiComponentsPlugin.get(),
                viewPlugin.get(),
                wizardPlugin.get());
    }

    /**
     * Static entry point mirroring the constructor. It adds no checks, so it accepts exactly what
     * the constructor does.
     */
    public static PluginCollectionFactory create(CaeProvider module,
                                                 a_2<ActionPlugin> actionPlugin,
                                                 a_2<AnalyticsPlugin> analyticsPlugin,
                                                 a_2<AuthPlugin> authPlugin,
                                                 a_2<CachePlugin> cachePlugin,
                                                 a_2<CompanionAppPlugin> companionAppPlugin,
                                                 a_2<ContainerPlugin> containerPlugin,
                                                 a_2<EventPlugin> eventPlugin,
                                                 a_2<ExtensionPlugin> extensionPlugin,
                                                 a_2<FileManagementPlugin> fileManagementPlugin,
                                                 a_2<ADPLocationPlugin> locationPlugin,
                                                 a_2<MapPlugin> mapPlugin,
                                                 a_2<MemoryStorePlugin> memoryStorePlugin,
                                                 a_2<NFCPlugin> nfcPlugin,
                                                 a_2<OCRPlugin> ocrPlugin,
                                                 a_2<PaycardPlugin> paycardPlugin,
                                                 a_2<QrPlugin> qrPlugin,
                                                 a_2<RESTPlugin> restPlugin,
                                                 a_2<SettingsStorePlugin> settingsStorePlugin,
                                                 a_2<SMSPlugin> smsPlugin,
                                                 a_2<UIComponentsPlugin> uiComponentsPlugin,
                                                 a_2<ViewPlugin> viewPlugin,
                                                 a_2<WizardPlugin> wizardPlugin) {

        return new PluginCollectionFactory(module, actionPlugin, analyticsPlugin, authPlugin, cachePlugin, companionAppPlugin,
                containerPlugin, eventPlugin, extensionPlugin, fileManagementPlugin, locationPlugin, mapPlugin, memoryStorePlugin,
                nfcPlugin, ocrPlugin, paycardPlugin, qrPlugin, restPlugin, settingsStorePlugin, smsPlugin, uiComponentsPlugin,
                viewPlugin, wizardPlugin);
    }

    /**
     * Takes plugins that are already resolved, so callers holding instances can build the
     * collection without a_2 wrappers.
     */
    public static Collection<PluginEntry> providePluginCollection(CaeProvider module,
                                                                  ActionPlugin actionPlugin,
                                                                  AnalyticsPlugin analyticsPlugin,
                                                                  AuthPlugin authPlugin,
                                                                  CachePlugin cachePlugin,
                                                                  CompanionAppPlugin companionAppPlugin,
                                                                  ContainerPlugin containerPlugin,
                                                                  EventPlugin eventPlugin,
                                                                  ExtensionPlugin extensionPlugin,
                                                                  FileManagementPlugin fileManagementPlugin,
                                                                  ADPLocationPlugin locationPlugin,
                                                                  MapPlugin mapPlugin,
                                                                  MemoryStorePlugin memoryStorePlugin,
                                                                  NFCPlugin nfcPlugin,
                                                                  OCRPlugin ocrPlugin,
                                                                  PaycardPlugin paycardPlugin,
                                                                  QrPlugin qrPlugin,
                                                                  RESTPlugin restPlugin,
                                                                  SettingsStorePlugin settingsStorePlugin,
                                                                  SMSPlugin smsPlugin,
                                                                  UIComponentsPlugin uiComponentsPlugin,
                                                                  ViewPlugin viewPlugin,
                                                                  WizardPlugin wizardPlugin) {
        // The arguments reach the module in the same order as the parameter list above; the module
        // method must keep that order too.
        return d_2.e(module.providePluginCollection(actionPlugin, analyticsPlugin, authPlugin, cachePlugin,
                companionAppPlugin, containerPlugin, eventPlugin, extensionPlugin, fileManagementPlugin, locationPlugin, mapPlugin,
                memoryStorePlugin, nfcPlugin, ocrPlugin, paycardPlugin, qrPlugin, restPlugin, settingsStorePlugin, smsPlugin,
                uiComponentsPlugin, viewPlugin,  wizardPlugin));
    }
}
