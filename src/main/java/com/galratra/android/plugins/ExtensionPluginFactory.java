/*
 * Builds ExtensionPlugin objects. get() resolves a SessionManager provider and a
 * NotificationRepository provider and passes both to newInstance, which calls the plugin
 * constructor in that same order.
 */
package com.galratra.android.plugins;

import app.session.SessionManager;

import com.galratra.android.notificationcenter.NotificationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExtensionPluginFactory implements Factory<ExtensionPlugin> {
  /**
   * Named preferenceStore but supplies a SessionManager.
   */
  private final Provider<SessionManager> preferenceStore;

  private final Provider<NotificationRepository> notificationCenter;

  public ExtensionPluginFactory(Provider<SessionManager> preferenceStore,
      Provider<NotificationRepository> notificationCenter) {
    this.preferenceStore = preferenceStore;
    this.notificationCenter = notificationCenter;
  }

  public static ExtensionPluginFactory create(Provider<SessionManager> preferenceStore,
      Provider<NotificationRepository> notificationCenter) {
    return new ExtensionPluginFactory(preferenceStore, notificationCenter);
  }

  public static ExtensionPlugin newInstance(SessionManager preferenceStore,
      NotificationRepository notificationCenter) {
    return new ExtensionPlugin(preferenceStore, notificationCenter);
  }

  @Override
  public ExtensionPlugin get() {
    // A new plugin is built on each call, and both providers are resolved again each time.
    return newInstance(preferenceStore.get(), notificationCenter.get());
  }
}
