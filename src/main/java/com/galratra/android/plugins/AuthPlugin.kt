package com.galratra.android.plugins

import com.galratra.android.auth.UserSessionProxy
import com.galratra.android.auth.ui.AuthAppActivity
import com.galratra.android.models.auth.UserAuthProperties
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.user.UserResponse
import com.galratra.android.networking.ADPNetworkException
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import app.util2.AppLog
import app.util2.PreferenceHelper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import dagger.Lazy
import java.util.Locale
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class AuthPlugin(
    mSessionManager: SessionManager,
    mSharedPreferencesManager: Lazy<SplitSharedPreferences>,
    mGson: Gson,
) : BasePlugin() {

    private val sessionManager: SessionManager = mSessionManager
    private val sharedPreferencesProvider: Lazy<SplitSharedPreferences> = mSharedPreferencesManager
    private val gson: Gson = mGson

    // Set when the host activity implements UserSessionProxy.  Some calls fall back to the
    // shared preferences when it is not set.
    private var authNotifier: UserSessionProxy? = null

    /**
     * private method called from execute()
     * that clears the cache
     * @param callbackContext
     */
    private fun clearCache(callbackContext: CallbackContext) {
        authNotifier?.reset()

        callbackContext.success()
    }

    /**
     * Handle an authorization failure.
     */
    private fun handleAuthFailure(callbackContext: CallbackContext) {
        callbackContext.success()
    }

    /**
     * private method called from execute()
     * that deletes the userID
     * @param callbackContext
     */
    private fun deleteUserId(callbackContext: CallbackContext) {
        // An attached notifier decides the result. Only without one is user_id removed straight
        // from shared preferences. The && below short-circuits, so saveUserIdFlag is removed only
        // after the user id removal reports success.
        val isDeleted = authNotifier?.isLoggedIn()
            ?: sharedPreferencesProvider.get().removeCommit("user_id")

        // remove saveUserIdFlag from shared preferences and return JavaScript callback status
        if (isDeleted &&
            sharedPreferencesProvider.get().removeCommit("saveUserIdFlag")
        ) {
            callbackContext.success()
        } else {
            callbackContext.error("Error deleting userID")
        }
    }

    /**
     * Resolve the user for the argument passed from the browser.  If the user has changed,
     * it is updated and, when a realm switch is required, a warning is shown.
     * @param args JSON array containing arguments passed from the browser
     * @param callbackContext object to send the results to the browser
     */
    private fun fetchUser3(args: String, callbackContext: CallbackContext) {
        // Strips the JSON array wrapping around a single string, e.g. ["abc"] becomes abc. Input
        // without both markers is used unchanged.
        val authArg = args.removeSurrounding("[\"", "\"]")
        // Get the user for the argument.
        val userResponse = authNotifier?.getUser(authArg)
        // Without a notifier this check is false and userResponse is null. No update or warning
        // can run, and the call ends with the error below.
        if (authNotifier?.isSameUser(userResponse) ?: false) {
            // Same user: nothing is sent back.
            return
        } else {
            // Different user.  Update it.
            val warningNeeded = authNotifier?.updateUser(userResponse) ?: false

            // The cast assumes the host activity is an AuthAppActivity. Any other activity throws
            // ClassCastException on the UI thread.
            if (warningNeeded) {
                AppLog.i("AuthPlugin", "Realm switch required!")
                authNotifier?.isOneLoginActive()

                // Show the realm switch warning on the UI thread of the activity.
                cordova.activity.runOnUiThread {
                    (cordova.activity as AuthAppActivity).showWebView()
                }
            }
        }

        AppLog.d("AuthPlugin", "in fetchUser() userResponse = $userResponse")

        if (userResponse == null) {
            callbackContext.error("Error, could not obtain user object")
        } else {
            callbackContext.success(JSONObject(gson.toJson(userResponse)))
        }
    }

    /**
     * private method called from execute()
     * that returns a json object with biometric flags
     * @param args JSON array containing arguments passed from javascript
     * @param callbackContext object to send the results back to javascript
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun getBiometricStatus(args: JSONArray, callbackContext: CallbackContext) {
        val userId = args.optString(0)
        if (userId != null) {
            val returnObj = JSONObject()

            returnObj.put(
                "touchIdFlag",
                authNotifier?.hasUserId(userId) ?: false,
            )
            returnObj.put(
                "PWDReady",
                authNotifier?.containsUser(userId) ?: false,
            )
            // PIN is always reported as not ready.
            returnObj.put(
                "PINReady",
                false,
            )

            AppLog.d("AuthPlugin", "Biometric Status response: $returnObj")
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, returnObj))
        } else {
            callbackContext.sendPluginResult(
                PluginResult(PluginResult.Status.ERROR),
            )
        }
    }

    /**
     * private method called from execute()
     * that returns the user response of the session manager
     * @param callbackContext object to send the results to the browser
     */
    private fun getUser(callbackContext: CallbackContext) {
        // Without a stored user response an empty JSON object is still sent through success, not
        // as an error.
        var userObject = JSONObject()
        val response = sessionManager.getUserResponse()
        if (response != null) {
            userObject = JSONObject(gson.toJson(response, UserResponse::class.java))
        }
        callbackContext.success(userObject)
    }

    /**
     * private method called from execute()
     * that retrieves the saved user id and returns a json callback
     * @param callbackContext object to send the results to the browser
     */
    private fun getUserId(args: String, callbackContext: CallbackContext) {
        // args is raw JSON text. Any value that is not an array with more than one element takes
        // the plain user id path.
        val jsonArgs = gson.fromJson(args, JsonElement::class.java)
        // An array with more than one argument asks for the full user properties.
        val argsFromWeb = jsonArgs.isJsonArray && jsonArgs.asJsonArray.size() > 1

        var userId: String? = authNotifier?.getCurrentUserId()

        // Sources are tried in order: the notifier's current id, then the stored id, then an empty
        // string. userId is therefore non-null from here on.
        if (userId == null) {
            // Fall back to the stored user ID.
            userId = PreferenceHelper.getUserId(sessionManager, sharedPreferencesProvider.get())
        }

        if (userId == null) {
            userId = ""
        }

        // Full properties are sent even when the id is empty. Only the plain form reports
        // "deleted" for an empty id.
        if (argsFromWeb) {
            // Without a notifier, saveUserIdFlag stands in for the enabled state and defaults to
            // false.
            val enabled = authNotifier?.isSessionActive()
                ?: sharedPreferencesProvider.get().getBoolean(
                    "saveUserIdFlag",
                    false,
                )

            val userProperties = UserAuthProperties(userId, enabled)
            callbackContext.success(JSONObject(gson.toJson(userProperties)))
        } else if (userId.isNotEmpty()) {
            callbackContext.success(userId)
        } else {
            callbackContext.error("deleted")
        }
    }

    /**
     * private method called from execute()
     * that resets the user's biometric information
     * @param args JSON array containing arguments passed from javascript
     * @param callbackContext object to send the results back to javascript
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun resetBiometricCache(
        args: JSONArray,
        callbackContext: CallbackContext,
    ) {
        val userId = args.optString(0)
        if (userId != null) {
            authNotifier?.removeUser(userId)
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK))
        } else {
            callbackContext.sendPluginResult(
                PluginResult(PluginResult.Status.ERROR),
            )
        }
    }

    /**
     * private method called from execute()
     * that saves a flag indicating whether or not biometrics are enabled for the user
     * @param args JSON array containing arguments passed from javascript
     * @param callbackContext object to send the results back to javascript
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun saveBiometricFlag(
        args: JSONArray,
        callbackContext: CallbackContext,
    ) {
        val userId = args.optString(0)
        // A missing or non-boolean second argument disables biometrics.
        val enable = args.optBoolean(1, false)
        if (userId != null) {
            // A RuntimeException from the notifier is logged as a crash, and OK is still returned.
            try {
                authNotifier?.setUserEnabled(userId, enable)
            } catch (e: RuntimeException) {
                AppLog.logCrash("AuthPlugin", e)
            }
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK))
        } else {
            callbackContext.sendPluginResult(
                PluginResult(PluginResult.Status.ERROR),
            )
        }
    }

    /**
     * private method called from execute()
     * that saves the current user ID and sets the flags
     * @param args JSON array containing arguments passed from javascript
     * @param callbackContext object to send the results back to javascript
     */
    private fun saveUserId(args: String, callbackContext: CallbackContext) {
        // Takes the text between the first [" and the first "], e.g. ["jdoe"] gives jdoe. If "] is
        // absent the end index is -1 and substring throws StringIndexOutOfBoundsException.
        val userId = args.substring(
            args.indexOf("[\"") + 2,
            args.indexOf("\"]"),
        )

        AppLog.d("AuthPlugin", "About to save userID = $userId")

        if (authNotifier != null) {
            authNotifier?.setCurrentUserId(userId)
            authNotifier?.setUseSharedLogin(true)
        } else {
            // Only this fallback upper-cases the id, using the root locale. The notifier
            // receives the id exactly as sent.
            sharedPreferencesProvider.get().putString(
                "user_id",
                userId.uppercase(Locale.ROOT),
            )
            sharedPreferencesProvider.get().putBoolean(
                "saveUserIdFlag",
                true,
            )
        }
        callbackContext.success()
    }

    /**
     * private method called from execute()
     * that applies the server session passed from javascript
     * @param args JSON array containing args passed from javascript
     * @param callbackContext javascript interface object with success and error callback methods
     * @throws ADPNetworkException
     */
    @Throws(ADPNetworkException::class)
    private fun applyServerSession(
        args: String,
        callbackContext: CallbackContext,
    ) {
        AppLog.d("AuthPlugin", "In setServerSession() with args = $args")

        // Expects a JSON array whose first element is an object holding a ServerSession key. A
        // non-array throws IllegalStateException, and an empty array throws
        // IndexOutOfBoundsException.
        val jsonArray = JsonParser.parseString(args).asJsonArray
        val serverSessionArg = jsonArray.get(0)
        // A first element that is not an object, or an object without the ServerSession key,
        // leaves serverSession null, so the saved user is cleared.
        val serverSession: ServerSession? = if (serverSessionArg.isJsonObject) {
            gson.fromJson(
                serverSessionArg.asJsonObject.get("ServerSession"),
                ServerSession::class.java,
            )
        } else {
            null
        }

        if (serverSession == null) {
            // No server session: clear the saved user.
            authNotifier?.saveUser(null)
            callbackContext.success()
        } else {
            AppLog.i(
                "AuthPlugin",
                "AOID = " + serverSession.associateOID + " | OOID = " + serverSession.orgOID,
            )

            // Without a notifier no validation runs, and the call reports ERROR.
            val saveSuccessful = authNotifier?.validateServerSession(serverSession) ?: false

            if (saveSuccessful) {
                callbackContext.success()
            } else {
                callbackContext.sendPluginResult(PluginResult(PluginResult.Status.ERROR))
            }
        }
    }

    /**
     * Save the user object passed from the browser.
     */
    @Throws(JSONException::class)
    private fun applyUser(
        message: String,
        callbackContext: CallbackContext,
    ) {
        val gsonArg = gson.fromJson(message, JsonElement::class.java)

        // A non-array or an empty array saves null, which clears the user, and still reports
        // success.
        val userResponse = if (gsonArg.isJsonArray &&
            gsonArg.asJsonArray.size() > 0
        ) {
            gson.fromJson(gsonArg.asJsonArray.get(0), UserResponse::class.java)
        } else {
            null
        }
        authNotifier?.saveUser(userResponse)
        callbackContext.success()
    }

    /**
     * Main execute method called from Cordova
     */
    @Throws(ADPNetworkException::class, JSONException::class)
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        AppLog.d("AuthPlugin", "in execute() action: $action | args = $rawArgs")
        var rc = true

        // Each handled action answers through callbackContext itself. rc is false only for an
        // unknown action.
        when (action) {
            "authFailure" -> handleAuthFailure(callbackContext)
            "setServerSession" -> applyServerSession(rawArgs, callbackContext)
            "wipeCache" -> clearCache(callbackContext)
            "setUser" -> applyUser(rawArgs, callbackContext)

            "fetchUser" -> fetchUser3(rawArgs, callbackContext)

            "getUser" -> getUser(callbackContext)
            "deleteUserID" -> deleteUserId(callbackContext)
            "saveBiometricFlag" -> saveBiometricFlag(JSONArray(rawArgs), callbackContext)
            "saveUserID" -> saveUserId(rawArgs, callbackContext)
            "getBiometricStatus" -> getBiometricStatus(JSONArray(rawArgs), callbackContext)
            "resetBiometricCache" -> resetBiometricCache(JSONArray(rawArgs), callbackContext)
            "getUserID" -> getUserId(rawArgs, callbackContext)

            else -> {
                rc = false
                callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
            }
        }

        return rc
    }

    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.d("AuthPlugin", "pluginInitialize()")

        // The notifier is bound once, here. If the activity does not implement UserSessionProxy, the
        // calls that check it fall back to shared preferences or send default values.
        if (cordova.activity is UserSessionProxy) {
            authNotifier = cordova.activity as UserSessionProxy
        } else {
            AppLog.w(
                "AuthPlugin",
                "The current activity does not implement AuthenticationListener! " +
                        "This may be by design, but the developer should be aware of this.",
            )
        }
    }
}
