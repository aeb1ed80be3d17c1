/*
 * Checks that SplitSharedPreferences sends user_id to the encrypted store from
 * EncryptedPrefsProvider and app_uuid to the plain file. Reads through it return both values, and
 * neither store holds the other's key.
 */
package app.security.prefs

import android.content.Context
import androidx.security.crypto.MasterKey
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplitSharedPreferencesTest {

    @Test
    fun eachKeyGoesToItsStoreAndReadsBack() {
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        // The master key uses the keystore installed on the line before.
        val masterKey = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        val encrypted = EncryptedPrefsProvider(context, masterKey).encryptedPrefs
        val plain = context.getSharedPreferences("plain", Context.MODE_PRIVATE)
        val prefs = SplitSharedPreferences(plain, encrypted)

        prefs.putString("user_id", "jdoe")
        prefs.putString("app_uuid", "uuid-1")

        assertEquals("jdoe", prefs.getString("user_id", null))
        assertEquals("uuid-1", prefs.getString("app_uuid", null))
        // user_id must not land in the plain file.
        assertFalse(plain.contains("user_id"))
        assertEquals("uuid-1", plain.getString("app_uuid", null))
        // On disk the encrypted store holds neither the key nor the value in clear.
        val raw = context.getSharedPreferences("EncryptedSharedPreferences", Context.MODE_PRIVATE).all
        // The raw file is read as plain SharedPreferences, so it shows the stored entries exactly
        // as they sit on disk.
        assertTrue(raw.isNotEmpty())
        assertFalse(raw.keys.contains("user_id"))
        assertFalse(raw.values.any { it.toString().contains("jdoe") })
        // app_uuid is written only to the plain store, not to both.
        assertNull(encrypted.getString("app_uuid", null))
    }
}
