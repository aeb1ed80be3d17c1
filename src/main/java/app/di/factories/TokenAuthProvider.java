/*
 * A Dagger factory that builds a TokenAuth from nine dependencies. Each dependency is held as a
 * Provider, and the module is held directly. Every get() call reads one value from each provider,
 * then hands them all to the static provideTokenAuth. That method delegates to the module's
 * createTokenAuthenticator and rejects a null result. Nothing is cached here, so each get() asks
 * the module for a new authenticator.
 */
package app.di.factories;

import com.galratra.android.models.networking.BackgroundProcessErrorList;
import com.galratra.android.networking.ADPNetworkManager;
import com.galratra.android.networking.tokenauth.NetworkErrorTracker;
import com.galratra.android.networking.tokenauth.TokenAnalytics;
import com.galratra.android.networking.tokenauth.TokenAuth;
import com.google.gson.Gson;

import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenAuthProvider implements Factory<TokenAuth> {

    private final Provider<SplitSharedPreferences> sharedPreferencesProvider;
    private final Provider<ADPNetworkManager> networkManagerProvider;
    private final Provider<Gson> gsonProvider;
    /**
     * Read once per get() call, in the same pass as the XSRF token provider. A TokenAuth therefore
     * sees whatever user ID the provider yields at the moment it is built.
     */
    private final Provider<String> userIdProvider;
    private final Provider<TokenAnalytics> tokenAnalyticsProvider;
    private final Provider<NetworkErrorTracker> backgroundNetworkAnalyticsProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<String> xsrfTokenProvider;
    private final Provider<BackgroundProcessErrorList> errorListProvider;

    /**
     * Held as a plain instance rather than a Provider, so every get() calls
     * createTokenAuthenticator on this same module object.
     */
    private final TokenAuthenticatorFactory module;

    /**
     * The argument order must match createTokenAuthenticator. User ID and XSRF token are both
     * Provider<String>, so swapping them still compiles but passes the wrong values.
     */
    public TokenAuthProvider(TokenAuthenticatorFactory module, Provider<SplitSharedPreferences> splitSharedPreferences,
                             Provider<ADPNetworkManager> networkManagerProvider,
                             Provider<Gson> gsonProvider,
                             Provider<String> userIdProvider,
                             Provider<TokenAnalytics> tokenAnalyticsProvider,
                             Provider<NetworkErrorTracker> backgroundNetworkAnalyticsProvider,
                             Provider<SessionManager> sessionManagerProvider,
                             Provider<String> xsrfTokenProvider,
                             Provider<BackgroundProcessErrorList> errorListProvider
    ) {
        this.module = module;
        this.sharedPreferencesProvider = splitSharedPreferences;
        this.networkManagerProvider = networkManagerProvider;
        this.gsonProvider = gsonProvider;
        this.userIdProvider = userIdProvider;
        this.tokenAnalyticsProvider = tokenAnalyticsProvider;
        this.backgroundNetworkAnalyticsProvider = backgroundNetworkAnalyticsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.xsrfTokenProvider = xsrfTokenProvider;
        this.errorListProvider = errorListProvider;
    }

    /**
     * Static entry point that only forwards to the constructor. Its parameters keep the same
     * order, including the two String providers.
     */
    public static TokenAuthProvider create(TokenAuthenticatorFactory module, Provider<SplitSharedPreferences> splitSharedPreferences,
                                           Provider<ADPNetworkManager> networkManagerProvider,
                                           Provider<Gson> gsonProvider,
                                           Provider<String> userIdProvider,
                                           Provider<TokenAnalytics> tokenAnalyticsProvider,
                                           Provider<NetworkErrorTracker> backgroundNetworkAnalyticsProvider,
                                           Provider<SessionManager> sessionManagerProvider,
                                           Provider<String> xsrfTokenProvider,
                                           Provider<BackgroundProcessErrorList> errorListProvider) {

        return new TokenAuthProvider(module, splitSharedPreferences, networkManagerProvider, gsonProvider, userIdProvider,
                tokenAnalyticsProvider, backgroundNetworkAnalyticsProvider, sessionManagerProvider, xsrfTokenProvider, errorListProvider);
    }

    /**
     * Static so the module can be invoked with ready values, without a factory instance. The
     * argument order here must match both get() and createTokenAuthenticator.
     */
    public static TokenAuth provideTokenAuth(
                TokenAuthenticatorFactory module,
                SplitSharedPreferences splitSharedPreferences,
                ADPNetworkManager networkManager,
                Gson gson,
                String userId,
                TokenAnalytics tokenAnalytics,
                NetworkErrorTracker backgroundNetworkAnalytics,
                SessionManager sessionManager,
                String xsrfToken,
                BackgroundProcessErrorList errorList
    ) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // callers of this method and of get() never receive null.
        return Preconditions.checkNotNullFromProvides(module.createTokenAuthenticator(splitSharedPreferences, networkManager, gson, userId, tokenAnalytics, backgroundNetworkAnalytics, sessionManager, xsrfToken, errorList));
    }

    @Override
    public TokenAuth get() {
        // Providers are evaluated left to right in argument order, each exactly once per call.
        return provideTokenAuth(module, sharedPreferencesProvider.get(), networkManagerProvider.get(), gsonProvider.get(),
                userIdProvider.get(), tokenAnalyticsProvider.get(), backgroundNetworkAnalyticsProvider.get(),
                sessionManagerProvider.get(), xsrfTokenProvider.get(), errorListProvider.get());
    }
}
