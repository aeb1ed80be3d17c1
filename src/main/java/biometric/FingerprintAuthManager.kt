/*
 * Runs a fingerprint sign-in through FingerprintManagerCompat behind a FingerprintDialog and
 * returns the outcome to a suspended caller. performBiometricAuth builds the dialog and a
 * callback, then shows the dialog. Showing the dialog starts the sensor with the given cipher, and
 * dismissing it cancels the sensor through the shared cancellationSignal. The callback ends the
 * coroutine: on success it reads or decrypts the stored auth with the cipher and resumes with it.
 * On error it resumes with a BiometricAuthException, after first deciding whether stored
 * credentials, preferences and key-store entries are wiped.
 */
package biometric

import android.app.Activity
import android.content.DialogInterface
import android.content.SharedPreferences
import android.hardware.fingerprint.FingerprintManager
import android.os.Handler
import android.os.Looper
import androidx.core.hardware.fingerprint.FingerprintManagerCompat
import androidx.core.os.CancellationSignal
import app.security.prefs.SecureKeyStoreManager
import app.util2.AppLog
import app.util2.PreferenceHelper
import com.welnolor.wiselymobile.R
import java.security.GeneralSecurityException
import javax.crypto.Cipher
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import localization.LocalizationManager
import dagger.Lazy

