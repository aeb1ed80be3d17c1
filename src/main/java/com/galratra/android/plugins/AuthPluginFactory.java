package com.galratra.android.plugins;

import com.google.gson.Gson;

import pi.b_2;

import app.session.SessionManager;

import app.security.prefs.SplitSharedPreferences;

import vj.a_2;

/**
 * Builds an AuthPlugin from the session manager, the split shared preferences and Gson.
 */
public final class AuthPluginFactory implements b_2<AuthPlugin> {
  private final a_2<SessionManager> preferenceStore;

  private final a_2<SplitSharedPreferences> deviceInfo;

  private final a_2<Gson> gson;

  public AuthPluginFactory(a_2<SessionManager> preferenceStore,
      a_2<SplitSharedPreferences> deviceInfo, a_2<Gson> gson) {
    this.preferenceStore = preferenceStore;
    this.deviceInfo = deviceInfo;
    this.gson = gson;
  }

  public static AuthPluginFactory create(a_2<SessionManager> preferenceStore,
      a_2<SplitSharedPreferences> deviceInfo, a_2<Gson> gson) {
    return new AuthPluginFactory(preferenceStore, deviceInfo, gson);
  }

  /**
   * deviceInfo is typed oi.a_2 rather than SplitSharedPreferences, so callers hand it over
   * unresolved, unlike the other two arguments.
   */
  public static AuthPlugin newInstance(SessionManager preferenceStore,
      oi.a_2<SplitSharedPreferences> deviceInfo, Gson gson) {
    return new AuthPlugin(preferenceStore, deviceInfo, gson);
  }

  /**
   * Only preferenceStore and gson are resolved here.
   */
  @Override
  public AuthPlugin get() {
    // The plugin receives a wrapper around the provider rather than a resolved instance.
    return newInstance(preferenceStore.get(), pi.a_2.a(deviceInfo), gson.get());
  }
}
