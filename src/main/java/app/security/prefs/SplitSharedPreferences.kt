/*
 * Presents two SharedPreferences, a plain one and an encrypted one, as a single store. Each read,
 * write, remove and contains call checks the key against the encrypted key list and uses only the
 * matching file. getAll merges both files, and edit returns a SplitPreferencesEditor over the same
 * pair. Single-key writes use a fresh editor per call and apply asynchronously unless the method
 * commits. clearExcept trims both files down to keys from the plain key list, and getObject and
 * putObject store values as Gson JSON strings.
 */
package app.security.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences
import app.util2.AppLog
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

class SplitSharedPreferences(
        private val sharedPreferences: SharedPreferences,
        private val encryptedSharedPreferences: SharedPreferences
) : SharedPreferences {
    /**
     * Any key not in the plain key list is removed from both files; when exceptions is left null,
     * every listed plain key is kept.
     */
    @SuppressLint("ApplySharedPref")
    fun clearExcept(exceptions: List<String>? = null) {
        val editor = sharedPreferences.edit()
        for (key in sharedPreferences.all.keys) {
            AppLog.debug(TAG, "Checking entry key = $key against whitelist ... ")
            if (PrefKeys.getPlainKeys().contains(key)) {
                if (exceptions != null) {
                    if (exceptions.contains(key)) {
                        editor.remove(key)
                    }
                }
            } else {
                editor.remove(key)
            }
        }
        // The plain removals are applied asynchronously, while the encrypted removals below are
        // committed before the method returns.
        editor.apply()
        // clear the secured stuff, if possible, but do it sync
        try {
            // Reading all entries decrypts the encrypted file. A SecurityException raised here or
            // during the commit is logged and swallowed, which can leave the encrypted file
            // uncleared.
            val encryptedEditor = encryptedSharedPreferences.edit()

            for ((key) in encryptedSharedPreferences.all) {
                if (PrefKeys.getPlainKeys().contains(key)) {
                    if (exceptions != null) {
                        if (exceptions.contains(key)) {
                            encryptedEditor.remove(key)
                        }
                    }
                } else {
                    encryptedEditor.remove(key)
                }
            }
            encryptedEditor.commit()
        } catch (e: SecurityException) {
            AppLog.errorWithThrowable(TAG, "Security exception while cleaning data, may be okay", e)
        }
    }

    /**
     * Reads the stored string through getString, so the key decides the file; for example,
     * "user_session" is read from the encrypted file. A missing key, or JSON that Gson rejects
     * with JsonSyntaxException, returns null.
     */
    fun <T> getObject(
            key: String,
            type: Class<T>,
            gson: Gson
    ): T? {
        try {
            val json = getString(key, null)
            if (json != null) {
                return gson.fromJson(json, type)
            }
        } catch (e: JsonSyntaxException) {
            // Unparseable value is treated as absent
        }
        return null
    }

    /**
     * Plain entries are copied first and encrypted ones second, so for a key present in both files
     * the encrypted value wins. The result is a new map, and changing it does not touch either
     * file.
     */
    override fun getAll(): Map<String, *> {
        val result = HashMap<String, Any?>()
        for ((key, value) in sharedPreferences.all) {
            result[key] = value
        }
        for ((key, value) in encryptedSharedPreferences.all) {
            result[key] = value
        }
        return result
    }

    override fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return if (isSecureKey(key)) {
            encryptedSharedPreferences.getBoolean(key, defValue)
        } else {
            sharedPreferences.getBoolean(key, defValue)
        }
    }

    /**
     * The putX methods write one key through a one-shot editor and apply it asynchronously.
     */
    fun putBoolean(key: String?, value: Boolean) {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedSharedPreferences.edit().putBoolean(key, value).apply()
        } else {
            sharedPreferences.edit().putBoolean(key, value).apply()
        }
    }

    override fun getFloat(key: String?, defValue: Float): Float {
        return if (isSecureKey(key)) {
            encryptedSharedPreferences.getFloat(key, defValue)
        } else {
            sharedPreferences.getFloat(key, defValue)
        }
    }

    override fun getInt(key: String?, defValue: Int): Int {
        return if (isSecureKey(key)) {
            encryptedSharedPreferences.getInt(key, defValue)
        } else {
            sharedPreferences.getInt(key, defValue)
        }
    }

    fun putInt(key: String?, value: Int) {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedSharedPreferences.edit().putInt(key, value).apply()
        } else {
            sharedPreferences.edit().putInt(key, value).apply()
        }
    }

    override fun getLong(key: String?, defValue: Long): Long {
        return if (isSecureKey(key)) {
            encryptedSharedPreferences.getLong(key, defValue)
        } else {
            sharedPreferences.getLong(key, defValue)
        }
    }

    fun putLong(key: String?, value: Long) {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedSharedPreferences.edit().putLong(key, value).apply()
        } else {
            sharedPreferences.edit().putLong(key, value).apply()
        }
    }

    override fun getString(key: String?, defValue: String?): String? {
        return if (isSecureKey(key)) {
            encryptedSharedPreferences.getString(key, defValue)
        } else {
            sharedPreferences.getString(key, defValue)
        }
    }

    override fun getStringSet(key: String?, defValues: Set<String?>?): Set<String?>? {
        return if (isSecureKey(key)) {
            encryptedSharedPreferences.getStringSet(key, defValues)
        } else {
            sharedPreferences.getStringSet(key, defValues)
        }
    }

    /**
     * Only the file the key routes to is checked, so a key written directly to the other file
     * reports false.
     */
    override fun contains(key: String?): Boolean {
        return if (isSecureKey(key)) {
            encryptedSharedPreferences.contains(key)
        } else {
            sharedPreferences.contains(key)
        }
    }

    /**
     * Each call returns a new editor with its own pending edits; editors from separate edit()
     * calls do not share state.
     */
    override fun edit(): SharedPreferences.Editor {
        return SplitPreferencesEditor(sharedPreferences, encryptedSharedPreferences)
    }

    /**
     * The listener is added to both files, so it hears changes to encrypted and plain keys alike.
     * Unregister removes it from both.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        encryptedSharedPreferences.registerOnSharedPreferenceChangeListener(listener)
        sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        encryptedSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * Objects are written through putString, so the encrypted-key routing also applies to JSON
     * values.
     */
    fun <T> putObject(key: String, o: T, gson: Gson) {
        putString(key, gson.toJson(o))
    }

    fun putString(key: String?, value: String?) {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedSharedPreferences.edit().putString(key, value).apply()
        } else {
            sharedPreferences.edit().putString(key, value).apply()
        }
    }

    /**
     * Returns the synchronous commit result of only the file the key routes to.
     */
    fun removeCommit(key: String?): Boolean {
        return if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedSharedPreferences.edit().remove(key).commit()
        } else {
            sharedPreferences.edit().remove(key).commit()
        }
    }

    /**
     * Uses the same routing as removeCommit but writes asynchronously, so no result is reported.
     */
    fun removeKey(key: String?) {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedSharedPreferences.edit().remove(key).apply()
        } else {
            sharedPreferences.edit().remove(key).apply()
        }
    }

    /**
     * Uses the same test as the put methods, so a value is read from the same file it was written
     * to.
     */
    private fun isSecureKey(key: String?): Boolean {
        return PrefKeys.getEncryptedKeys().contains(key)
    }

    companion object {
        private const val TAG = "SharedPreferencesManager"
    }


}
