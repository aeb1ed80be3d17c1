/*
 * open() must run before any read or remove, or store() throws IllegalStateException. Calling
 * open() again does nothing, so the file and master key are built once per instance.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.security.prefs.SecureStorageService

/**
 * The former secure store: an EncryptedSharedPreferences file named storeName (AES-256 keys and
 * values under the default master key). A key that is not stored reads as null.
 */
class SecureStorageImpl(private val context: Context, private val storeName: String) : SecureStorageService {

    private var prefs: SharedPreferences? = null

    override fun open() {
        if (prefs != null) {
            return
        }
        // The master key is built only on the first open. A later open returns at the check above.
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        prefs = EncryptedSharedPreferences.create(
            context,
            storeName,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun store(): SharedPreferences = checkNotNull(prefs) { "SecureStorageImpl is not open" }

    override fun getString(key: String): String? = store().getString(key, null)

    /**
     * The contains check makes a missing key read as null rather than 0L. When the key is present,
     * the 0L default is never returned.
     */
    override fun getLong(key: String): Long? = store().takeIf { it.contains(key) }?.getLong(key, 0L)

    /**
     * As with getLong, a missing key gives null, not false.
     */
    override fun getBoolean(key: String): Boolean? = store().takeIf { it.contains(key) }?.getBoolean(key, false)

    override fun remove(key: String) {
        // apply() changes the in-memory map at once and writes to disk in the background, so a
        // read right after sees the removal.
        store().edit().remove(key).apply()
    }
}