internal class FingerprintAuthManager(
    rsaCipher: Lazy<Cipher>,
    aesCipher: Lazy<Cipher>,
    sharedPreferences: SharedPreferences,
    mAdpKeyStoreManager: SecureKeyStoreManager,
    localizationManager: LocalizationManager
) : BiometricManager(rsaCipher, aesCipher, sharedPreferences, mAdpKeyStoreManager, localizationManager) {

    val sharedPreferences: SharedPreferences = sharedPreferences
    /**
     * Set by startAuthentication and cleared by stopListening; it is the only handle for stopping
     * the sensor.
     */
    private var cancellationSignal: CancellationSignal? = null

    init {
        AppLog.debug(tag, "in init()")
    }

    private fun startAuthentication(
        activity: Activity, cryptoObject: FingerprintManagerCompat.CryptoObject,
        callback: FingerprintManagerCompat.AuthenticationCallback
    ) {
        // A new signal is made for every start because a cancelled signal stays cancelled; storing
        // it lets the dismiss listener reach it.
        cancellationSignal = CancellationSignal()

        // The callback passed here is the one built in performBiometricAuth, so every sensor event
        // flows back into that coroutine.
        FingerprintManagerCompat.from(activity)
            .authenticate(cryptoObject, 0, cancellationSignal, callback, null)
    }

    private fun stopListening() {
        AppLog.debug(tag, "stopListening()")
        // Clearing the field makes a second call, such as a dismiss after an error, do nothing.
        cancellationSignal?.let {
            it.cancel()
            cancellationSignal = null
        }
    }

    /**
     * The continuation is resumed from onAuthenticationSucceeded, either with the auth string or
     * with a BiometricAuthException, or from onAuthenticationError with a BiometricAuthException.
     */
    override suspend fun performBiometricAuth(
        activity: Activity,
        cipher: Cipher,
        userId: String?,
        authType: String,
        confirmation: Boolean,
        title: String?,
        subtitle: String?,
        description: String?
    ): String = suspendCoroutine { continuation ->
        val userId = userId.orEmpty()
        AppLog.debug(tag, "starting observable creation")
        //TODO add support for title, subtitle & description for devices without biometric support

        val dialog = FingerprintDialog(activity, false, false, localizationManager)
        // Only the error and success callbacks resume the continuation; failed and help events
        // just update the dialog while the sensor keeps listening.
        val callback = object : FingerprintManagerCompat.AuthenticationCallback() {

            override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
                AppLog.debug(tag, "onAuthenticationError errMsgId = $errMsgId | errString = $errString")
                //We need to differentiate the error codes to know if the biometric has been deleted.
                val exc = BiometricAuthException(errMsgId, errString.toString())

                // The system message is shown unless the lockout branch replaces it with the
                // localized attempts-exceeded text.
                var error: CharSequence = errString

                // Only the two cancel codes keep stored credentials. Lockout and every other code
                // clear the fingerprint preference, remove the auth stored for this user and auth
                // type, and delete all key-store entries. The exception records this with
                // setBiometricDeleted so the caller can tell the two cases apart.
                when (errMsgId) {
                    // The biometric sensor has been locked permenantly or temporarily due to too many attempts.
                    FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT -> {
                        error =
                            localizationManager.getLocalizedStringById(
                                "AUTH_fingerprintAttemptsExceeded",
                                R.string.fingerprint_allowed_attempts_exceeded
                            )
                        //Remove the stored auth for the user.
                        PreferenceHelper.clearFingerprintAuth(sharedPreferences, userId)
                        removeAuth(userId, authType)
                        keyStoreManager.deleteAllEntries(activity, false)
                        exc.setBiometricDeleted(true)
                    }
                    FingerprintManager.FINGERPRINT_ERROR_CANCELED, FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED -> //Authentication was cancelled, the stored credentials are kept.
                        exc.setBiometricDeleted(false)
                    else -> {
                        //everything else will delete the credentials.
                        //FingerprintManager.FINGERPRINT_ERROR_NO_SPACE = 4
                        //FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS = 11
                        //FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE,
                        //FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS,
                        // FingerprintManager.FINGERPRINT_ERROR_TIMEOUT
                        // = 1,2,3
                        PreferenceHelper.clearFingerprintAuth(sharedPreferences, userId)
                        removeAuth(userId, authType)
                        keyStoreManager.deleteAllEntries(activity, false)
                        exc.setBiometricDeleted(true)
                    }
                }
                // The caller is resumed before the dialog is updated. The error text then stays
                // for 1600 ms, the same delay after which showError restores the hint, and the
                // dialog closes only if the activity is still alive.
                continuation.resumeWithException(exc)
                dialog.showError(error)
                if (dialog.isShowing)
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!activity.isDestroyed && !activity.isFinishing)
                            dialog.dismiss()
                    }, 1600)
            }

            // A non-matching finger is not terminal: the dialog shows the message and reveals the
            // enter-password button, whose click cancels the dialog.
            override fun onAuthenticationFailed() {
                AppLog.debug(tag, "onAuthenticationFailed()")
                dialog.showSecondDialogButton(
                    localizationManager.getLocalizedStringById(
                        "AND_fingerprintNotRecognized",
                        R.string.fingerprint_not_recognized
                    )
                )
            }

            override fun onAuthenticationHelp(helpMsgId: Int, helpString: CharSequence) {
                AppLog.debug(tag, "onAuthenticationHelp helpMsgId = $helpMsgId | helpString = $helpString")
                dialog.showError(helpString)
            }

            override fun onAuthenticationSucceeded(result: FingerprintManagerCompat.AuthenticationResult) {
                dialog.showSuccess(
                    localizationManager.getLocalizedStringById(
                        "AND_fingerprintRecognized",
                        R.string.fingerprint_success
                    )
                )
                try {
                    // Use the cipher from the result, or the one that was passed in
                    result.cryptoObject.cipher?.let {
                        // The FED2 auth type goes through getDecryptedAuth; every other type reads
                        // the value stored under a key alias built from the user ID and auth type.
                        val auth =
                        if (authType == "FED2") {
                            getDecryptedAuth(it, userId, authType)
                        } else {
                            val keyAlias = SecureKeyStoreManager.keyHelper.buildPreferenceKey(userId, authType)
                            getUnencryptedStringFromStorage(keyAlias, it)
                        }
                        continuation.resume(auth)
                    }?: run {
                        // Reached only when the result carries no cipher, because the block above
                        // yields the Unit returned by resume, not null.
                        cipher.let {
                            val auth =
                                if (authType == "FED2") {
                                    getDecryptedAuth(it, userId, authType)
                                } else {
                                    val keyAlias = SecureKeyStoreManager.keyHelper.buildPreferenceKey(userId, authType)
                                    getUnencryptedStringFromStorage(keyAlias, it)
                                }
                            continuation.resume(auth)
                        }
                    }

                } catch (e: BiometricAuthException) {
                    // Passed on unchanged, after the key-store entries are wiped and the
                    // fingerprint flag for this user is turned off.
                    AppLog.logCrash(tag, e)
                    keyStoreManager.deleteAllEntries(activity, false)
                    PreferenceHelper.setFingerprintAuth(sharedPreferences, userId, false)
                    continuation.resumeWithException(e)
                } catch (e: GeneralSecurityException) {
                    // Also wipes key-store entries and the flag, but the caller sees only a
                    // generic BiometricAuthException.
                    AppLog.logCrash(tag, e)
                    keyStoreManager.deleteAllEntries(activity, false)
                    PreferenceHelper.setFingerprintAuth(sharedPreferences, userId, false)
                    continuation.resumeWithException(BiometricAuthException("An unknown security error has occurred"))
                } catch (e: IllegalStateException) {
                    // Stored keys and preferences are kept; only a generic error is reported.
                    AppLog.logCrash(tag, e)
                    continuation.resumeWithException(BiometricAuthException("An unknown error has occurred."))
                }
                //Dismiss the dialog after 1300 milliseconds so the success state can be seen.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!activity.isDestroyed && !activity.isFinishing && dialog.isShowing) {
                        dialog.dismiss()
                    }
                }, 1300)
            }
        }

        // With confirmation set, back and outside taps cannot cancel. The dialog itself is built
        // with confirmation false, so this is the only effect of that flag.
        dialog.setCancelable(!confirmation)
        // Starting from the show listener means the sensor listens only once the prompt is
        // visible.
        dialog.setOnShowListener { startAuthentication(activity, FingerprintManagerCompat.CryptoObject(cipher), callback) }

        // Every close stops the sensor, since Dialog.cancel also dismisses.
        dialog.setOnDismissListener { stopListening() }
        dialog.setOnCancelListener(CancelListener)
        AppLog.debug(tag, "about to show dialog()")
        dialog.show()
    }

    /**
     * Only logs; stopping the sensor is left to the dismiss listener.
     */
    private object CancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialog: DialogInterface?) {
            AppLog.debug(tag, "cancel called!")
        }
    }

    companion object {
        private const val tag = "BiometricManagerV23"
    }

}
