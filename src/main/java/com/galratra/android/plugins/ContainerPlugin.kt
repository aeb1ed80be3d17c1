/*
 * Bridges a Cordova web layer to native Android: execute runs each named action on Cordova's
 * thread pool and hands it to one handler, and every handler answers through the CallbackContext
 * with success or error. Changes to views go back to the UI thread through runOnUiThread. The web
 * view saved in initialize is shared state that setBackground2 depends on. The three settings
 * handlers share one per-user SharedPreferences file named from the MD5 of the resolved user id.
 * Language bundles are tried for the requested code, then the device language, then "en-US".
 */
package com.galratra.android.plugins

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.Log
import com.galratra.android.models.AppContext
import com.galratra.android.models.OuterAppContext
import com.google.gson.Gson
import localization.LocalizationManager
import interfaces.BackButtonListener
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.session.SessionManager
import app.util2.AppLog
import app.util2.toMd5
import javax.inject.Provider
import java.io.File
import java.io.IOException
import java.util.Locale

class ContainerPlugin(
    private val localizationManager: LocalizationManager,
    private val mAppContextProvider: Provider<AppContext>,
    private val mSessionManager: SessionManager,
    private val mGson: Gson,
) : BasePlugin() {

    companion object {
        private inline val TAG: String get() = "ContainerPlugin"
    }

    /**
     * Assigned in initialize; a setBackground2 call that reaches it before initialize would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mCordovaWebView: CordovaWebView


    override fun execute(
        action: String,
        rawArgs: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        AppLog.logger.debug(TAG, "in execute() action: " + action + " | args: " + rawArgs)
        // Handlers run on a pool thread, not the caller's, so every result, including
        // INVALID_ACTION, is delivered later through callbackContext.
        cordova.threadPool.execute {
            when (action) {

                "getUserProfile" -> {
                    sendUserProfile(callbackContext)
                }

                "getLanguage" -> {
                    getLanguage2(rawArgs, callbackContext)
                }
                "getAppContext" -> {
                    getAppContext(callbackContext)
                }
                "setBackground" -> {
                    setBackground2(rawArgs, callbackContext)
                }

                "getSettings" -> {
                    getSettings(rawArgs, callbackContext)
                }

                "backPressed" -> {
                    handleBackPressed(rawArgs, callbackContext)
                }

                "setSettings" -> {
                    setSettings(rawArgs, callbackContext)
                }

                "deleteSettings" -> {
                    deleteSettings(rawArgs, callbackContext)
                }
                "setStatusBar" -> {
                    setStatusBar2(rawArgs, callbackContext)
                }
                else -> {
                    // An unknown action is reported through the callback, because execute has
                    // already committed to returning true.
                    val result = PluginResult(PluginResult.Status.INVALID_ACTION)
                    callbackContext.sendPluginResult(result)
                }
            }
        }
        // Returns true for every action string, known or not, since dispatch happens
        // asynchronously.
        return true
    }


    private fun sendUserProfile(callbackContext: CallbackContext) {
        var userProfileJson: JSONObject? = null
        try {
            // With no server session the safe call gives null and toString() gives "null";
            // JSONObject("null") then throws JSONException, which ends in the "Null Profile"
            // error.
            userProfileJson = JSONObject(mSessionManager.getServerSession()?.userProfile.toString())
        } catch (ex: NullPointerException) {
            AppLog.logger.warningWithObject(TAG, "Exception converting userProfile", ex)
        } catch (ex: JSONException) {
            AppLog.logger.warningWithObject(TAG, "Exception converting userProfile", ex)
        }

        if (userProfileJson != null) {
            callbackContext.success(userProfileJson)
        } else {
            callbackContext.error("Null Profile");
        }
    }

    // Sets the web view background from a drawable name or, failing that, a color code
    private fun setBackground2(args: JSONArray?, callbackContext: CallbackContext) {

        if (args != null) {
            // optString yields "" for a missing index, so absent and empty arguments both fail the
            // blank checks below.
            val filePath = args.optString(0)
            val colorStr = args.optString(1)
            // The image path takes precedence; if it is non-blank but the drawable lookup fails,
            // colorStr is never tried and the request ends with the final error.
            if (!filePath.isBlank()) {
                try {
                    val name = File(filePath).name
                    var newResValue = name
                    // Only the file name is kept and cut at its first dot: "img/splash.main.png"
                    // becomes "splash"; a name starting with a dot keeps its full text because the
                    // index is 0.
                    val resDotIndex = name.indexOf((".")) ;
                    if (resDotIndex > 0) {
                        newResValue = name.substring(0, resDotIndex)
                    }

                    val pkgName = cordova.activity.packageName
                    // getIdentifier returns 0 when no drawable has that name, and getDrawable(0)
                    // then throws Resources.NotFoundException, caught below.
                    var resId = cordova.activity.resources.getIdentifier(newResValue, "drawable", pkgName)
                    val draw = cordova.activity.resources.getDrawable(resId, null)

                    // Clearing the colour first means only the drawable shows; success is sent
                    // after the view change on the UI thread.
                    this.cordova.activity.runOnUiThread {
                        mCordovaWebView.view.setBackgroundColor(Color.TRANSPARENT)
                        mCordovaWebView.view.background = draw
                        callbackContext.success()
                    }
                    // Skips the shared error at the end of the method.
                    return
                } catch (e: Exception) {
                    AppLog.logger.warning(TAG, "setBackground() | Resource not found")
                }
            } else if (!colorStr.isBlank()) {
                val color = try {
                    // Accepts forms such as "#RRGGBB", "#AARRGGBB" or a known colour name;
                    // anything else throws IllegalArgumentException.
                    Color.parseColor(colorStr)
                } catch (e: IllegalArgumentException) {
                    AppLog.logger.warning(TAG, "setBackground() | Color not recognized")
                    callbackContext.error("Invalid Request, bad color/image")
                    return
                }
                this.cordova.activity.runOnUiThread {
                    this.mCordovaWebView.view.setBackgroundColor(color)
                    callbackContext.success()
                }
                return
            }
        }
        // Reached when args is null, both arguments are blank, or the drawable lookup failed.
        callbackContext.error("Invalid Request, bad color/image")
    }

    private fun setStatusBar2(args: JSONArray?, callbackContext: CallbackContext) {
        // Does nothing and always reports success, so the web side gets no error on Android.
        AppLog.logger.debug(TAG, "setStatusBar() is not implemented on Android")
        callbackContext.success()
    }

    private fun handleBackPressed(args: JSONArray, callbackContext: CallbackContext) {
        val activity = cordova.activity
        // Activities that don't implement BackButtonListener ignore the event; success is sent
        // either way, and before the UI-thread handler has run.
        if (activity is BackButtonListener) {
            val backButtonListener = activity as BackButtonListener
            activity.runOnUiThread{
                backButtonListener.handleNativeBack(args)
            }

        }
        callbackContext.success()
    }

    //region Settings Operations
    @SuppressLint("ApplySharedPref")
    private fun setSettings(args: JSONArray, callbackContext: CallbackContext) {
        val userId = mSessionManager.resolveUserId()
        val key = args.optString(0)
        val value = args.optString(1)
        // Every failed check, including an empty key or value for a known user, returns the same
        // "No current UserID" message.
        if (userId == null || userId.isBlank() || key.isNullOrEmpty() || value.isNullOrEmpty()) {
            callbackContext.error("No current UserID")
            return
        }

        //Save settings to File with user ID
        val sharedPreferences =
            cordova.activity.getSharedPreferences(userId.toMd5() + "_settings", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        // commit() writes synchronously and returns false on failure, which is acceptable here
        // because this runs on a pool thread rather than the UI thread.
        if (editor.commit()) {
            callbackContext.success()
        } else {
            callbackContext.error("Could not save to shared preferences")
        }
    }

    //delete a key value from file
    @SuppressLint("ApplySharedPref")
    private fun deleteSettings(args: JSONArray, callbackContext: CallbackContext) {
        val userId = mSessionManager.resolveUserId()
        val key = args.optString(0)
        if (userId == null || userId.isBlank() || key.isNullOrEmpty()) {
            callbackContext.error("No current UserID")
            return
        }

        val sharedPreferences =
            cordova.activity.getSharedPreferences(userId.toMd5() + "_settings", Context.MODE_PRIVATE)
        // Deleting a key that is not stored is reported as an error, not as a no-op success.
        if (sharedPreferences.contains(key)) {
            val editor = sharedPreferences.edit()
            editor.remove(key)
            if (editor.commit()) {
                callbackContext.success()
            } else {
                callbackContext.error("Unable to remove setting.")
            }
        } else {
            callbackContext.error("Key does not exist in settings.")
        }
    }

    //return values from settings with given key
    private fun getSettings(args: JSONArray, callbackContext: CallbackContext) {
        val userId = mSessionManager.resolveUserId()
        val key = args.optString(0)
        if (userId == null || userId.isBlank() || key.isNullOrEmpty()) {
            callbackContext.error("No current UserID")
            return
        }

        val sharedPreferences =
            cordova.activity.getSharedPreferences(userId.toMd5() + "_settings", Context.MODE_PRIVATE)
        if (sharedPreferences.contains(key)) {
            val value = sharedPreferences.getString(key, "")
            AppLog.logger.debug(TAG, "value = $value")
            callbackContext.success(value)
        } else {
            // A missing key sends the number 0 as the error payload, unlike the text message used
            // when the user or key is missing.
            callbackContext.error(0)
        }
    }
    //endregion

    // region Language Bundle Operations

    /**
     * Sends the language bundle JSON for the requested mini app to the callback,
     * or an error if no bundle could be loaded.
     */
    private fun getLanguage2(args: JSONArray, callbackContext: CallbackContext) {

        var jsonObject: JSONObject? = null

        // Missing arguments come through as null rather than "", and are passed to loadBundle
        // unchanged.
        val languageCode = args.optString(0, null)
        val miniAppId = args.optString(1, null)
        val realmId: String? = mSessionManager.getRealmId()

        // Load the passed in language code first
        try {
            jsonObject = localizationManager.loadBundle(miniAppId, languageCode, realmId)
        } catch (e: IOException) {
            AppLog.logger.errorWithThrowable(
                TAG,
                "IOException getting language:",
                e)
        } catch (e: JSONException) {
            AppLog.logger.errorWithThrowable(TAG, "JSONException getting language:", e)
        }

        // If nothing /found for the passed in language code, let's first try grabbing whatever
        // DEVICE default language is -- look in the current Locale settings:
        if (jsonObject == null || jsonObject.length() == 0) {
            val deviceDefaultLocale = Locale.getDefault()
            // Only the language part is used, for example "fr" for a fr_CA locale, unlike the
            // region-qualified "en-US" fallback below.
            val defaultLanguage = deviceDefaultLocale.getLanguage()
            try {
                jsonObject = localizationManager.loadBundle(miniAppId, defaultLanguage, realmId)
            } catch (e: IOException) {
                AppLog.logger.errorWithThrowable(
                    TAG,
                    "IOException getting language:",
                    e)
            } catch (e: JSONException) {
                AppLog.logger.errorWithThrowable(
                    TAG,
                    "JSONException getting language:",
                    e)
            }
        }

        //If we still don't have json object, everything has failed so fall back to "en-US"
        if (jsonObject == null || jsonObject.length() == 0) {
            try {
                jsonObject = localizationManager.loadBundle(miniAppId, "en-US", realmId)
            } catch (e: IOException) {
                AppLog.logger.errorWithThrowable(
                    TAG,
                    "IOException getting language:",
                    e)
            } catch (e: JSONException) {
                AppLog.logger.errorWithThrowable(
                    TAG,
                    "JSONException getting language:",
                    e)
            }
        }


        // Validate that bundle is not null
        if (jsonObject == null || jsonObject.length() == 0) {
            // If it is, show an error and don't call the success callback
            AppLog.logger.error(
                TAG, "**** ERROR **** ContainerPlugin.getLanguage() did not return a valid JSON language object for languageCode = $languageCode"
                + " | miniAppId = $miniAppId | realmId = $realmId")
            // Sent after all three attempts have failed, whatever code was originally requested.
            callbackContext.error("ERROR: No device-level default language set.")
        } else {
            AppLog.logger.debug(
                TAG,
                "JSON for language : $jsonObject")

            // If we have the bundle, log it and call the success callback
            callbackContext.success(jsonObject)
        }
    }


    /**
     * Cordova calls this before execute, which is what makes the lateinit web view available to
     * the handlers.
     */
    override fun initialize(cordova: CordovaInterface, webView: CordovaWebView) {
        super.initialize(cordova, webView)
        Log.d(TAG, "plugin initialized.")
        this.mCordovaWebView = webView
    }

    private fun getAppContext(callbackContext: CallbackContext) {
        try {
            // Gson omits null fields by default, so a null AppContext serializes without the
            // appContext key.
            val appContext : AppContext? = mAppContextProvider.get()
            val oac = OuterAppContext()
            oac.appContext = appContext
            // Round-trips the Gson string into a JSONObject so the callback receives an object;
            // JSONException here goes to the error branch.
            val oacObjString = JSONObject(mGson.toJson(oac))

            // Pretty-prints with an indent of 4 spaces, for the debug log only.
            AppLog.logger.debug(TAG, oacObjString.toString(4))

            callbackContext.success(oacObjString)
        } catch (e: JSONException) {
            AppLog.logger.error(TAG, "JSONException: $e")
            callbackContext.error(e.message)
        }
    }

    //endregion
}
