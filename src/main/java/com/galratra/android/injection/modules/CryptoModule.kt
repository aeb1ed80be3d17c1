package com.galratra.android.injection.modules

import android.content.SharedPreferences
import app.security.prefs.SecureKeyStoreManager
import biometric.BiometricManager
import biometric.FingerprintAuthManager
import dagger.Lazy
import java.security.KeyStore
import javax.crypto.Cipher
import localization.LocalizationManager

/**
 * The ciphers and key store of the biometric credential store: AES for the stored blobs, RSA with
 * keys kept in the Android key store for the credential keys.
 */
class CryptoModule {
    fun cipher(): Cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

    fun secondCipher(): Cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")

    fun keyStore(): KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    fun keyStoreWrapper(keyStore: KeyStore): SecureKeyStoreManager = SecureKeyStoreManager(keyStore, MASTER_KEY_ALIAS)

    fun secureStorage(
        rsaCipher: Lazy<Cipher>,
        aesCipher: Lazy<Cipher>,
        sharedPreferences: SharedPreferences,
        keyStoreManager: SecureKeyStoreManager,
        localizationManager: LocalizationManager
    ): BiometricManager = FingerprintAuthManager(rsaCipher, aesCipher, sharedPreferences, keyStoreManager, localizationManager)

    companion object {
        private const val MASTER_KEY_ALIAS = "wisely_master_key"
    }
}
