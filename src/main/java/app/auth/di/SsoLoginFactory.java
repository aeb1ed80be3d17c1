package app.auth.di;

import android.content.SharedPreferences;

import com.galratra.android.sso.ADPNativeSSOManager;

import pi.b_2;
import vj.a_2;

/**
 * Boolean from LoginHelper.hasSsoLogin, which takes both the preferences and the SSO manager.
 */
public final class SsoLoginFactory implements b_2<Boolean> {
  private final LoginHelper module;

  private final a_2<SharedPreferences> preferencesProvider;

  private final a_2<ADPNativeSSOManager> ssoManagerProvider;

  public SsoLoginFactory(LoginHelper module, a_2<SharedPreferences> preferencesProvider,
      a_2<ADPNativeSSOManager> ssoManagerProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
    this.ssoManagerProvider = ssoManagerProvider;
  }

  public static SsoLoginFactory create(LoginHelper module,
      a_2<SharedPreferences> preferencesProvider,
      a_2<ADPNativeSSOManager> ssoManagerProvider) {
    return new SsoLoginFactory(module, preferencesProvider, ssoManagerProvider);
  }

  public static boolean provideSsoLogin(LoginHelper instance, SharedPreferences preferences,
      ADPNativeSSOManager ssoManager) {
    // Returns a primitive, so there is no d_2.e step. The argument order is preferences first,
    // then the manager.
    return instance.hasSsoLogin(preferences, ssoManager);
  }

  @Override
  public Boolean get() {
    // Both sources are read fresh on every get(), so the answer can change between calls.
    return provideSsoLogin(module, preferencesProvider.get(), ssoManagerProvider.get());
  }
}
