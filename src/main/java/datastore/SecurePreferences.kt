/*
 * Stores string values in EncryptedSharedPreferences, keyed by each ResponseField's toString. init
 * must run first, because the lateinit fields are only assigned there, and put, get or remove
 * before then throws. The encrypted file uses an AES256-GCM master key and a name made from the
 * package name and the device id.
 */
package datastore

import analytics.DeviceIdProvider
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import broker.auth.ResponseField
import preferences.sharedPref
import java.io.IOException
import java.security.GeneralSecurityException

object SecurePreferences {

    private lateinit var sharedPrefs: SharedPreferences
    private lateinit var mobSharedPref: SharedPreferences

    @Throws(IOException::class, GeneralSecurityException::class)
    fun init(context: Context) {
        sharedPrefs = context.sharedPref()

        val masterKeyAlias = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        val packName = context.packageName
        // The two names differ only by one underscore versus two; for package "com.x" and device
        // id "abc" they are "com.x_abc" and "com.x__abc".
        val encryptedPrefPrimaryName = packName + "_" + DeviceIdProvider.getDeviceId(context)
        val encryptedPrefSecondaryName = context.packageName + "__" + DeviceIdProvider.getDeviceId(context)

        // Only an IOException moves to the second file. A GeneralSecurityException, or an
        // IOException from the second attempt, leaves init and reaches the caller.
        mobSharedPref = try {
            EncryptedSharedPreferences.create(
                context,
                encryptedPrefPrimaryName,
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: IOException) {
            // Fall back to a second preferences file name
            EncryptedSharedPreferences.create(
                context,
                encryptedPrefSecondaryName,
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }

    fun remove(key: ResponseField) {
        // apply writes in the background, so remove returns before the change reaches disk.
        mobSharedPref.edit()
            .remove(key.toString())
            .apply()
    }

    fun put(key: ResponseField, value: String) {
        mobSharedPref.edit {
            putString(key.toString(), value)
        }
    }

    fun get(key: ResponseField, defaultValue: String?): String {
        // A missing key with a null default returns "", so callers cannot tell a missing entry
        // from an empty stored string.
        return mobSharedPref.getString(key.toString(), defaultValue)
            ?: ""
    }

}
