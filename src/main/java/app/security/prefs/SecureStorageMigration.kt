/*
 * Copies session values from the secure storage service into the split shared preferences, then
 * removes them from secure storage. The storage service is given a new backing store and started
 * before any read. Each value is copied only when storage returns non-null. A flag is then
 * written, the edit is applied, and only after that are the entries removed.
 */
package app.security.prefs

import android.content.Context
import app.util2.PreferenceHelper
import storage.SecureStorageImpl

class SecureStorageMigration {

    companion object MigrationRunner {
        fun migrate(context: Context, spManager: SplitSharedPreferences) {
            val storage = SecureStorageService.Service
            // The backing store is set and the service started before the reads below, so every
            // get in the block goes through this store.
            storage.setStorageService(SecureStorageImpl(context.applicationContext, "AdpSecureStorage"))
            storage.start(context.applicationContext, spManager)
            with(spManager.edit()) {
                storage.getString("mobile_secret")?.let {
                    putString("mobile_secret", it)
                }

                storage.getLong("user_session_date")?.let {
                    putLong("user_session_date", it)
                }

                storage.getString("user_session")?.let {
                    putString("user_session", it)
                }

                storage.getBoolean("save_user_id_flag")?.let {
                    putBoolean("save_user_id_flag", it)
                }

                storage.getString("user_id")?.let {
                    putString("user_id", it)
                    // The fingerprint flag's key is derived from the user id, so it can only be
                    // copied when a user id was found.
                    val key = PreferenceHelper.fingerprintKey(it)
                    storage.getBoolean(key)?.let { it1 ->
                        putBoolean(key, it1)
                    }
                }

                // Written even when no value was copied, so the flag marks the migration as run
                // rather than as having moved data.
                putBoolean("using_sp_manager", true)
                apply()

                // clear the migrated entries from secure storage
                storage.remove("mobile_secret")
                // The removals run after apply(), so each value is already in the preferences edit
                // before it leaves secure storage.
                storage.remove("user_session_date")
                storage.remove("user_session")
                storage.remove("user_id")
                storage.remove("save_user_id_flag")
            }
        }
    }
}
