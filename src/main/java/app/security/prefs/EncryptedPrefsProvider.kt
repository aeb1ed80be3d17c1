/*
 * Builds the encrypted preferences store once, when the object is constructed, from the given
 * context and master key. Creation is tried at most twice. After each failure the error is logged
 * and the plain preferences file of the same name is cleared before the next try. If both tries
 * fail, the app's user data is cleared through ActivityManager.
 */
package app.security.prefs

import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.util2.AppLog
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.atomic.AtomicInteger

class EncryptedPrefsProvider(
        private val mContext: Context,
        private val mMasterKey: MasterKey
) {
    /**
     * Computed in the constructor, so constructing this class runs the retry loop on the calling
     * thread and can end in clearing user data.
     */
    val encryptedPrefs: SharedPreferences = createEncryptedPrefs()

    private fun createEncryptedPrefs(): SharedPreferences {
        var prefs: SharedPreferences? = null

        var exception: Exception? = null

        val count = AtomicInteger(0)

        // Trace: count 0 passes and becomes 1, and a failure logs try# 1. Count 1 passes and
        // becomes 2, and a failure logs try# 2. Count 2 fails the test, so there are at most two
        // attempts. A success leaves prefs non-null and ends the loop.
        while (prefs == null && count.getAndIncrement() < 2) {
            try {
                // Only GeneralSecurityException and IOException are caught here; any other
                // exception propagates out of the constructor.
                prefs = EncryptedSharedPreferences.create(
                        mContext.applicationContext,
                        "EncryptedSharedPreferences",
                        mMasterKey,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (exception1: GeneralSecurityException) {
                exception = exception1
            } catch (exception1: IOException) {
                exception = exception1
            }
            if (exception != null && prefs == null) {
                AppLog.logCrash(TAG, Throwable("Exception initializing EncryptedSharedPreferences, try# ${count.get()}", exception))
                // Clear broken secure prefs
                mContext.getSharedPreferences("EncryptedSharedPreferences", android.content.Context.MODE_PRIVATE).edit().clear().apply()

                // The stored exception is reset only after the first failure; a second caught
                // failure sets it again before the final log.
                if (count.get() == 1) {
                    exception = null
                }
            }
        }
        if (prefs == null) {
            AppLog.logCrash(TAG, Throwable("Attempts to init EncryptedSharedPreferences failed, clearing app data}", exception))
            val applicationUserData = mContext.getSystemService(android.content.Context.ACTIVITY_SERVICE) as ActivityManager
            applicationUserData.clearApplicationUserData()
        }
        return prefs!!
    }

    companion object {
        private const val TAG = "EncryptionUtils"
    }


}
