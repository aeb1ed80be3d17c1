package com.galratra.android.plugins;

import app.session.SessionManager;

import com.galratra.android.notificationcenter.NotificationRepository;

import pi.b_2;

import vj.a_2;

/**
 * Builds an ExtensionPlugin from the session manager and the notification repository.
 */
public final class ExtensionPluginFactory implements b_2<ExtensionPlugin> {
  private final a_2<SessionManager> preferenceStore;

  private final a_2<NotificationRepository> notificationCenter;

  public ExtensionPluginFactory(a_2<SessionManager> preferenceStore,
      a_2<NotificationRepository> notificationCenter) {
    this.preferenceStore = preferenceStore;
    this.notificationCenter = notificationCenter;
  }

  public static ExtensionPluginFactory create(a_2<SessionManager> preferenceStore,
      a_2<NotificationRepository> notificationCenter) {
    return new ExtensionPluginFactory(preferenceStore, notificationCenter);
  }

  public static ExtensionPlugin newInstance(SessionManager preferenceStore,
      NotificationRepository notificationCenter) {
    return new ExtensionPlugin(preferenceStore, notificationCenter);
  }

  /**
   * Both dependencies are fetched on every call, and each call returns a new ExtensionPlugin.
   */
  @Override
  public ExtensionPlugin get() {
    return newInstance(preferenceStore.get(), notificationCenter.get());
  }
}
