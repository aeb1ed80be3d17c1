package app.security.prefs

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import app.util2.AppLog
import crypto2.SecureKeyStore
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.PrivateKey
import java.security.UnrecoverableKeyException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import java.util.Locale
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

/**
 * Creates and retrieves keys to & from the Android Keystore System as well as encrypting,
 * decrypting data using previously stored keys.
 *
 * Asymmetric key pairs are generated for RSA.
 *
 */
class SecureKeyStoreManager(
    private val mKeyStore: KeyStore,
    private val mMasterKeyAlais: String
) {
    /**
     * Stateless helpers, usable without a keystore instance.
     */
    companion object KeyHelper {

        /** The form callers use: `SecureKeyStoreManager.keyHelper.x`. */
        val keyHelper: KeyHelper get() = this

        @Throws(InvalidAlgorithmParameterException::class, NoSuchAlgorithmException::class, NoSuchProviderException::class)
        fun createKeyPair(alias: String, isUserAuthRequired: Boolean): KeyPair {
            // User authentication is always required; isUserAuthRequired only controls whether
            // enrolling new biometrics invalidates the key.
            val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .setUserAuthenticationRequired(true)

            // setInvalidatedByBiometricEnrollment exists only from API 24, so older devices keep
            // the platform default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setInvalidatedByBiometricEnrollment(isUserAuthRequired)
            }

            val keyPairGenerator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, "AndroidKeyStore")
            keyPairGenerator.initialize(builder.build())

            return keyPairGenerator.generateKeyPair()
        }

        @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
        fun decrypt(
            cipher: Cipher,
            string: String
        ): String {
            // Expects NO_WRAP Base64 as produced by encrypt and decodes the plaintext as UTF-8.
            val bytesDecrypted = cipher.doFinal(Base64.decode(string, Base64.NO_WRAP))
            return bytesDecrypted.toString(Charsets.UTF_8)
        }

        @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
        fun encrypt(cipher: Cipher, bytesToEncrypt: ByteArray): String {
            val bytesEncrypted = cipher.doFinal(bytesToEncrypt)
            // NO_WRAP keeps the output on one line with no line breaks.
            return Base64.encodeToString(bytesEncrypted, Base64.NO_WRAP)
        }

        fun buildKeyAlias(appID: String, userID: String, authMode: String): String {
            // For example ("app", "u1", "PWD") gives "app.u1.PWD"; the delete methods build the
            // same format inline and must stay in sync.
            return String.format("%s.%s.%s", appID, userID, authMode)
        }

        fun buildPreferenceKey(userId: String, authMode: String): String {
            // For example ("u1", "PWD") gives "u1_PWD".
            return String.format("%s_%s", userId, authMode)
        }
    }
    /**
     * Initializes a [Cipher] to be used for decrypting data.
     *
     * @param keyAlias The alias of the key used to decrypt the data.
     * @param cipher The Cipher objected to be initialized.
     * @return True if the cipher was initialized, false if not.
     *
     * @throws RuntimeException Thrown if Cipher fails to initialize.
     */
    fun initCipherForDecryption(keyAlias: String, cipher: Cipher): Boolean {
        // Stays false when the alias is missing, the entry is not a private key, or the key was
        // invalidated.
        var success = false
        AppLog.logger.warning("ADPKeyStoreManager", "initCipherForSymmetricDecryption keyAlias = $keyAlias")

        try {
            // A safe cast, so a missing or non-private entry yields null and skips the init.
            val privateKey = mKeyStore.getKey(keyAlias, null) as? PrivateKey
            privateKey?.let {
                try {
                    cipher.init(Cipher.DECRYPT_MODE, it)
                    success = true
                } catch (e: KeyPermanentlyInvalidatedException) {
                    AppLog.logger.warning("ADPKeyStoreManager", "User invalidated the key by adding another fingerprint.")
                    // Removing the invalidated entry makes the next initCipherForEncryption create
                    // a fresh pair; data encrypted under the old key cannot be decrypted.
                    mKeyStore.deleteEntry(keyAlias)
                }
            }
        } catch (e: InvalidKeyException) {
            AppLog.logger.errorWithThrowable("ADPKeyStoreManager", "Could not initialize cipher for decryption! ", e)
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: KeyStoreException) {
            AppLog.logger.debugWithObject("ADPKeyStoreManager", "Error getting key from keystore! ", e)
        } catch (e: NoSuchAlgorithmException) {
            AppLog.logger.debugWithObject("ADPKeyStoreManager", "Error getting key from keystore! ", e)
        } catch (e: UnrecoverableKeyException) {
            AppLog.logger.debugWithObject("ADPKeyStoreManager", "Error getting key from keystore! ", e)
        } catch (e: TypeCastException) {
            AppLog.logger.debugWithObject("ADPKeyStoreManager", "Error getting key from keystore! ", e)
        }

        return success
    }

    /**
     * Initialized a [Cipher] to be used for encrypting data. Encrypting data does not
     * require any user authentication, so no checks on biometric authentication are needed.
     *
     * @param keyAlias The alias of the key to use to encrypt the data.
     * @param cipher The Cipher to be initialized.
     *
     * @throws RuntimeException Failed to initialize the cipher.
     */
    fun initCipherForEncryption(keyAlias: String, cipher: Cipher) {
        AppLog.logger.debug("ADPKeyStoreManager", "initCipherForSymmetricEncryption keyAlias = $keyAlias")
        try {
            var generated = false
            // The pair is created on first use, always with biometric-enrollment invalidation
            // enabled.
            if (!mKeyStore.containsAlias(keyAlias)) {
                KeyHelper.createKeyPair(keyAlias, true)
                generated = true
            }

            val cert = mKeyStore.getCertificate(keyAlias)

            if (cert == null) {
                // The diagnostic records whether the key was just generated and how many aliases
                // exist.
                val aliasCount = Collections.list(mKeyStore.aliases()).size
                val message = String.format(
                    Locale.US,
                    "Null certificate from getCertificate(). Newly generated [%b] Alias count: [%d]",
                    generated,
                    aliasCount
                )
                AppLog.logger.logCrash("ADPKeyStoreManager", RuntimeException(message))
                throw RuntimeException(message)
            }

            val publicKey = cert.publicKey

            // Rebuilding the public key from its X.509 encoding yields a plain key object, so
            // encryption does not go through the keystore entry.
            val publicKeySpec = X509EncodedKeySpec(publicKey.encoded)
            val keyFactory = KeyFactory.getInstance(publicKey.algorithm)
            val pKey = keyFactory.generatePublic(publicKeySpec)
            cipher.init(Cipher.ENCRYPT_MODE, pKey)
        } catch (e: NoSuchAlgorithmException) {
            AppLog.logger.logCrash("ADPKeyStoreManager", e)
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: KeyStoreException) {
            AppLog.logger.logCrash("ADPKeyStoreManager", e)
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: InvalidKeySpecException) {
            AppLog.logger.logCrash("ADPKeyStoreManager", e)
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: InvalidKeyException) {
            AppLog.logger.logCrash("ADPKeyStoreManager", e)
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: InvalidAlgorithmParameterException) {
            // Only the message is kept; the wrapped exception is not attached as the cause.
            if (e.cause is IllegalStateException) {
                /*
                An IllegalStateException wrapped inside is not logged as a crash;
                it is thrown directly instead.
                 */
                throw IllegalStateException(e.message)
            }
            AppLog.logger.logCrash("ADPKeyStoreManager", e)
            throw RuntimeException("Failed to init Cipher", e)
        } catch (e: NoSuchProviderException) {
            AppLog.logger.logCrash("ADPKeyStoreManager", e)
            throw RuntimeException("Failed to init Cipher", e)
        }
    }

    /**
     * Does this [SecureKeyStoreManager] have a stored Password entry?
     *
     * @param userID The userID associated with the password
     * @return True if a password is stored in the KeyStore, false if not
     */
    fun hasStoredPassword(userID: String): Boolean {
        // Uses the same fixed app ID and "PWD" mode that deleteCredentials builds.
        val keyAlias = KeyHelper.buildKeyAlias("com.welnolor.wiselymobile", userID, "PWD")
        return try {
            mKeyStore.containsAlias(keyAlias)
        } catch (e: KeyStoreException) {
            // A keystore error is reported as no stored password.
            AppLog.logger.errorWithThrowable("ADPKeyStoreManager", "Error checking keyStore for alias - ", e)
            false
        }
    }

    /**
     * Delete Pin and Password Credentials for the given user
     * @param user, which is used to build the key alias
     */
    fun deleteCredentials(user: String) {
        val passwordAlias = String.format("%s.%s.%s", "com.welnolor.wiselymobile", user, "PWD")
        val pinAlias = String.format("%s.%s.%s", "com.welnolor.wiselymobile", user, "PIN")

        // Each deletion has its own try, so a failure on the password entry does not skip the PIN
        // entry.
        try {
            mKeyStore.deleteEntry(passwordAlias)
        } catch (e: KeyStoreException) {
            AppLog.logger.warning("ADPKeyStoreManager", "Error deleting password keystore entry.")
        }

        try {
            mKeyStore.deleteEntry(pinAlias)
        } catch (e: KeyStoreException) {
            AppLog.logger.warning("ADPKeyStoreManager", "Error deleting pin keystore entry.")
        }
    }

    /**
     * Delete the entry with the specified tag (not token) and user
     * @param user, which is used to build the key alias
     * @param tag, identifies the entry so that it can be removed
     */
    fun deleteEntryForTag(user: String, tag: String) {
        val alias = String.format("%s.%s.%s", "com.welnolor.wiselymobile", user, tag)
        try {
            mKeyStore.deleteEntry(alias)
        } catch (e: KeyStoreException) {
            AppLog.logger.warning("ADPKeyStoreManager", "Error deleting password keystore entry.")
        }
    }

    /**
     * Deletes all the entries in keystore, if not required it will skip the master key, device key to delete.
     *
     */
    fun deleteAllEntries(context: Context, completeDeletion: Boolean) {
        try {
            val aliases = mKeyStore.aliases()
            // Entries are compared by alias name against the device ID and the master alias;
            // completeDeletion removes those too.
            val deviceGuid = SecureKeyStore.getDeviceId(context)

            while (aliases.hasMoreElements()) {
                val alias = aliases.nextElement()

                AppLog.logger.debug("ADPKeyStoreManager", "Deleting entry with alias = $alias")

                // delete only if not the master key and not the device id, unless complete deletion is requested
                if ((deviceGuid != alias && mMasterKeyAlais != alias) || completeDeletion) {
                    mKeyStore.deleteEntry(alias)
                }
            }
        } catch (e: KeyStoreException) {
            AppLog.logger.errorWithThrowable("ADPKeyStoreManager", "Error while deleting all alias entries for KeyStore ", e)
        } catch (e: NullPointerException) {
            AppLog.logger.errorWithThrowable("ADPKeyStoreManager", "Error while deleting all alias entries for KeyStore ", e)
        }
    }
}
