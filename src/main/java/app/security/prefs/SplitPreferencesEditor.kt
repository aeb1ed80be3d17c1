/*
 * Implements a SharedPreferences.Editor that holds one editor on the plain file and one on the
 * encrypted file. Every put and remove goes to one of them, chosen by checking the key against the
 * encrypted key list. Calls chain by returning this, and nothing reaches disk until apply or
 * commit writes both editors. The two files are written separately, so one can succeed while the
 * other fails.
 */
package app.security.prefs

import android.annotation.SuppressLint
import android.content.SharedPreferences

@SuppressLint("CommitPrefEdits")
class SplitPreferencesEditor(
    private val sharedPreferences: SharedPreferences,
    private val encyrptedSharedPreferences: SharedPreferences
) :
    SharedPreferences.Editor {

    /**
     * Created once in init and reused, so edits from chained calls accumulate here until apply or
     * commit.
     */
    private val plainEditor: SharedPreferences.Editor
    private val encryptedEditor: SharedPreferences.Editor

    /**
     * This commit blocks the calling thread and its result is discarded, while the plain file is
     * written in the background.
     */
    override fun apply() {
        // Only commit on the encrypted, apply async
        encryptedEditor.commit()
        plainEditor.apply()
    }

    /**
     * Under the usual Editor rules, clear takes effect before the pending puts at commit time
     * whatever the call order, so clear().putInt(k, 1) keeps k = 1.
     */
    override fun clear(): SharedPreferences.Editor {
        plainEditor.clear()
        encryptedEditor.clear()
        return this
    }

    /**
     * Both commits run before the && test, so the plain commit still happens when the encrypted
     * one returns false.
     */
    override fun commit(): Boolean {
        // Always commit encrypted, return true if commits return true, else false
        val e = encryptedEditor.commit()
        val p = plainEditor.commit()
        return e && p
    }

    /**
     * A null key is never in the encrypted list, so it goes to the plain editor.
     */
    override fun putBoolean(key: String?, value: Boolean): SharedPreferences.Editor {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedEditor.putBoolean(key, value)
        } else {
            plainEditor.putBoolean(key, value)
        }
        return this
    }

    override fun putFloat(key: String?, value: Float): SharedPreferences.Editor {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedEditor.putFloat(key, value)
        } else {
            plainEditor.putFloat(key, value)
        }
        return this
    }

    override fun putInt(key: String?, value: Int): SharedPreferences.Editor {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedEditor.putInt(key, value)
        } else {
            plainEditor.putInt(key, value)
        }
        return this
    }

    override fun putLong(key: String?, value: Long): SharedPreferences.Editor {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedEditor.putLong(key, value)
        } else {
            plainEditor.putLong(key, value)
        }
        return this
    }

    override fun putString(key: String?, value: String?): SharedPreferences.Editor {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedEditor.putString(key, value)
        } else {
            plainEditor.putString(key, value)
        }
        return this
    }

    override fun putStringSet(key: String?, values: Set<String>?): SharedPreferences.Editor {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedEditor.putStringSet(key, values)
        } else {
            plainEditor.putStringSet(key, values)
        }
        return this
    }

    override fun remove(key: String?): SharedPreferences.Editor {
        if (PrefKeys.getEncryptedKeys().contains(key)) {
            encryptedEditor.remove(key)
        } else {
            plainEditor.remove(key)
        }
        return this
    }

    companion object {}

    init {
        plainEditor = sharedPreferences.edit()
        encryptedEditor = encyrptedSharedPreferences.edit()
    }
}
