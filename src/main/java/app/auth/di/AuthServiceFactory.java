package app.auth.di;

import kotlinx.coroutines.CoroutineScope;

import com.galratra.android.FeatureManager;
import com.galratra.android.auth.AuthManager;
import com.galratra.android.auth.model.AuthModel;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.auth.model.OneLoginHelper;
import com.galratra.android.networking.tokenauth.TokenAnalytics;
import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds an AuthManager through LoginHelper.createAuthManager from eleven inputs. Several field
 * names do not match their types: sessionProvider holds SplitSharedPreferences, tokenProvider
 * holds SessionManager, tokenAuthProvider holds TokenAnalytics and authModelProvider holds
 * OneLoginHelper. When rewiring, go by the type parameter.
 */
public final class AuthServiceFactory implements Factory<AuthManager> {
  private final LoginHelper module;

  private final Provider<AuthModel> userModelProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  private final Provider<SplitSharedPreferences> sessionProvider;

  private final Provider<SessionManager> tokenProvider;

  private final Provider<String> userNameProvider;

  private final Provider<Boolean> rememberMeProvider;

  private final Provider<Boolean> offlineProvider;

  private final Provider<TokenAnalytics> tokenAuthProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<OneLoginHelper> authModelProvider;

  private final Provider<FeatureManager> appProvider;

  /**
   * Parameter order is positional. The two Boolean sources are adjacent (remember-me, then
   * offline), so swapping them still compiles and silently inverts behaviour.
   */
  public AuthServiceFactory(LoginHelper module, Provider<AuthModel> userModelProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<SplitSharedPreferences> sessionProvider, Provider<SessionManager> tokenProvider,
      Provider<String> userNameProvider, Provider<Boolean> rememberMeProvider,
      Provider<Boolean> offlineProvider, Provider<TokenAnalytics> tokenAuthProvider,
      Provider<CoroutineScope> scopeProvider, Provider<OneLoginHelper> authModelProvider,
      Provider<FeatureManager> appProvider) {
    this.module = module;
    this.userModelProvider = userModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.sessionProvider = sessionProvider;
    this.tokenProvider = tokenProvider;
    this.userNameProvider = userNameProvider;
    this.rememberMeProvider = rememberMeProvider;
    this.offlineProvider = offlineProvider;
    this.tokenAuthProvider = tokenAuthProvider;
    this.scopeProvider = scopeProvider;
    this.authModelProvider = authModelProvider;
    this.appProvider = appProvider;
  }

  public static AuthServiceFactory create(LoginHelper module,
      Provider<AuthModel> userModelProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<SplitSharedPreferences> sessionProvider, Provider<SessionManager> tokenProvider,
      Provider<String> userNameProvider, Provider<Boolean> rememberMeProvider,
      Provider<Boolean> offlineProvider, Provider<TokenAnalytics> tokenAuthProvider,
      Provider<CoroutineScope> scopeProvider, Provider<OneLoginHelper> authModelProvider,
      Provider<FeatureManager> appProvider) {
    return new AuthServiceFactory(module, userModelProvider, analyticsProvider, sessionProvider, tokenProvider, userNameProvider, rememberMeProvider, offlineProvider, tokenAuthProvider, scopeProvider, authModelProvider, appProvider);
  }

  public static AuthManager provideAuthService(LoginHelper instance, AuthModel userModel,
      AnalyticsManager analytics, SplitSharedPreferences session, SessionManager token,
      String username, boolean rememberMe, boolean offline, TokenAnalytics tokenAuth,
      CoroutineScope coroutineScope, OneLoginHelper authModel, FeatureManager app) {
    // Argument order must match createAuthManager exactly. Several neighbours share a type, so a
    // shuffle may compile.
    return Preconditions.checkNotNullFromProvides(instance.createAuthManager(userModel, analytics, session, token, username, rememberMe, offline, tokenAuth, coroutineScope, authModel, app));
  }

  @Override
  public AuthManager get() {
    // All eleven sources are read on each call. Both Booleans are unboxed, so a null from either
    // throws NullPointerException.
    return provideAuthService(module, userModelProvider.get(), analyticsProvider.get(), sessionProvider.get(), tokenProvider.get(), userNameProvider.get(), rememberMeProvider.get(), offlineProvider.get(), tokenAuthProvider.get(), scopeProvider.get(), authModelProvider.get(), appProvider.get());
  }
}
