/*
 * Builds SettingsStorePlugin objects. get() resolves a SessionManager provider, stored under the
 * name preferenceStore, and passes it to newInstance.
 */
package com.galratra.android.plugins;

import app.session.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsStorePluginFactory implements Factory<SettingsStorePlugin> {
  private final Provider<SessionManager> preferenceStore;

  public SettingsStorePluginFactory(Provider<SessionManager> preferenceStore) {
    this.preferenceStore = preferenceStore;
  }

  public static SettingsStorePluginFactory create(Provider<SessionManager> preferenceStore) {
    return new SettingsStorePluginFactory(preferenceStore);
  }

  public static SettingsStorePlugin newInstance(SessionManager preferenceStore) {
    return new SettingsStorePlugin(preferenceStore);
  }

  @Override
  public SettingsStorePlugin get() {
    // Returns a new SettingsStorePlugin on every call, with the SessionManager resolved at that
    // moment.
    return newInstance(preferenceStore.get());
  }
}
