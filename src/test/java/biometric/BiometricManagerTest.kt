package biometric

import android.app.Activity
import android.content.Context
import androidx.biometric.BiometricPrompt
import app.security.prefs.SecureKeyStoreManager
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import localization.LocalizationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.security.KeyStore
import javax.crypto.Cipher
import dagger.Lazy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BiometricManagerTest {

    /** The stand-in prompt: the user either touches the sensor (the stored value is decrypted
     *  with the prompt's cipher, as FingerprintAuthManager does) or cancels. */
    private class PromptStandIn(
        prefs: android.content.SharedPreferences,
        keyStoreManager: SecureKeyStoreManager,
        localization: LocalizationManager,
        private val userCancels: Boolean,
    ) : BiometricManager(
        Lazy { Cipher.getInstance("RSA/ECB/PKCS1Padding") },
        Lazy { Cipher.getInstance("AES/CBC/PKCS5Padding") },
        prefs, keyStoreManager, localization
    ) {
        override suspend fun performBiometricAuth(
            activity: Activity, cipher: Cipher, userID: String?, authTag: String, allowFallback: Boolean,
            title: String?, subtitle: String?, description: String?
        ): String {
            if (userCancels) throw BiometricAuthException(BiometricPrompt.ERROR_USER_CANCELED, "cancelled")
            return getUnencryptedStringFromStorage2(
                SecureKeyStoreManager.keyHelper.buildPreferenceKey(userID!!, authTag), cipher)
        }
    }

    @Test
    fun credentialIsStashedReadBehindThePromptAndRemoved() {
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("bio", Context.MODE_PRIVATE)
        val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        val keyStoreManager = SecureKeyStoreManager(keyStore, "master")
        val localization = LocalizationManager(context, prefs, File(context.filesDir, "locales"))
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = PromptStandIn(prefs, keyStoreManager, localization, userCancels = false)

        manager.storeBiometricData(Cipher.getInstance("RSA/ECB/PKCS1Padding"), "s3cret", "jdoe", "PWD")
        assertTrue(manager.hasStoredCredentials("jdoe"))
        assertFalse(prefs.all.values.any { it.toString().contains("s3cret") })

        val read = runBlocking {
            manager.displayBiometricAuthPrompt(activity, Cipher.getInstance("RSA/ECB/PKCS1Padding"), "jdoe", "PWD", false)
        }
        assertEquals("s3cret", read)

        val cancelled = PromptStandIn(prefs, keyStoreManager, localization, userCancels = true)
        val error = runCatching {
            runBlocking {
                cancelled.displayBiometricAuthPrompt(activity, Cipher.getInstance("RSA/ECB/PKCS1Padding"), "jdoe", "PWD", false)
            }
        }.exceptionOrNull() as BiometricAuthException
        assertTrue(error.isRetryable())

        manager.removeAuth("jdoe", "PWD")
        assertFalse(manager.hasStoredCredentials("jdoe"))
    }
}
