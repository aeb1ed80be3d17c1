/*
 * Produces an AuthComponent by handing an AuthModel, an analytics manager, a Boolean flag and a
 * coroutine scope to AuthFactory.createAuth. get() pulls each input from its provider on every
 * call and delegates to the static provideAuthManager. Nothing is cached here, so every request
 * reaches createAuth again with freshly fetched inputs.
 */
package app.auth.di;

import kotlinx.coroutines.CoroutineScope;

import com.galratra.android.auth.AuthComponent;
import com.galratra.android.analytics.AnalyticsManager;
import com.galratra.android.auth.model.AuthModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AuthManagerFactory implements Factory<AuthComponent> {
  private final AuthFactory module;

  private final Provider<AuthModel> userModelProvider;

  private final Provider<AnalyticsManager> analyticsProvider;

  /**
   * The flag is unboxed when it is passed to provideAuthManager, so a provider that yields null
   * makes get() throw NullPointerException.
   */
  private final Provider<Boolean> flagProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public AuthManagerFactory(AuthFactory module, Provider<AuthModel> userModelProvider,
      Provider<AnalyticsManager> analyticsProvider, Provider<Boolean> flagProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.module = module;
    this.userModelProvider = userModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.flagProvider = flagProvider;
    this.scopeProvider = scopeProvider;
  }

  public static AuthManagerFactory create(AuthFactory module,
      Provider<AuthModel> userModelProvider, Provider<AnalyticsManager> analyticsProvider,
      Provider<Boolean> flagProvider, Provider<CoroutineScope> scopeProvider) {
    return new AuthManagerFactory(module, userModelProvider, analyticsProvider, flagProvider, scopeProvider);
  }

  /**
   * Static so callers that already hold the values can skip the source objects. The result passes
   * through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static AuthComponent provideAuthManager(AuthFactory instance,
      AuthModel userModel, AnalyticsManager analytics, boolean flag, CoroutineScope mainScope) {
    return Preconditions.checkNotNullFromProvides(instance.createAuth(userModel, analytics, flag, mainScope));
  }

  @Override
  public AuthComponent get() {
    // Providers are queried left to right on each call, and the first one that throws stops
    // construction before createAuth runs.
    return provideAuthManager(module, userModelProvider.get(), analyticsProvider.get(), flagProvider.get(), scopeProvider.get());
  }
}
