/*
 * Builds a SecureKeyStoreManager by resolving a KeyStore from its provider and passing it to
 * CryptoModule.keyStoreWrapper. The KeyStore is fetched inside get(), so any exception from
 * obtaining it surfaces at that point rather than when the factory is created. A null manager is
 * rejected with NullPointerException.
 */
package com.galratra.android.injection.modules;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.security.KeyStore;
import app.security.prefs.SecureKeyStoreManager;

public final class KeyStoreWrapperFactory implements Factory<SecureKeyStoreManager> {
  private final CryptoModule module;

  private final Provider<KeyStore> keyStoreProvider;

  public KeyStoreWrapperFactory(CryptoModule module, Provider<KeyStore> keyStoreProvider) {
    this.module = module;
    this.keyStoreProvider = keyStoreProvider;
  }

  @Override
  public SecureKeyStoreManager get() {
    return proxyProvideKeyStoreWrapper(module, keyStoreProvider.get());
  }

  public static KeyStoreWrapperFactory create(CryptoModule module,
      Provider<KeyStore> keyStoreProvider) {
    return new KeyStoreWrapperFactory(module, keyStoreProvider);
  }

  public static SecureKeyStoreManager proxyProvideKeyStoreWrapper(CryptoModule instance,
      KeyStore keyStore) {
    return Preconditions.checkNotNull(instance.keyStoreWrapper(keyStore));
  }
}
