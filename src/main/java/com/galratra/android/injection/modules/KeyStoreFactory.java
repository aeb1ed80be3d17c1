/*
 * Supplies java.security.KeyStore from CryptoModule.keyStore(), throwing NullPointerException on a
 * null return.
 */
package com.galratra.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.security.KeyStore;

public final class KeyStoreFactory implements Factory<KeyStore> {
  private final CryptoModule module;

  public KeyStoreFactory(CryptoModule module) {
    this.module = module;
  }

  @Override
  public KeyStore get() {
    // Each get() calls keyStore() again; the factory keeps no instance between calls.
    return proxyProvideKeyStore(module);
  }

  public static KeyStoreFactory create(CryptoModule module) {
    return new KeyStoreFactory(module);
  }

  public static KeyStore proxyProvideKeyStore(CryptoModule instance) {
    return Preconditions.checkNotNull(instance.keyStore());
  }
}
