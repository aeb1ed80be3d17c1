package biometric

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.provider.Settings.ACTION_SECURITY_SETTINGS
import android.security.keystore.KeyProperties
import android.util.Base64
import app.security.prefs.SecureKeyStoreManager
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import dagger.Lazy
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import localization.LocalizationManager

abstract class BiometricManager(
    private val rsaCipher: Lazy<Cipher>,
    private val aesCipher: Lazy<Cipher>,
    private val sharedPrefs: SharedPreferences,
    protected val keyStoreManager: SecureKeyStoreManager,
    protected val localizationManager: LocalizationManager,
) {
    companion object {
        private const val TAG = "BiometricManager"

        /**
         * Shows a non-cancelable dialog asking the user to adjust biometric settings,
         * with a button that opens the device security settings.
         * */
        fun showAdjustBiometricSettingsDialog(context: Context, localizationManager: LocalizationManager) {
            // The dialog is not cancelable, so the user has to pick one of the two buttons to
            // close it.
            AlertDialog.Builder(context)
                .setTitle(
                    localizationManager.getLocalizedStringById(
                        "AND_adjustBiometricSettings", R.string.adjust_biometric_settings))
                .setMessage(
                    localizationManager.getLocalizedStringById(
                        "AND_samsungFaceErrorPrompt", R.string.samsung_face_error_prompt))
                .setCancelable(false)
                .setNegativeButton(
                    localizationManager.getLocalizedStringById("AND_cancel", dosh.core.arch.R.string.cancel)
                ) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(
                    localizationManager.getLocalizedStringById("AND_adjustSettings", R.string.adjust_settings)
                ) { dialog, id ->
                    run {
                        dialog.dismiss()
                        // No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an
                        // Activity.
                        context.startActivity(Intent(ACTION_SECURITY_SETTINGS), null)
                    }
                }
                .create()
                .show()
        }

        /**
         * A 128-bit key, so encoded yields 16 raw bytes. These are later wrapped with RSA and
         * stored.
         */
        internal fun generateAesKey(): SecretKey {
            val keyGen: KeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)

            keyGen.init(128)
            return keyGen.generateKey()
        }

        /**
         * Initializes AES Cipher with the provided key and an all-zero IV
         * **/
        internal fun initCipher(
            cipher: Cipher,
            encryptMode: Int,
            rawKey: ByteArray) {
            val keySpec: SecretKeySpec = SecretKeySpec(rawKey, "AES")
            // 16 bytes is the AES block size. Encryption and decryption both go through this
            // method, so they use the same IV.
            val ivSpec: IvParameterSpec = IvParameterSpec(ByteArray(16))
            cipher.init(encryptMode, keySpec, ivSpec)
        }
    }

    /**
     * Encrypt a String with the provided Cipher, and save it to SharedPreferences.
     * */
    private fun encryptAndSave(
        preferenceKey: String,
        biometricData: ByteArray,
        cipher: Cipher) {
        AppLog.logger.debug(TAG, "encryptBiometricDataAndSaveToSharedPrefs() biometricData = $biometricData")

        // Only these two exceptions are caught, and on them nothing is written, so any earlier
        // value under preferenceKey stays. Other exceptions propagate.
        try {
            val encryptedAuthString = SecureKeyStoreManager.keyHelper.encrypt(cipher, biometricData)
            // Do not save to prefs if encrypted auth String is blank
            if (encryptedAuthString.isNotBlank()) {
                saveToPrefs(preferenceKey, encryptedAuthString)
                AppLog.logger.debug(TAG,
                    "Successfully saved encrypted auth string: $encryptedAuthString")
            }
        } catch (ibse: IllegalBlockSizeException) { // If not enough data is available or excess data is provided and padding is disabled
            AppLog.logger.errorWithThrowable(TAG, "Error encrypting String. Save to prefs was aborted!", ibse)
        } catch (bpe: BadPaddingException) { // If decryption is requested and the padding is incorrect
            AppLog.logger.errorWithThrowable(TAG, "Error encrypting String. Save to prefs was aborted!", bpe)
        }
    }

    /**
     * A value under either "<userID>_PIN" or "<userID>_PWD" counts, even an empty string. For
     * example, "u1" checks "u1_PIN" and "u1_PWD".
     */
    fun hasStoredCredentials(userID: String): Boolean {
        // Verify PIN
        val pinKey = "%s_%s".format(userID, "PIN")
        // Verify PWD
        val pwdKey = "%s_%s".format(userID, "PWD")

        val pin = sharedPrefs.getString(pinKey, null)
        val pwd = sharedPrefs.getString(pwdKey, null)
        return pin != null || pwd != null
    }

    fun isAuthEnrolled(userId: String, authType: String): Boolean {
        // Only "FED2" uses the keyHelper preference key and requires a non-empty value. Every
        // other authType falls back to the PIN/PWD entries.
        return if (authType == "FED2") {
            val key = SecureKeyStoreManager.keyHelper.buildPreferenceKey(
                userId,
                "FED2"
            )
            val str = sharedPrefs.getString(key, null)

            str != null && str.isNotEmpty()
        } else {
            hasStoredCredentials(userId)
        }
    }

    /**
     * Moves the stashed PIN and PWD entries of a user back to their regular
     * SharedPreferences keys, then removes the stashed entries.
     */
    fun stashUserAuth(userID: String) {
        // Look for PIN
        val pinKey = "%s_%s_STASHED".format(userID, "PIN")
        // Look for PWD
        val pwdKey = "%s_%s_STASHED".format(userID, "PWD")

        val pin = sharedPrefs.getString(pinKey, null)
        val pwd = sharedPrefs.getString(pwdKey, null)

        // True if any restored entry was committed
        var successful = false
        // Each entry gets its own editor and commit, so a failed PIN write does not stop the PWD
        // write. commit() is synchronous and returns the result.
        if (pin != null) {
            val editor = sharedPrefs.edit()
            val newPinKey = "%s_%s".format(userID, "PIN")
            editor.putString(newPinKey, pin)
            successful = editor.commit()
        }
        if (pwd != null) {
            val editor = sharedPrefs.edit()
            val newPwdKey = "%s_%s".format(userID, "PWD")
            editor.putString(newPwdKey, pwd)
            // commit() goes first so it still runs when the PIN commit already succeeded; with
            // successful first, || would skip it.
            successful = editor.commit() || successful
        }

        // Did we commit any change?
        if (!successful) {
            // Having no stashed entries at all is not treated as a failure.
            if (pin != null || pwd != null) {
                val e: Exception = RuntimeException("Failed to save UserAuth to shared preferences")
                AppLog.logger.logCrash(TAG, e)
            } else {
                AppLog.logger.debug(TAG, "Did not save UserAuth to shared preferences, no stashed key")
            }
        }

        // This runs whatever the outcome above, so the stashed entries are removed even when the
        // restore commit failed. apply() writes asynchronously.
        val editor = sharedPrefs.edit()
        editor.remove(pinKey)
        editor.remove(pwdKey)
        editor.apply()
    }

    /**
     * Save the current user's authentication data to SharedPreferences.
     *
     * @param key Key of encrypted data to save to SharedPreferences
     * @param authString String data to save to SharedPreferences
     * */
    private fun saveToPrefs(key: String, authString: String) {
        // apply() is asynchronous and reports no failure, unlike the commit() used in
        // stashUserAuth.
        val editor = sharedPrefs.edit()
        editor.putString(key, authString)
        editor.apply()
    }

    /**
     * Decrypts the stored AES key with [cipher] and uses it to decrypt the user's stored data.
     *
     * @param cipher
     * @param userId
     * @param authMode
     *
     * @return
     *
     * @throws BiometricAuthException
     */
    @Throws(BiometricAuthException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun getDecryptedAuth(
        cipher: Cipher,
        userId: String,
        authMode: String
    ): String {
        val key = sharedPrefs.getString(
            SecureKeyStoreManager.keyHelper.buildPreferenceKey(userId, authMode),
            null
        ) ?: throw BiometricAuthException("Null returned from SharedPreferences.")

        // The stored value is the Base64 (NO_WRAP) of the wrapped AES key. cipher must already be
        // initialized for decryption, and the result is the raw AES key, 16 bytes for a key from
        // generateAesKey.
        val rawKeySpec = cipher.doFinal(Base64.decode(key, Base64.NO_WRAP))

        val decryptCipher = aesCipher.get()
        initCipher(decryptCipher, Cipher.DECRYPT_MODE, rawKeySpec)
        return getUnencryptedStringFromStorage("fed-blob-%s".format(userId), aesCipher.get())
    }

    /**
     * Removes only the SharedPreferences entry. The keystore entry is deleted separately, as in
     * removeFed2Keys.
     */
    fun removeAuth(userId:String, authMode:String) {
        val storeKey = SecureKeyStoreManager.keyHelper.buildPreferenceKey(userId, authMode)
        val editor: SharedPreferences.Editor = sharedPrefs.edit()
        editor.remove(storeKey)
        editor.apply()
    }

    fun removeFed2Auth(userId:String) {
        val storeKey = SecureKeyStoreManager.keyHelper.buildPreferenceKey(userId, "FED2")
        val editor: SharedPreferences.Editor = sharedPrefs.edit()
        editor.remove(storeKey)
        editor.apply()
    }

    fun removeFed2Keys(userId:String) {
        keyStoreManager.deleteEntryForTag(userId, "FED2")
    }

    fun storeEncryptedUserData(
        dataToEncrypt: String,
        userId: String,
        authMode: String
    ) {
        // The alias combines a fixed prefix, userId and authMode. authenticateWithRsaKey and
        // displayBiometricAuthPrompt must build the same alias to decrypt what is stored here.
        val keyAlias = SecureKeyStoreManager.keyHelper.buildKeyAlias("com.welnolor.wiselymobile", userId, authMode)
        AppLog.logger.debug(TAG, "RSA Key Alias = $keyAlias")

        // The blob under "fed-blob-<userId>" is written before the wrapped key. A failure in
        // between leaves a blob with no stored key.
        val rawKey = generateAesKey().encoded
        val aesEncryptCipher = aesCipher.get()
        initCipher(aesEncryptCipher, Cipher.ENCRYPT_MODE, rawKey)
        encryptAndSave("fed-blob-%s".format(userId), dataToEncrypt.toByteArray(), aesCipher.get())

        // The RSA cipher is initialized with the keystore key at keyAlias before it wraps rawKey
        // below.
        keyStoreManager.initCipherForEncryption(keyAlias, rsaCipher.get())

        val preferenceKey = SecureKeyStoreManager.keyHelper.buildPreferenceKey(userId, authMode)

        encryptAndSave(preferenceKey, rawKey, rsaCipher.get())
    }

    /**
     * Encrypts biometricData directly, with no AES layer, under the same preference key as
     * storeEncryptedUserData, so for one userId and authMode the two overwrite each other.
     */
    fun storeBiometricData(cipher: Cipher, biometricData: String, userId: String, authMode: String) {
        keyStoreManager.initCipherForEncryption(
            SecureKeyStoreManager.keyHelper.buildKeyAlias(
                "com.welnolor.wiselymobile", userId, authMode
            ), cipher
        )
        val preferenceKey = SecureKeyStoreManager.keyHelper.buildPreferenceKey(userId, authMode)
        encryptAndSave(preferenceKey, biometricData.toByteArray(), cipher)
    }

    /**
     * Initializes the RSA cipher for decryption and runs the biometric prompt with it.
     *
     * @param activity
     * @param userId for the user attempting authentication
     * @param authTag
     *
     * @throws BiometricAuthException if the cipher could not be initialized
     */
    @Throws(BiometricAuthException::class)
    suspend fun authenticateWithRsaKey(
        activity: Activity,
        userId: String,
        authTag: String,
        title: String?,
        subtitle: String?,
        description: String?
    ): String {
        val keyAlias = SecureKeyStoreManager.keyHelper.buildKeyAlias("com.welnolor.wiselymobile", userId, authTag)

        return keyStoreManager.run {
            val cipher = rsaCipher.get()
            // Initialize authentication cipher
            if (!initCipherForDecryption(keyAlias, cipher)) {
                // Error initializing cipher. Delete biometric credentials.
                deleteCredentials(userId)
                // Credentials are deleted before the dialog is shown and the exception thrown.
                // Unlike displayBiometricAuthPrompt, the exception is not marked as
                // biometric-deleted.
                showFingerprintEnrolledDialog(activity)
                throw BiometricAuthException("Cipher failed to initialize")
            }
            performBiometricAuth(activity, rsaCipher.get(), userId, authTag, true, title, subtitle, description)
        }
    }

    /**
     * Initializes [biometricCipher] for decryption and runs the biometric prompt with it.
     *
     * @param activity
     * @param biometricCipher a Cipher that will be used to decrypt during the login
     * @param username
     * @param authTag
     * */
    suspend fun displayBiometricAuthPrompt(
        activity: Activity,
        biometricCipher: Cipher,
        username: String,
        authTag: String,
        allowFallback: Boolean,
        title: String? = null,
        subtitle: String? = null,
        description: String? = null
    ): String {
        val keyAlias =
                SecureKeyStoreManager.keyHelper.buildKeyAlias("com.welnolor.wiselymobile", username, authTag)

        // Init the Cipher for decryption
        return if (keyStoreManager.initCipherForDecryption(keyAlias, biometricCipher)) performBiometricAuth(
            activity,
            biometricCipher,
            username,
            authTag,
            allowFallback,
            title,
            subtitle,
            description
        )
            else { // Error initializing cipher
                /**
                 * Biometric credentials are deleted and the exception is marked accordingly.
                 * */
                keyStoreManager.deleteCredentials(username)
                showFingerprintEnrolledDialog(activity)
                val e = BiometricAuthException("Cipher did not initialize!")
                // Callers can read this flag to learn that the stored credentials were deleted.
                e.setBiometricDeleted(true)
                throw e
            }
    }

    /**
     * Subclasses run the biometric prompt with cipher and return the resulting string.
     */
    protected abstract suspend fun performBiometricAuth(
        activity: Activity,
        cipher: Cipher,
        userID: String?,
        authTag: String,
        allowFallback: Boolean,
        title: String?,
        subtitle: String?,
        description: String?
    ): String

    /**
     * The dialog text that informs the user a new fingerprint has been enrolled on the device.
     * */
    private fun showFingerprintEnrolledDialog(context: Context) {
        // The only button is the negative one, and the dialog stays cancelable by default.
        AlertDialog.Builder(context)
            .setTitle(
                localizationManager.getLocalizedStringById("AND_fingerprintLogin", R.string.fingerprint_sign_in))
            .setMessage(localizationManager.getLocalizedStringById(
                "AND_newFingerprintEnrolled", R.string.new_fingerprint_enrolled_description))
            .setNegativeButton(
                localizationManager.getLocalizedStringById("M03-GLB-30-enterPassword", R.string.enter_password)
            ) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    /**
     * Retrieves [prefsKey] from shared prefs, and decrypts the returned String using [cipher].
     * */
    @Throws(BiometricAuthException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun getUnencryptedStringFromStorage(prefsKey: String, cipher: Cipher): String {
        // A missing entry throws BiometricAuthException. Decryption errors propagate as declared.
        val encryptedAuthString = sharedPrefs.getString(prefsKey, null)
            ?: throw BiometricAuthException("Null value returned from SharedPreferences")
        AppLog.logger.debug(TAG, "getUnencryptedStringFromStorage() | encryptedAuthString = $encryptedAuthString")
        return SecureKeyStoreManager.keyHelper.decrypt(cipher, encryptedAuthString)
    }
}
