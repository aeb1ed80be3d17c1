/*
 * Builds a BiometricManager through CryptoModule.secureStorage from two ciphers,
 * SharedPreferences, a SecureKeyStoreManager and a LocalizationManager. The ciphers are wrapped
 * with DoubleCheck.lazy, so neither Cipher is created during get(). Each is created at most once
 * per wrapper, when first requested. The other three dependencies are resolved eagerly in argument
 * order.
 */
package com.galratra.android.injection.modules;

import android.content.SharedPreferences;

import biometric.BiometricManager;
import dagger.Lazy;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.crypto.Cipher;
import localization.LocalizationManager;
import app.security.prefs.SecureKeyStoreManager;

public final class SecureStorageFactory implements Factory<BiometricManager> {
  private final CryptoModule module;

  /**
   * First cipher; secureStorage receives it as firstCipher, and since both parameters share the
   * Cipher type, swapping the two providers still compiles but changes which cipher is used where.
   */
  private final Provider<Cipher> cipherProvider;

  private final Provider<Cipher> secondCipherProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * Resolved eagerly in get(), unlike the ciphers, so its construction cost is paid when the
   * BiometricManager is built.
   */
  private final Provider<SecureKeyStoreManager> keyStoreWrapperProvider;

  /**
   * Provides a LocalizationManager, passed to secureStorage as its last argument.
   */
  private final Provider<LocalizationManager> secretProvider;

  public SecureStorageFactory(CryptoModule module, Provider<Cipher> cipherProvider,
      Provider<Cipher> secondCipherProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<SecureKeyStoreManager> keyStoreWrapperProvider,
      Provider<LocalizationManager> secretProvider) {
    this.module = module;
    this.cipherProvider = cipherProvider;
    this.secondCipherProvider = secondCipherProvider;
    this.preferencesProvider = preferencesProvider;
    this.keyStoreWrapperProvider = keyStoreWrapperProvider;
    this.secretProvider = secretProvider;
  }

  // Both ciphers are handed over lazily.
  @Override
  public BiometricManager get() {
    // A new pair of Lazy wrappers is made per get(), so each Cipher is cached only within the
    // BiometricManager built by that call.
    return proxyProvideSecureStorage(module, DoubleCheck.lazy(cipherProvider), DoubleCheck.lazy(secondCipherProvider), preferencesProvider.get(), keyStoreWrapperProvider.get(), secretProvider.get());
  }

  public static SecureStorageFactory create(CryptoModule module, Provider<Cipher> cipherProvider,
      Provider<Cipher> secondCipherProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<SecureKeyStoreManager> keyStoreWrapperProvider,
      Provider<LocalizationManager> secretProvider) {
    return new SecureStorageFactory(module, cipherProvider, secondCipherProvider, preferencesProvider, keyStoreWrapperProvider, secretProvider);
  }

  public static BiometricManager proxyProvideSecureStorage(CryptoModule instance,
      Lazy<Cipher> firstCipher, Lazy<Cipher> secondCipher,
      SharedPreferences prefs, SecureKeyStoreManager manager,
      LocalizationManager localizationManager) {
    return Preconditions.checkNotNull(instance.secureStorage(firstCipher, secondCipher, prefs, manager, localizationManager));
  }
}
