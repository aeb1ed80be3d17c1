/*
 * Dagger factory for the user id String: each get() asks both providers for a current
 * SessionManager and SplitSharedPreferences and passes them, with the module, to module.getUserId.
 * The static provideUserId does the same work when a caller already holds the three objects, and
 * create is a plain constructor shortcut.
 */
package app.di.factories;

import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the String that module.getUserId computes from the session and preferences. It is
 * recomputed on every get().
 */
public final class UserIdProvider implements Factory<String> {

    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<SplitSharedPreferences> sharedPreferencesProvider;
    /**
     * Held directly, not through a Provider, so every get() calls the same module instance.
     */
    private final TokenAuthenticatorFactory module;

    public UserIdProvider(TokenAuthenticatorFactory module, Provider<SessionManager> sessionManagerProvider, Provider<SplitSharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.sessionManagerProvider = sessionManagerProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static UserIdProvider create(TokenAuthenticatorFactory module, Provider<SessionManager> sessionManagerProvider,  Provider<SplitSharedPreferences> sharedPreferencesProvider) {
        return new UserIdProvider(module, sessionManagerProvider, sharedPreferencesProvider);
    }

    public static String provideUserId(TokenAuthenticatorFactory module, SessionManager sessionManager, SplitSharedPreferences sharedPreferences) {
        // A null from getUserId fails here with NullPointerException rather than reaching
        // consumers.
        return Preconditions.checkNotNullFromProvides(module.getUserId(sessionManager, sharedPreferences));
    }

    @Override
    public String get() {
        // The providers are queried in argument order, session manager first.
        return provideUserId(module, sessionManagerProvider.get(), sharedPreferencesProvider.get());
    }
}
