/*
 * Wires the login screen's authentication manager. get() reads all eleven providers in declaration
 * order, and the static provideAuthService forwards them unchanged, in the same order, to
 * LoginHelper, rejecting a null result with NullPointerException. The factory holds no state
 * beyond its providers, so each get() repeats the whole lookup.
 */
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
 * Builds an AuthManager through LoginHelper.createAuthManager from eleven inputs.
 */
public final class AuthServiceFactory implements Factory<AuthManager> {
  private final LoginHelper module;

  private final Provider<AuthModel> authModelProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  /**
   * Typed as SplitSharedPreferences rather than plain SharedPreferences, so a plain preferences
   * binding cannot satisfy it.
   */
  private final Provider<SplitSharedPreferences> sharedPreferencesProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<String> launchSlideProvider;

  /**
   * Unboxed in get(), so a null from either Boolean provider throws NullPointerException before
   * createAuthManager runs.
   */
  private final Provider<Boolean> fromLogoutProvider;

  private final Provider<Boolean> autoLoginProvider;

  private final Provider<TokenAnalytics> tokenAnalyticsProvider;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<OneLoginHelper> aimSdkHelperProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  /**
   * Parameter order is positional. The two Boolean sources are adjacent (fromLogout, then
   * autoLogin), so swapping them still compiles and silently inverts behaviour.
   */
  public AuthServiceFactory(LoginHelper module, Provider<AuthModel> authModelProvider,
      Provider<AnalyticsManager> analyticsProvider,
      Provider<SplitSharedPreferences> sharedPreferencesProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<String> launchSlideProvider, Provider<Boolean> fromLogoutProvider,
      Provider<Boolean> autoLoginProvider, Provider<TokenAnalytics> tokenAnalyticsProvider,
      Provider<CoroutineScope> scopeProvider, Provider<OneLoginHelper> aimSdkHelperProvider,
      Provider<FeatureManager> featureManagerProvider) {
    // The constructor only stores the providers, and nothing is fetched until get(), so
    // constructing the factory never triggers any dependency.
    this.module = module;
    this.authModelProvider = authModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.launchSlideProvider = launchSlideProvider;
    this.fromLogoutProvider = fromLogoutProvider;
    this.autoLoginProvider = autoLoginProvider;
    this.tokenAnalyticsProvider = tokenAnalyticsProvider;
    this.scopeProvider = scopeProvider;
    this.aimSdkHelperProvider = aimSdkHelperProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  /**
   * Takes the same twelve arguments in the same order as the constructor and adds nothing, so both
   * must change together when an input is added.
   */
  public static AuthServiceFactory create(LoginHelper module,
      Provider<AuthModel> authModelProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<SplitSharedPreferences> sharedPreferencesProvider, Provider<SessionManager> sessionManagerProvider,
      Provider<String> launchSlideProvider, Provider<Boolean> fromLogoutProvider,
      Provider<Boolean> autoLoginProvider, Provider<TokenAnalytics> tokenAnalyticsProvider,
      Provider<CoroutineScope> scopeProvider, Provider<OneLoginHelper> aimSdkHelperProvider,
      Provider<FeatureManager> featureManagerProvider) {
    return new AuthServiceFactory(module, authModelProvider, analyticsProvider, sharedPreferencesProvider, sessionManagerProvider, launchSlideProvider, fromLogoutProvider, autoLoginProvider, tokenAnalyticsProvider, scopeProvider, aimSdkHelperProvider, featureManagerProvider);
  }

  /**
   * Callers that already hold resolved values can call this directly. The flags are primitives
   * here, so the unboxing happens in get().
   */
  public static AuthManager provideAuthService(LoginHelper instance, AuthModel authModel,
      AnalyticsManager analytics, SplitSharedPreferences sharedPreferences, SessionManager sessionManager,
      String launchSlide, boolean fromLogout, boolean autoLogin, TokenAnalytics tokenAnalytics,
      CoroutineScope coroutineScope, OneLoginHelper aimSdkHelper, FeatureManager featureManager) {
    // Arguments pass straight through in parameter order, and nothing is validated or defaulted
    // here, so a null input reaches createAuthManager as it is.
    return Preconditions.checkNotNullFromProvides(instance.createAuthManager(authModel, analytics, sharedPreferences, sessionManager, launchSlide, fromLogout, autoLogin, tokenAnalytics, coroutineScope, aimSdkHelper, featureManager));
  }

  @Override
  public AuthManager get() {
    // Each call queries every provider in this order, so providers with side effects or scoping
    // run in that sequence, and the first exception stops the rest.
    return provideAuthService(module, authModelProvider.get(), analyticsProvider.get(), sharedPreferencesProvider.get(), sessionManagerProvider.get(), launchSlideProvider.get(), fromLogoutProvider.get(), autoLoginProvider.get(), tokenAnalyticsProvider.get(), scopeProvider.get(), aimSdkHelperProvider.get(), featureManagerProvider.get());
  }
}
