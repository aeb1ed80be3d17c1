package biometric

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import app.security.prefs.SecureKeyStoreManager
import dagger.Lazy
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localization.LocalizationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import java.io.File
import java.security.KeyStore
import javax.crypto.Cipher

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FingerprintAuthManagerTest {

    private val context = RuntimeEnvironment.getApplication()
    private val sensor = Shadow.extract<ShadowFingerprintManager>(context.getSystemService(FingerprintManager::class.java))
    private val prefs = context.getSharedPreferences("fingerprint", Context.MODE_PRIVATE)
    private val rsa: Cipher
    private val manager: FingerprintAuthManager

    init {
        // This must run before the "AndroidKeyStore" KeyStore lookup below, or no provider answers
        // that name.
        AndroidKeyStoreStandIn.install()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true)
        sensor.setIsHardwareDetected(true)
        sensor.setHasEnrolledFingerprints(true)
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val localization = LocalizationManager(context, prefs, File(context.filesDir, "locales"))
        rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        // The same RSA cipher object goes into the Lazy and into each store and prompt call; the
        // AES Lazy builds a new cipher on each get.
        manager = FingerprintAuthManager(Lazy { rsa }, Lazy { Cipher.getInstance("AES/CBC/PKCS5Padding") },
            prefs, SecureKeyStoreManager(keyStore, "master"), localization)
    }

    /**
     * This initializer runs after the init block because it is declared later, so the activity is
     * built once the keystore provider and sensor are set.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun storedCredentialIsReadBackAfterTheFingerprintMatchesAndRemoved() {
        manager.storeBiometricData(rsa, "s3cret", "jdoe", "PWD")
        assertTrue(manager.hasStoredCredentials("jdoe"))
        // No preference value holds the secret's plain text.
        assertFalse(prefs.all.values.any { it.toString().contains("s3cret") })
        var read: Result<String>? = null
        // Unconfined runs the coroutine on this thread up to its first suspension, so the prompt
        // starts before launch returns; `read` is set only when the scan resumes it.
        CoroutineScope(Dispatchers.Unconfined).launch {
            read = runCatching { manager.displayBiometricAuthPrompt(activity, rsa, "jdoe", "PWD", false) }
        }
        // The first idle lets the prompt's posted work register a scan, authenticationSucceeds
        // ends that scan, and the second idle delivers the result.
        shadowOf(Looper.getMainLooper()).idle()
        sensor.authenticationSucceeds()
        shadowOf(Looper.getMainLooper()).idle()

        // getOrThrow rethrows any failure runCatching caught, so a failed prompt shows its own
        // cause; read!! fails if the coroutine never finished.
        assertEquals("s3cret", read!!.getOrThrow())

        manager.removeAuth("jdoe", "PWD")
        assertFalse(manager.hasStoredCredentials("jdoe"))
    }

    @Test
    fun aLockedOutSensorEndsThePromptWithAnErrorAndForgetsTheCredential() {
        manager.storeBiometricData(rsa, "s3cret", "jdoe", "PWD")
        var read: Result<String>? = null
        CoroutineScope(Dispatchers.Unconfined).launch {
            read = runCatching { manager.displayBiometricAuthPrompt(activity, rsa, "jdoe", "PWD", false) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Too many attempts: the sensor reports the lockout to the scan's callback (the shadow has no call for it).
        val callback = ShadowFingerprintManager::class.java.getDeclaredField("pendingCallback")
            .apply { isAccessible = true }.get(null) as FingerprintManager.AuthenticationCallback
        // The lockout code goes straight to the callback of the pending scan.
        callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_LOCKOUT, "Too many attempts")
        shadowOf(Looper.getMainLooper()).idle()

        // The message shows the actual result, including null, when the check fails.
        assertTrue(read.toString(), read?.exceptionOrNull() is BiometricAuthException)
        // The lockout also deletes the stored credential for that user.
        assertFalse(manager.hasStoredCredentials("jdoe"))
    }
}
