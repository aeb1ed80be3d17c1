/*
 * Exposes AuthFactory.isFromLogout() as a Boolean that is read afresh on each get(). The primitive
 * result is autoboxed, so no null check applies.
 */
package app.auth.di;

import dagger.internal.Factory;

public final class IsAuthEnabledFactory implements Factory<Boolean> {
  private final AuthFactory module;

  public IsAuthEnabledFactory(AuthFactory module) {
    this.module = module;
  }

  public static IsAuthEnabledFactory create(AuthFactory module) {
    return new IsAuthEnabledFactory(module);
  }

  public static boolean isAuthEnabled(AuthFactory instance) {
    return instance.isFromLogout();
  }

  @Override
  public Boolean get() {
    return isAuthEnabled(module);
  }
}
