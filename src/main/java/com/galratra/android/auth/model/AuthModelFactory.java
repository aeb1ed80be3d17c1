package com.galratra.android.auth.model;

import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;

/**
 * Builds a OneLoginHelper from the shared preferences and the SessionManager.
 */
public final class AuthModelFactory implements dagger.internal.Factory<OneLoginHelper> {
  private final javax.inject.Provider<SplitSharedPreferences> sessionProvider;

  private final javax.inject.Provider<SessionManager> repositoryProvider;

  public AuthModelFactory(javax.inject.Provider<SplitSharedPreferences> sessionProvider,
      javax.inject.Provider<SessionManager> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OneLoginHelper get() {
    // Each get() returns a new OneLoginHelper, built from the values both providers return on that
    // call.
    return provideAuthModel(sessionProvider.get(), repositoryProvider.get());
  }

  public static AuthModelFactory create(javax.inject.Provider<SplitSharedPreferences> sessionProvider,
      javax.inject.Provider<SessionManager> repositoryProvider) {
    return new AuthModelFactory(sessionProvider, repositoryProvider);
  }

  public static OneLoginHelper provideAuthModel(SplitSharedPreferences sessionManager,
      SessionManager userRepository) {
    // Arguments go in the same order as the OneLoginHelper constructor.
    return new OneLoginHelper(sessionManager, userRepository);
  }
}
