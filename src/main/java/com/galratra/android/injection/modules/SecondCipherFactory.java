/*
 * Supplies a second javax.crypto.Cipher from CryptoModule.secondCipher(), separate from the
 * cipher() call in CipherFactory, and throws NullPointerException on null.
 */
package com.galratra.android.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.crypto.Cipher;

public final class SecondCipherFactory implements Factory<Cipher> {
  private final CryptoModule module;

  public SecondCipherFactory(CryptoModule module) {
    this.module = module;
  }

  @Override
  public Cipher get() {
    // Same output type as CipherFactory; SecureStorageFactory keeps the two apart as separate
    // Provider<Cipher> fields.
    return proxyProvideSecondCipher(module);
  }

  public static SecondCipherFactory create(CryptoModule module) {
    return new SecondCipherFactory(module);
  }

  public static Cipher proxyProvideSecondCipher(CryptoModule instance) {
    return Preconditions.checkNotNull(instance.secondCipher());
  }
}
