/*
 * Stores, reads and removes per-user key/value settings for the web layer through
 * SharedPreferences. execute sends each of the three action names to its helper, and that helper
 * replies on the callback. Unknown actions get INVALID_ACTION and return false. getPreferences
 * chooses the file: a per-user file when the session manager supplies an id, otherwise the app's
 * default preferences. Keys listed in booleanSettingKeys are stored and read as booleans, and
 * every other key as a string.
 */
package com.galratra.android.plugins

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import app.session.SessionManager
import app.util2.AppLog
import app.util2.toMd5

class SettingsStorePlugin(private val mSessionManager: SessionManager) : BasePlugin() {
    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.debug(TAG, "SettingsStorePlugin initialized!")
    }

    override fun execute(
        action: String,
        rawArgs: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        AppLog.debug(TAG, "in execute() action:  $action | args: $rawArgs")
        // Returning true tells Cordova the action was recognised. The helper sends the actual
        // reply on the callback.
        return when (action) {
            DELETE_SETTINGS -> {
                deleteSetting(rawArgs, callbackContext)
                true
            }
            GET_SETTINGS -> {
                getSetting(rawArgs, callbackContext)
                true
            }
            SET_SETTINGS -> {
                setSetting(rawArgs, callbackContext)
                true
            }
            else -> {
                callbackContext.sendPluginResult(
                    PluginResult(
                        PluginResult.Status.INVALID_ACTION
                    )
                )
                false
            }
        }
    }

    private fun setSetting(args: JSONArray, callbackContext: CallbackContext) {
        val key = args.optString(0)

        // The check is on the key, not on the user id. A missing or empty key takes the error
        // branch.
        if (key.isNotEmpty()) {
            // A null user id from the session manager does not fail. It falls back to the default
            // preferences file.
            val sharedPreferences = getPreferences(this.mSessionManager.resolveUserId())

            val settingEditor = sharedPreferences.edit()

            if (booleanSettingKeys.contains(key)) {
                // optBoolean(1) yields false when the second argument is missing or cannot be
                // converted.
                settingEditor.putBoolean(key, args.optBoolean(1))
            } else {
                settingEditor.putString(key, args.optString(1, ""))
            }
            // commit writes synchronously and returns whether the write succeeded, so the callback
            // reflects the real outcome.
            if (settingEditor.commit()) {
                callbackContext.success()
            } else {
                callbackContext.error("Could not save to shared preferences")
            }
        } else {
            callbackContext.error("No current UserID")
        }
    }

    private fun getSetting(args: JSONArray, callbackContext: CallbackContext) {
        val key = args.optString(0, "")
        // The session's user id takes priority. The second argument is used only when that id is
        // null, and an explicit JSON null there keeps it null, so the default file is read.
        val userId = this.mSessionManager.resolveUserId() ?: (if (args.isNull(1)) null else args.optString(1, ""))

        if (key.isNotEmpty()) {
            val sharedPreferences = getPreferences(userId)

            // An absent key is answered with the numeric error 0, unlike the string errors used
            // elsewhere.
            if (sharedPreferences.contains(key)) {
                if (booleanSettingKeys.contains(key)) {
                    // Boolean keys come back as a JSON boolean rather than a string.
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, sharedPreferences.getBoolean(key, false)))
                    return
                }
                val value = sharedPreferences.getString(key, "")
                AppLog.debug("SettingsStorePlugin", "value = $value")
                callbackContext.success(value)
            } else {
                callbackContext.error(0)
            }
        } else {
            callbackContext.error("No current UserID")
        }
    }

    private fun getPreferences(userId: String?): SharedPreferences {
        val sharedPreferences: SharedPreferences
        if (userId != null) {
            // The file name is toMd5 of the user id followed by "_settings". MODE_PRIVATE keeps
            // the file to this app.
            sharedPreferences = cordova.activity.getSharedPreferences(userId.toMd5() + "_settings", Context.MODE_PRIVATE)
        } else {
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(cordova.activity)
        }

        return sharedPreferences
    }

    private fun deleteSetting(args: JSONArray, callbackContext: CallbackContext) {
        val key: String = args.optString(0, "")

        if (key.isNotEmpty()) {
            val sharedPreferences = getPreferences(this.mSessionManager.resolveUserId())

            // Deleting an absent key replies with error 0 and never opens an editor.
            if (sharedPreferences.contains(key)) {
                val deleteEditor = sharedPreferences.edit()
                deleteEditor.remove(key)
                if (deleteEditor.commit()) {
                    callbackContext.success()
                } else {
                    callbackContext.error("Could not delete shared preference entry")
                }
            } else {
                callbackContext.error(0)
            }
        } else {
            callbackContext.error("No current UserID")
        }
    }

    companion object {
        private const val TAG = "SettingsStorePlugin"
        private const val DELETE_SETTINGS = "deleteSettings"
        private const val GET_SETTINGS = "getSettings"
        private const val SET_SETTINGS = "setSettings"

        /**
         * Membership here decides the stored type in setSetting and the returned type in
         * getSetting. Adding or removing a key changes how values already stored under it are
         * read.
         */
        private val booleanSettingKeys = arrayOf(
                "isFirstTimeRunning",
                "hostless",
                "authenticating",
                "elevatingAuthentication",
                "authenticationHasBeenElevated",
                "deleteTemporaryCache",
                "resetForceTouchList",
                "saveUserIdFlag"
        )
    }
}
