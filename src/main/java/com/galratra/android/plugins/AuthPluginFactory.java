package com.galratra.android.plugins;

import com.google.gson.Gson;

import dagger.internal.Factory;

import app.session.SessionManager;

import app.security.prefs.SplitSharedPreferences;

import javax.inject.Provider;

/**
 * Builds an AuthPlugin from the session manager, the split shared preferences and Gson.
 */
public final class AuthPluginFactory implements Factory<AuthPlugin> {
  private final Provider<SessionManager> preferenceStore;

  private final Provider<SplitSharedPreferences> deviceInfo;

  private final Provider<Gson> gson;

  public AuthPluginFactory(Provider<SessionManager> preferenceStore,
      Provider<SplitSharedPreferences> deviceInfo, Provider<Gson> gson) {
    this.preferenceStore = preferenceStore;
    this.deviceInfo = deviceInfo;
    this.gson = gson;
  }

  public static AuthPluginFactory create(Provider<SessionManager> preferenceStore,
      Provider<SplitSharedPreferences> deviceInfo, Provider<Gson> gson) {
    return new AuthPluginFactory(preferenceStore, deviceInfo, gson);
  }

  /**
   * deviceInfo is typed dagger.Lazy rather than SplitSharedPreferences, so callers hand it over
   * unresolved, unlike the other two arguments.
   */
  public static AuthPlugin newInstance(SessionManager preferenceStore,
      dagger.Lazy<SplitSharedPreferences> deviceInfo, Gson gson) {
    return new AuthPlugin(preferenceStore, deviceInfo, gson);
  }

  /**
   * Only preferenceStore and gson are resolved here.
   */
  @Override
  public AuthPlugin get() {
    // The plugin receives a wrapper around the provider rather than a resolved instance.
    return newInstance(preferenceStore.get(), dagger.internal.DoubleCheck.lazy(deviceInfo), gson.get());
  }
}
