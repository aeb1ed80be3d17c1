package app.auth.di;

import kotlinx.coroutines.m0_2;

import com.galratra.android.AppEnvironment;
import com.galratra.android.auth.AuthManager;
import com.galratra.android.auth.model.AuthModel;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.auth.model.OneLoginHelper;
import com.galratra.android.networking.tokenauth.TokenAnalytics;
import app.security.prefs.SplitSharedPreferences;
import app.session.SessionManager;

import pi.b_2;
import pi.d_2;
import vj.a_2;

/**
 * Builds an AuthManager through LoginHelper.createAuthManager from eleven inputs. Several field
 * names do not match their types: sessionProvider holds SplitSharedPreferences, tokenProvider
 * holds SessionManager, tokenAuthProvider holds TokenAnalytics and authModelProvider holds
 * OneLoginHelper. When rewiring, go by the type parameter.
 */
public final class AuthServiceFactory implements b_2<AuthManager> {
  private final LoginHelper module;

  private final a_2<AuthModel> userModelProvider;

  private final a_2<AnalyticsManager> analyticsProvider;

  private final a_2<SplitSharedPreferences> sessionProvider;

  private final a_2<SessionManager> tokenProvider;

  private final a_2<String> userNameProvider;

  private final a_2<Boolean> rememberMeProvider;

  private final a_2<Boolean> offlineProvider;

  private final a_2<TokenAnalytics> tokenAuthProvider;

  private final a_2<m0_2> scopeProvider;

  private final a_2<OneLoginHelper> authModelProvider;

  private final a_2<AppEnvironment> appProvider;

  /**
   * Parameter order is positional. The two Boolean sources are adjacent (remember-me, then
   * offline), so swapping them still compiles and silently inverts behaviour.
   */
  public AuthServiceFactory(LoginHelper module, a_2<AuthModel> userModelProvider,
      a_2<AnalyticsManager> analyticsProvider,
      a_2<SplitSharedPreferences> sessionProvider, a_2<SessionManager> tokenProvider,
      a_2<String> userNameProvider, a_2<Boolean> rememberMeProvider,
      a_2<Boolean> offlineProvider, a_2<TokenAnalytics> tokenAuthProvider,
      a_2<m0_2> scopeProvider, a_2<OneLoginHelper> authModelProvider,
      a_2<AppEnvironment> appProvider) {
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
      a_2<AuthModel> userModelProvider, a_2<AnalyticsManager> analyticsProvider,
      a_2<SplitSharedPreferences> sessionProvider, a_2<SessionManager> tokenProvider,
      a_2<String> userNameProvider, a_2<Boolean> rememberMeProvider,
      a_2<Boolean> offlineProvider, a_2<TokenAnalytics> tokenAuthProvider,
      a_2<m0_2> scopeProvider, a_2<OneLoginHelper> authModelProvider,
      a_2<AppEnvironment> appProvider) {
    return new AuthServiceFactory(module, userModelProvider, analyticsProvider, sessionProvider, tokenProvider, userNameProvider, rememberMeProvider, offlineProvider, tokenAuthProvider, scopeProvider, authModelProvider, appProvider);
  }

  public static AuthManager provideAuthService(LoginHelper instance, AuthModel userModel,
      AnalyticsManager analytics, SplitSharedPreferences session, SessionManager token,
      String username, boolean rememberMe, boolean offline, TokenAnalytics tokenAuth,
      m0_2 coroutineScope, OneLoginHelper authModel, AppEnvironment app) {
    // Argument order must match createAuthManager exactly. Several neighbours share a type, so a
    // shuffle may compile.
    return d_2.e(instance.createAuthManager(userModel, analytics, session, token, username, rememberMe, offline, tokenAuth, coroutineScope, authModel, app));
  }

  @Override
  public AuthManager get() {
    // All eleven sources are read on each call. Both Booleans are unboxed, so a null from either
    // throws NullPointerException.
    return provideAuthService(module, userModelProvider.get(), analyticsProvider.get(), sessionProvider.get(), tokenProvider.get(), userNameProvider.get(), rememberMeProvider.get(), offlineProvider.get(), tokenAuthProvider.get(), scopeProvider.get(), authModelProvider.get(), appProvider.get());
  }
}
