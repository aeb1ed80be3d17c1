/*
 * Builds the collection of Cordova PluginEntry objects from 22 app plugins. The factory holds one
 * Provider per plugin plus a CaeProvider. get() resolves every Provider and passes all 22
 * instances to CaeProvider.providePluginCollection, which does the actual assembly. The static
 * providePluginCollection performs that last step for callers that already hold instances, and
 * create returns a new factory without resolving anything. Both paths end in a null check, so a
 * null collection from the module becomes an exception.
 */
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

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements dagger's Factory for Collection<PluginEntry>. That is a different type from the
 * List<PluginEntry> supplied by PluginEntryListFactory, so the two are requested separately.
 */
public final class PluginCollectionFactory implements Factory<Collection<PluginEntry>> {
    /**
     * This module's providePluginCollection builds the result; this class only gathers its
     * arguments.
     */
    private final CaeProvider module;
    /**
     * One Provider per plugin. Nothing is resolved until get(), so building this factory creates no
     * plugin.
     */
    private final Provider<ActionPlugin> actionPlugin;
    private final Provider<AnalyticsPlugin> analyticsPlugin;
    private final Provider<AuthPlugin> authPlugin;
    private final Provider<CachePlugin> cachePlugin;
    private final Provider<CompanionAppPlugin> companionAppPlugin;
    private final Provider<ContainerPlugin> containerPlugin;
    private final Provider<EventPlugin> eventPlugin;
    private final Provider<ExtensionPlugin> extensionPlugin;
    private final Provider<FileManagementPlugin> fileManagementPlugin;
    private final Provider<ADPLocationPlugin> locationPlugin;
    private final Provider<MapPlugin> mapPlugin;
    private final Provider<MemoryStorePlugin> memoryStorePlugin;
    private final Provider<NFCPlugin> nfcPlugin;
    private final Provider<OCRPlugin> ocrPlugin;
    private final Provider<PaycardPlugin> paycardPlugin;
    private final Provider<QrPlugin> qrPlugin;
    private final Provider<RESTPlugin> restPlugin;
    private final Provider<SettingsStorePlugin> settingsStorePlugin;
    private final Provider<SMSPlugin> smsPlugin;
    private final Provider<UIComponentsPlugin> uiComponentsPlugin;
    private final Provider<ViewPlugin> viewPlugin;
    /**
     * This is the last of 22 Provider fields. The fields, the constructor, create, get and both
     * providePluginCollection calls list the plugins in the same order, from action to wizard. For
     * the plain-instance call to the module, that order must match the module method's parameters.
     */
    private final Provider<WizardPlugin> wizardPlugin;

    /**
     * Stores the module and 22 Providers without resolving any of them. Provider<A> and
     * Provider<B> are never interchangeable, so passing two Providers in swapped positions fails
     * to compile.
     */
    public PluginCollectionFactory(CaeProvider module,
                                   Provider<ActionPlugin> actionPlugin,
                                   Provider<AnalyticsPlugin> analyticsPlugin,
                                   Provider<AuthPlugin> authPlugin,
                                   Provider<CachePlugin> cachePlugin,
                                   Provider<CompanionAppPlugin> companionAppPlugin,
                                   Provider<ContainerPlugin> containerPlugin,
                                   Provider<EventPlugin> eventPlugin,
                                   Provider<ExtensionPlugin> extensionPlugin,
                                   Provider<FileManagementPlugin> fileManagementPlugin,
                                   Provider<ADPLocationPlugin> locationPlugin,
                                   Provider<MapPlugin> mapPlugin,
                                   Provider<MemoryStorePlugin> memoryStorePlugin,
                                   Provider<NFCPlugin> nfcPlugin,
                                   Provider<OCRPlugin> ocrPlugin,
                                   Provider<PaycardPlugin> paycardPlugin,
                                   Provider<QrPlugin> qrPlugin,
                                   Provider<RESTPlugin> restPlugin,
                                   Provider<SettingsStorePlugin> settingsStorePlugin,
                                   Provider<SMSPlugin> smsPlugin,
                                   Provider<UIComponentsPlugin> uiComponentsPlugin,
                                   Provider<ViewPlugin> viewPlugin,
                                   Provider<WizardPlugin> wizardPlugin) {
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
        // Java evaluates these arguments left to right, so plugins are requested in the listed
        // order, action first and wizard last. If one get() throws, the plugins after it are not
        // requested and no collection is produced. Each call to get() asks all 22 Providers again.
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
     * Returns a new factory with the same arguments as the constructor; no Provider is resolved
     * here.
     */
    public static PluginCollectionFactory create(CaeProvider module,
                                                 Provider<ActionPlugin> actionPlugin,
                                                 Provider<AnalyticsPlugin> analyticsPlugin,
                                                 Provider<AuthPlugin> authPlugin,
                                                 Provider<CachePlugin> cachePlugin,
                                                 Provider<CompanionAppPlugin> companionAppPlugin,
                                                 Provider<ContainerPlugin> containerPlugin,
                                                 Provider<EventPlugin> eventPlugin,
                                                 Provider<ExtensionPlugin> extensionPlugin,
                                                 Provider<FileManagementPlugin> fileManagementPlugin,
                                                 Provider<ADPLocationPlugin> locationPlugin,
                                                 Provider<MapPlugin> mapPlugin,
                                                 Provider<MemoryStorePlugin> memoryStorePlugin,
                                                 Provider<NFCPlugin> nfcPlugin,
                                                 Provider<OCRPlugin> ocrPlugin,
                                                 Provider<PaycardPlugin> paycardPlugin,
                                                 Provider<QrPlugin> qrPlugin,
                                                 Provider<RESTPlugin> restPlugin,
                                                 Provider<SettingsStorePlugin> settingsStorePlugin,
                                                 Provider<SMSPlugin> smsPlugin,
                                                 Provider<UIComponentsPlugin> uiComponentsPlugin,
                                                 Provider<ViewPlugin> viewPlugin,
                                                 Provider<WizardPlugin> wizardPlugin) {

        // Forwards the arguments in constructor order, so a new plugin Provider has to be added to
        // both lists at the same position.
        return new PluginCollectionFactory(module, actionPlugin, analyticsPlugin, authPlugin, cachePlugin, companionAppPlugin,
                containerPlugin, eventPlugin, extensionPlugin, fileManagementPlugin, locationPlugin, mapPlugin, memoryStorePlugin,
                nfcPlugin, ocrPlugin, paycardPlugin, qrPlugin, restPlugin, settingsStorePlugin, smsPlugin, uiComponentsPlugin,
                viewPlugin, wizardPlugin);
    }

    /**
     * Takes plugins that are already resolved, so callers holding instances can build the
     * collection without Provider wrappers.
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
        // The plain plugin parameters go to the module by position, so their order must match
        // CaeProvider.providePluginCollection. Null plugin arguments are not checked here. A null
        // result becomes a NullPointerException from checkNotNullFromProvides.
        return Preconditions.checkNotNullFromProvides(module.providePluginCollection(actionPlugin, analyticsPlugin, authPlugin, cachePlugin,
                companionAppPlugin, containerPlugin, eventPlugin, extensionPlugin, fileManagementPlugin, locationPlugin, mapPlugin,
                memoryStorePlugin, nfcPlugin, ocrPlugin, paycardPlugin, qrPlugin, restPlugin, settingsStorePlugin, smsPlugin,
                uiComponentsPlugin, viewPlugin,  wizardPlugin));
    }
}
