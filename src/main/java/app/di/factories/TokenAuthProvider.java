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

/**
 * Dagger factory for TokenAuth. Every get() resolves all nine providers and builds a new instance;
 * any scoping lives in the providers themselves.
 */
public final class TokenAuthProvider implements Factory<TokenAuth> {

    private final Provider<SplitSharedPreferences> clientProvider;
    private final Provider<ADPNetworkManager> networkServiceProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<String> baseUrlProvider;
    private final Provider<TokenAnalytics> tokenStoreProvider;
    private final Provider<NetworkErrorTracker> tokenAuthConfigProvider;
    private final Provider<SessionManager> settingsProvider;
    private final Provider<String> clientIdProvider;
    private final Provider<BackgroundProcessErrorList> errorListProvider;

    private final TokenAuthenticatorFactory module;

    /**
     * The argument order must match createTokenAuthenticator. Base URL and client ID are both
     * Provider<String>, so swapping them still compiles but passes the wrong values.
     */
    public TokenAuthProvider(TokenAuthenticatorFactory module, Provider<SplitSharedPreferences> splitSharedPreferences,
                             Provider<ADPNetworkManager> networkManagerProvider,
                             Provider<Gson> gsonProvider,
                             Provider<String> baseUrlProvider,
                             Provider<TokenAnalytics> tokenStoreProvider,
                             Provider<NetworkErrorTracker> tokenAuthConfigProvider,
                             Provider<SessionManager> settingsProvider,
                             Provider<String> clientIdProvider,
                             Provider<BackgroundProcessErrorList> errorListProvider
    ) {
        this.module = module;
        this.clientProvider = splitSharedPreferences;
        this.networkServiceProvider = networkManagerProvider;
        this.gsonProvider = gsonProvider;
        this.baseUrlProvider = baseUrlProvider;
        this.tokenStoreProvider = tokenStoreProvider;
        this.tokenAuthConfigProvider = tokenAuthConfigProvider;
        this.settingsProvider = settingsProvider;
        this.clientIdProvider = clientIdProvider;
        this.errorListProvider = errorListProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static TokenAuthProvider create(TokenAuthenticatorFactory module, Provider<SplitSharedPreferences> splitSharedPreferences,
                                           Provider<ADPNetworkManager> networkManagerProvider,
                                           Provider<Gson> gsonProvider,
                                           Provider<String> baseUrlProvider,
                                           Provider<TokenAnalytics> tokenStoreProvider,
                                           Provider<NetworkErrorTracker> tokenAuthConfigProvider,
                                           Provider<SessionManager> settingsProvider,
                                           Provider<String> clientIdProvider,
                                           Provider<BackgroundProcessErrorList> errorListProvider) {

        return new TokenAuthProvider(module, splitSharedPreferences, networkManagerProvider, gsonProvider, baseUrlProvider,
                tokenStoreProvider, tokenAuthConfigProvider, settingsProvider, clientIdProvider, errorListProvider);
    }

    /**
     * Static so the provision can be made with already-resolved values and no factory instance.
     */
    public static TokenAuth provideTokenAuth(
                TokenAuthenticatorFactory module,
                SplitSharedPreferences splitSharedPreferences,
                ADPNetworkManager networkManager,
                Gson gson,
                String baseUrl,
                TokenAnalytics tokenAnalyticsStore,
                NetworkErrorTracker tokenAuthConfig,
                SessionManager sessionManager,
                String clientId,
                BackgroundProcessErrorList errorList
    ) {
        // A null result from the module throws NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.createTokenAuthenticator(splitSharedPreferences, networkManager, gson, baseUrl, tokenAnalyticsStore, tokenAuthConfig, sessionManager, clientId, errorList));
    }

    @Override
    public TokenAuth get() {
        // The providers are called in the same order as the parameters of provideTokenAuth.
        return provideTokenAuth(module, clientProvider.get(), networkServiceProvider.get(), gsonProvider.get(),
                baseUrlProvider.get(), tokenStoreProvider.get(), tokenAuthConfigProvider.get(),
                settingsProvider.get(), clientIdProvider.get(), errorListProvider.get());
    }
}
