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
public final class BaseUrlProvider implements Factory<String> {

    private final Provider<SessionManager> settingsProvider;
    private final Provider<SplitSharedPreferences> clientProvider;
    private final TokenAuthenticatorFactory module;

    public BaseUrlProvider(TokenAuthenticatorFactory module, Provider<SessionManager> settingsProvider, Provider<SplitSharedPreferences> clientProvider) {
        this.module = module;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
    }

    public static BaseUrlProvider create(TokenAuthenticatorFactory module, Provider<SessionManager> settingsProvider,  Provider<SplitSharedPreferences> clientProvider) {
        return new BaseUrlProvider(module, settingsProvider, clientProvider);
    }

    public static String provideBaseUrl(TokenAuthenticatorFactory module, SessionManager settings, SplitSharedPreferences clientProvider) {
        // A null from getUserId fails here with NullPointerException rather than reaching
        // consumers.
        return Preconditions.checkNotNullFromProvides(module.getUserId(settings, clientProvider));
    }

    @Override
    public String get() {
        return provideBaseUrl(module, settingsProvider.get(), clientProvider.get());
    }
}
