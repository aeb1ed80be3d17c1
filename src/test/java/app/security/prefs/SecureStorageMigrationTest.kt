/*
 * Writes three values into an EncryptedSharedPreferences file named AdpSecureStorage. It then runs
 * SecureStorageMigration.migrate into a SplitSharedPreferences built over two plain files, and
 * checks that the values moved with their types, that a marker flag is set and that the moved keys
 * are gone from the old file.
 */
package app.security.prefs

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SecureStorageMigrationTest {

    @Test
    fun valuesOfTheFormerSecureStoreMoveToTheSplitPreferences() {
        // Installed before MasterKey is built, since building it goes through the Android
        // keystore.
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        val former = EncryptedSharedPreferences.create(
            context, "AdpSecureStorage",
            MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
        // commit writes synchronously, so the values are in the file before the migration reads
        // it.
        former.edit().putString("mobile_secret", "m-secret").putLong("user_session_date", 1700000000000L)
            .putString("user_id", "JDOE").commit()
        val split = SplitSharedPreferences(
            context.getSharedPreferences("plain", Context.MODE_PRIVATE),
            context.getSharedPreferences("encrypted", Context.MODE_PRIVATE)
        )

        SecureStorageMigration.migrate(context, split)

        assertEquals("m-secret", split.getString("mobile_secret", null))
        assertEquals(1700000000000L, split.getLong("user_session_date", 0L))
        assertEquals("JDOE", split.getString("user_id", null))
        // save_user_id_flag was never written to the old file, so it must stay absent after the
        // migration.
        assertFalse(split.contains("save_user_id_flag"))
        // using_sp_manager is absent before the migration and must read true after it.
        assertTrue(split.getBoolean("using_sp_manager", false))
        // Only mobile_secret and user_id are checked here; user_session_date is not.
        assertFalse(former.contains("mobile_secret") || former.contains("user_id"))
    }
}
