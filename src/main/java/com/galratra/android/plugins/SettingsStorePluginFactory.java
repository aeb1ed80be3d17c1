package com.galratra.android.plugins;

import app.session.SessionManager;

import pi.b_2;

import vj.a_2;

/**
 * Builds a SettingsStorePlugin whose only dependency is the session manager.
 */
public final class SettingsStorePluginFactory implements b_2<SettingsStorePlugin> {
  private final a_2<SessionManager> preferenceStore;

  public SettingsStorePluginFactory(a_2<SessionManager> preferenceStore) {
    this.preferenceStore = preferenceStore;
  }

  public static SettingsStorePluginFactory create(a_2<SessionManager> preferenceStore) {
    return new SettingsStorePluginFactory(preferenceStore);
  }

  public static SettingsStorePlugin newInstance(SessionManager preferenceStore) {
    return new SettingsStorePlugin(preferenceStore);
  }

  /**
   * Resolves the session manager and returns a new plugin on each call.
   */
  @Override
  public SettingsStorePlugin get() {
    return newInstance(preferenceStore.get());
  }
}
