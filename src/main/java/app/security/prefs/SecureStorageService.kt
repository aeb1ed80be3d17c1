package app.security.prefs

import android.content.Context

/**
 * The app's former secure store, which SecureStorageMigration reads once into
 * SplitSharedPreferences. Service is the one instance the app reads through: it forwards to the
 * storage given to setStorageService, opened by start.
 */
interface SecureStorageService {
    fun open()

    fun getString(key: String): String?

    fun getLong(key: String): Long?

    fun getBoolean(key: String): Boolean?

    fun remove(key: String)

    companion object Service {
        private var storage: SecureStorageService? = null

        fun setStorageService(storageService: SecureStorageService) {
            storage = storageService
        }

        /** Opens the storage (which holds its own context); the migration then moves its values into spManager. */
        fun start(context: Context, spManager: SplitSharedPreferences) {
            checkNotNull(storage) { "No storage service set" }.open()
        }

        fun getString(key: String): String? = storage?.getString(key)

        fun getLong(key: String): Long? = storage?.getLong(key)

        fun getBoolean(key: String): Boolean? = storage?.getBoolean(key)

        fun remove(key: String) {
            storage?.remove(key)
        }
    }
}
