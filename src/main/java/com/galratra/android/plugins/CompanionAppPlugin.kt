/*
 * Bridges the web layer to companion Android apps: it checks whether an app is installed, launches
 * an app, opens a store page, and starts an outbound SSO hand-off. execute runs the handler for
 * each action inside a launched coroutine, and each handler answers through the CallbackContext it
 * is given. Most handlers take the first element of the arguments array and map it through Gson
 * into AllParameters, though isInstalled reads the raw JSON keys instead. startExternalSSO gets a
 * redirect location on the IO dispatcher, then either opens it in a browser or, when the target is
 * "app", goes through installOrLaunch, optionally after a confirmation dialog.
 */
package com.galratra.android.plugins

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import androidx.annotation.Keep
import app.util2.AppLog
import app.util2.isPackageInstalled
import app.util2.launchPackage
import app.util2.launchUrl
import app.util2.openMarket
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.sso.OutboundSsoManager
import com.google.gson.Gson
import analytics.tracking.ExternalAppAnalytics
import localization.LocalizationManager
import java.net.URISyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Only the localization manager, SSO manager and Gson are kept as properties; the analytics
 * manager is used once, to build the helper below.
 */
class CompanionAppPlugin(
    private val mADPOutboundSSOManager: OutboundSsoManager,
    mAnalyticsManager: AnalyticsManager,
    private val mLocalizationManager: LocalizationManager,
    private val mGson: Gson
) : BasePlugin() {
    private val analyticsHelper = ExternalAppAnalytics(mAnalyticsManager)

    /**
     * takeLast returns the whole string when it is 11 characters or shorter, so "abc" stays "abc"
     * and no exception is thrown for short ids.
     */
    companion object {
        // Last 11 characters of the client id
        private fun suffixOf(clientId: String): String = clientId.takeLast(11)
    }

    /**
     * Decides between the redirect and the store: an installed package, or a blank package id,
     * leads to opening redirectLocation through a VIEW intent, and only a non-blank id that is not
     * installed leads to the store.
     */
    private fun installOrLaunch(androidAppId: String, redirectLocation: String) {
        val appInstalled = isPackageInstalled(cordova.activity, androidAppId)

        AppLog.debug("CompanionAppPlugin", "App installed: [$appInstalled]")

        // A blank id counts as "launch" so the store is never opened with an empty id; if the
        // redirect is also blank, only the analytics event happens.
        if (appInstalled || androidAppId.isBlank()) {
            analyticsHelper.trackLaunchedCompanionApp(androidAppId)
            if (redirectLocation.isNotBlank()) openUrl(redirectLocation)
        } else {
            analyticsHelper.trackCompanionAppNotInstalled(androidAppId)
            openMarket(cordova.activity, androidAppId)
        }
    }

    /**
     * Reads companionAppParameters.androidAppID, whereas checkAppInstalled reads
     * deviceParameters.androidAppID, so callers must fill the matching section for each action.
     */
    private fun launchExternalApp(
        args: JSONArray,
        callbackContext: CallbackContext
    ) {
        val deviceParameters = args.getJSONObject(0)

        val allParameters = mGson.fromJson(deviceParameters.toString(), AllParameters::class.java)
        // Missing nested objects deserialize to null and fall through to an empty string, which
        // takes the error branch below.
        val androidAppId = allParameters?.companionAppParameters?.androidAppID.orEmpty()

        if (androidAppId.isNotBlank()) {
            launchPackage(cordova.activity, androidAppId)
            analyticsHelper.trackExternalAppLaunched(androidAppId)
            callbackContext.success()
        } else {
            callbackContext.error("AndroidAppID is null or blank in the deviceParameters, can't continue")
        }
    }

    /**
     * The URL goes to whatever activity handles ACTION_VIEW for it, usually a browser or an app
     * registered for that scheme.
     */
    private fun openUrl(url: String) {
        Intent(Intent.ACTION_VIEW).apply {
            this.data = Uri.parse(url)
        }.also {
            cordova.activity.startActivity(it)
        }
    }

    /**
     * Checks if the app is installed on the device
     */
    private fun checkAppInstalled(
        args: JSONArray,
        callbackContext: CallbackContext
    ) {
        val deviceParameters = args.getJSONObject(0)

        val allParameters = mGson.fromJson(deviceParameters.toString(), AllParameters::class.java)
        // allParameters is dereferenced without a safe call here, unlike the sibling handlers.
        val androidAppId = allParameters.deviceParameters?.androidAppID.orEmpty()

        // Stays false for a blank id, so a missing id and an app that is not installed produce the
        // same "App not installed" error.
        var isInstalled = false

        if (androidAppId.isNotBlank()) {
            analyticsHelper.trackCanLaunchExternalApp(androidAppId)
            // The installed check uses the same deviceParameters.androidAppID that the guard reads.
            isInstalled = isPackageInstalled(cordova.activity, androidAppId)
        }

        if (isInstalled) {
            callbackContext.success()
        } else {
            callbackContext.error("App not installed")
        }
    }

    private fun openStoreForApp(args: JSONArray, callbackContext: CallbackContext) {
        val deviceParameters = args.getJSONObject(0)

        val allParameters = mGson.fromJson(deviceParameters.toString(), AllParameters::class.java)

        // Although the variable is named androidAppId, it holds androidStoreID, and that value is
        // what gets passed to openMarket.
        val androidAppId = allParameters?.companionAppParameters?.androidStoreID.orEmpty()

        if (androidAppId.isNotBlank()) {
            openMarket(cordova.activity, androidAppId)
            analyticsHelper.trackInstallExternalApp(androidAppId, true)
            callbackContext.success()
        } else {
            callbackContext.error("AndroidAppID is null or blank in the deviceParameters, can't continue")
        }
    }

    /**
     * Reads the raw keys CompanionAppParameters.Android_Package_Name rather than the Gson model; a
     * missing key throws JSONException, which is logged and reported as not installed.
     */
    private fun Activity.isAppInstalled(args: JSONObject): Boolean {
        return try {
            val packageId = args.getJSONObject("CompanionAppParameters").getString("Android_Package_Name")
            isPackageInstalled(this, packageId)
        } catch (e: JSONException) {
            AppLog.debugObject("CompanionAppPlugin", e)
            false
        }
    }

    @Keep
    suspend fun startExternalSSO(
        args: JSONArray,
        callbackContext: CallbackContext
    ) {
        try {
            val deviceParameters = args.getJSONObject(0)
            // The second argument selects the target: "web" requires a redirectUri, "app" allows
            // it to be blank, and any value other than "app" takes the browser branch further
            // down.
            val openIn = args.getString(1)

            val allParameters = mGson.fromJson(deviceParameters.toString(), AllParameters::class.java)

            val clientId = allParameters.clientId
            if (clientId.isNullOrBlank()) {
                callbackContext.error("clientId cannot be null")
                return
            }
            val redirectUri = allParameters.redirectUri.orEmpty()
            val jsonExtras = HashMap<String, String>()
            if (redirectUri.isBlank() && openIn == "web") {
                callbackContext.error("redirectUri cannot be blank")
                return
            } else {
                // These removals change only the raw JSONObject, after Gson has already parsed it,
                // so allParameters still has clientId; for
                // {"clientId":"x","redirect_uri":"y","scope":"a"} the extras become {scope=a}, and
                // nested values are forwarded as their JSON text.
                deviceParameters.remove("clientId")
                deviceParameters.remove("redirect_uri")
                deviceParameters.remove("deviceParameters")
                for (key in deviceParameters.keys()) {
                    jsonExtras[key] = deviceParameters[key].toString()
                }
            }

            // The SSO manager call runs on the IO dispatcher, and a null result becomes an empty
            // string so the blank checks below cover it.
            val redirectLocation = withContext(Dispatchers.IO) {
                analyticsHelper.trackOutboundRequestApp(suffixOf(clientId))
                mADPOutboundSSOManager.startOutboundSso(clientId, redirectUri, jsonExtras).orEmpty()
            }

            if (redirectLocation.isNotBlank()) {
                analyticsHelper.trackOutboundSuccessApp(suffixOf(clientId))
            }

            if (openIn == "app") {
                val packageId = allParameters.deviceParameters?.androidAppID.orEmpty()

                // The nullable String.equals extension returns false for null, so the dialog shows
                // only for "false" in any case, such as "FALSE"; "true", an empty value, or a
                // missing alert all skip it.
                when (allParameters.deviceParameters?.alert?.skipFlag.equals("false", ignoreCase = true)) {
                    true -> {
                        // Building and showing the dialog is moved to the Main dispatcher, and
                        // each blank alert text falls back to a localized default string.
                        withContext(Dispatchers.Main) {
                            val title = if (allParameters.deviceParameters?.alert?.title.isNullOrBlank()) {
                                mLocalizationManager.getLocalizedStringById("AND_alert", R.string.alert)
                            } else {
                                allParameters.deviceParameters?.alert?.title
                            }
                            val message = if (allParameters.deviceParameters?.alert?.message.isNullOrBlank()) {
                                mLocalizationManager.getLocalizedStringById("AND_yrLvngTheADPAppDYWsh2Cntn", R.string.leaving_adp_app)
                            } else {
                                allParameters.deviceParameters?.alert?.message
                            }
                            val positive = if (allParameters.deviceParameters?.alert?.confirmText.isNullOrBlank()) {
                                mLocalizationManager.getLocalizedStringById("AND_continue", R.string.continue_)
                            } else {
                                allParameters.deviceParameters?.alert?.confirmText
                            }
                            val negative = if (allParameters.deviceParameters?.alert?.cancelText.isNullOrBlank()) {
                                mLocalizationManager.getLocalizedStringById("AND_cancel", dosh.core.arch.R.string.cancel)
                            } else {
                                allParameters.deviceParameters?.alert?.cancelText
                            }
                            // The positive button hands off to installOrLaunch, while the negative
                            // button only dismisses, so cancelling launches nothing and opens no
                            // store.
                            AlertDialog.Builder(cordova.activity)
                                .setTitle(title)
                                .setMessage(message)
                                .setPositiveButton(positive) { _, _ ->
                                    installOrLaunch(packageId, redirectLocation)
                                }
                                .setNegativeButton(negative) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()

                            // This is recorded as soon as the dialog is shown, before the user has
                            // chosen either button.
                            analyticsHelper.trackLeavingAppWarning(true)
                        }
                    }
                    else -> {
                        // The default should be to skip displaying an alert if an
                        // empty/invalid value is passed
                        analyticsHelper.trackLeavingAppWarning(false)
                        installOrLaunch(packageId, redirectLocation)
                    }
                }
            } else {
                // In the browser branch the callback gets success only when launchUrl returns
                // true; a blank redirect location gets an error.
                if (redirectLocation.isBlank()) {
                    AppLog.debug("CompanionAppPlugin", "Redirect location is null or blank, can't continue SSO")
                    callbackContext.error("Redirect location cannot be null or blank")
                } else if (cordova.activity.launchUrl(redirectLocation)) {
                    callbackContext.success()
                    analyticsHelper.trackOutboundSsoSuccessWeb(suffixOf(clientId))
                }
            }

            // Recorded on every path that reaches this point, including the "app" branch and a
            // blank redirect, but not after the early returns above.
            analyticsHelper.trackOutboundRequestedWeb(suffixOf(clientId))
        } catch (e: JSONException) {
            AppLog.errorWithThrowable("CompanionAppPlugin", "JSONException while processing startExternalSSO: ", e)
            callbackContext.error("Error parsing arguments!")
        }
    }

    /**
     * Unlike checkAppInstalled, a missing app is reported as an OK result carrying false; only an
     * empty args array or a missing CompanionAppParameters key gives an ERROR result.
     */
    fun isInstalled(args: JSONArray, callbackContext: CallbackContext) {
        try {
            var deviceParameters: JSONObject? = null
            if (args.length() > 0) {
                deviceParameters = args.getJSONObject(0)
            }
            if (deviceParameters != null && deviceParameters.has("CompanionAppParameters")) {
                callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, cordova.activity.isAppInstalled(deviceParameters)))
            } else {
                callbackContext.sendPluginResult(PluginResult(PluginResult.Status.ERROR))
            }
        } catch (e: JSONException) {
            AppLog.errorWithThrowable("CompanionAppPlugin", "JSONException while processing action", e)
        } catch (e: URISyntaxException) {
            AppLog.errorWithThrowable("CompanionAppPlugin", "URISyntaxException while processing action", e)
        }
    }

    override fun execute(
        action: String,
        rawArgs: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        AppLog.debug("CompanionAppPlugin", "execute Action = $action")
        AppLog.debug("CompanionAppPlugin", "execute Args = $rawArgs")

        // Handlers run in a coroutine, so execute returns before the callback is answered, and
        // startExternalSSO can suspend there.
        launch {
            when (action) {
                "startExternalSSO" -> startExternalSSO(rawArgs, callbackContext)
                "launchExternalApp" -> launchExternalApp(rawArgs, callbackContext)
                "canLaunchExternalApp" -> checkAppInstalled(rawArgs, callbackContext)
                "installExternalApp" -> openStoreForApp(rawArgs, callbackContext)
                "isInstalled" -> isInstalled(rawArgs, callbackContext)
                else -> callbackContext.error("Invalid action")
            }
        }
        // Returning true for every action, including unknown ones, means an unrecognized action is
        // reported only through the "Invalid action" callback error.
        return true
    }
}
