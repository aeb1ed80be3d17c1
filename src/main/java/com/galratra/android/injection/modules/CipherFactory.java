/*
 * Dagger factory for javax.crypto.Cipher: each get() asks CryptoModule.cipher() anew and throws
 * NullPointerException if it returns null.
 */
package com.galratra.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.crypto.Cipher;

public final class CipherFactory implements Factory<Cipher> {
  private final CryptoModule module;

  public CipherFactory(CryptoModule module) {
    this.module = module;
  }

  /**
   * Not cached here: two get() calls make two calls to cipher().
   */
  @Override
  public Cipher get() {
    return proxyProvideCipher(module);
  }

  public static CipherFactory create(CryptoModule module) {
    return new CipherFactory(module);
  }

  public static Cipher proxyProvideCipher(CryptoModule instance) {
    return Preconditions.checkNotNull(instance.cipher());
  }
}
