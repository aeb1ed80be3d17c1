/*
 * Decides a Boolean through LoginHelper.hasSsoLogin from the shared preferences and the SSO
 * manager. get() fetches both from their providers on every call and delegates to the static
 * provideSsoLogin, so the answer reflects their state at the moment of the call rather than at
 * construction.
 */
package app.auth.di;

import android.content.SharedPreferences;

import com.galratra.android.sso.ADPNativeSSOManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SsoLoginFactory implements Factory<Boolean> {
  private final LoginHelper module;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ADPNativeSSOManager> ssoManagerProvider;

  /**
   * Stores the providers only; neither the preferences nor the SSO manager is resolved until
   * get().
   */
  public SsoLoginFactory(LoginHelper module, Provider<SharedPreferences> preferencesProvider,
      Provider<ADPNativeSSOManager> ssoManagerProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  public static SsoLoginFactory create(LoginHelper module,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ADPNativeSSOManager> ssoManagerProvider) {
    return new SsoLoginFactory(module, preferencesProvider, ssoManagerProvider);
  }

  public static boolean provideSsoLogin(LoginHelper instance, SharedPreferences preferences,
      ADPNativeSSOManager ssoManager) {
    // Returns a primitive, so there is no Preconditions.checkNotNullFromProvides step. The argument order is preferences first,
    // then the manager.
    return instance.hasSsoLogin(preferences, ssoManager);
  }

  @Override
  public Boolean get() {
    return provideSsoLogin(module, preferencesProvider.get(), ssoManagerProvider.get());
  }
}
