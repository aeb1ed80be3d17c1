package app.auth.di;

import kotlinx.coroutines.m0_2;

import com.galratra.android.auth.AuthComponent;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.auth.model.AuthModel;

import pi.b_2;
import pi.d_2;
import vj.a_2;

/**
 * Builds an AuthComponent through AuthFactory.createAuth. Each input is read from its source on
 * every get(), and nothing is cached here.
 */
public final class AuthManagerFactory implements b_2<AuthComponent> {
  private final AuthFactory module;

  private final a_2<AuthModel> userModelProvider;

  private final a_2<AnalyticsManager> analyticsProvider;

  private final a_2<Boolean> flagProvider;

  private final a_2<m0_2> scopeProvider;

  public AuthManagerFactory(AuthFactory module, a_2<AuthModel> userModelProvider,
      a_2<AnalyticsManager> analyticsProvider, a_2<Boolean> flagProvider,
      a_2<m0_2> scopeProvider) {
    this.module = module;
    this.userModelProvider = userModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.flagProvider = flagProvider;
    this.scopeProvider = scopeProvider;
  }

  public static AuthManagerFactory create(AuthFactory module,
      a_2<AuthModel> userModelProvider, a_2<AnalyticsManager> analyticsProvider,
      a_2<Boolean> flagProvider, a_2<m0_2> scopeProvider) {
    return new AuthManagerFactory(module, userModelProvider, analyticsProvider, flagProvider, scopeProvider);
  }

  /**
   * Static so callers that already hold the values can skip the source objects. The result passes
   * through d_2.e before it is returned.
   */
  public static AuthComponent provideAuthManager(AuthFactory instance,
      AuthModel userModel, AnalyticsManager analytics, boolean flag, m0_2 mainScope) {
    return d_2.e(instance.createAuth(userModel, analytics, flag, mainScope));
  }

  @Override
  public AuthComponent get() {
    // The Boolean from flagProvider is unboxed here, so a null value throws NullPointerException.
    return provideAuthManager(module, userModelProvider.get(), analyticsProvider.get(), flagProvider.get(), scopeProvider.get());
  }
}
