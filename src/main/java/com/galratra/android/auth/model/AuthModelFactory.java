/*
 * Dagger factory that produces a OneLoginHelper from the split shared preferences and the session
 * manager. get() reads both providers in that order and passes them to provideAuthModel, which
 * constructs a new helper on each call; create is a static wrapper around the constructor.
 */
package com.galratra.android.auth.model;

import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;

public final class AuthModelFactory implements dagger.internal.Factory<OneLoginHelper> {
  private final javax.inject.Provider<SplitSharedPreferences> splitSharedPreferencesProvider;

  private final javax.inject.Provider<SessionManager> sessionManagerProvider;

  public AuthModelFactory(javax.inject.Provider<SplitSharedPreferences> splitSharedPreferencesProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider) {
    this.splitSharedPreferencesProvider = splitSharedPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public OneLoginHelper get() {
    return provideAuthModel(splitSharedPreferencesProvider.get(), sessionManagerProvider.get());
  }

  public static AuthModelFactory create(javax.inject.Provider<SplitSharedPreferences> splitSharedPreferencesProvider,
      javax.inject.Provider<SessionManager> sessionManagerProvider) {
    return new AuthModelFactory(splitSharedPreferencesProvider, sessionManagerProvider);
  }

  public static OneLoginHelper provideAuthModel(SplitSharedPreferences splitSharedPreferences,
      SessionManager sessionManager) {
    // The constructor cannot return null, so no checkNotNullFromProvides step is needed, and every
    // call returns a distinct OneLoginHelper.
    return new OneLoginHelper(splitSharedPreferences, sessionManager);
  }
}
