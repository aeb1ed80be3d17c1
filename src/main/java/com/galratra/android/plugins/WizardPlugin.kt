package com.galratra.android.plugins

import android.net.Uri
import androidx.annotation.Keep
import app.util2.AppLog
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.auth.UserSessionProxy
import org.apache.cordova.CallbackContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import wizard.Wizardry

@Suppress("Unused")
class WizardPlugin(private val mAnalyticsManager: AnalyticsManager) : BasePlugin() {

    companion object {}

    /**
     * Called after plugin construction and fields have been initialized.
     * Prefer to use pluginInitialize instead since there is no value in
     * having parameters on the initialize() function.
     */
    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.logger.debug("WizardPlugin", "WizardPlugin initialized!")
    }


    /**
     * Reset the login wizard.
     * @param args only logged
     * @param callbackContext not used
     */
    @PluginAction(action = "resetLoginWizard")
    @Keep
    internal suspend fun resetLoginWizard(args: JSONArray, callbackContext: CallbackContext) {
        AppLog.logger.debug("WizardPlugin", "resetWizard() | Args = $args")

        // The check is repeated as a cast inside notifyAuthNotifier on the UI thread. No result is
        // ever sent to the callback.
        if (this.cordova.activity is UserSessionProxy) {
            this.cordova.activity.runOnUiThread {
                notifyAuthNotifier()
            }
        } else {
            AppLog.logger.debug(
                "WizardPlugin",
                "Unable to resetLoginWizard since active activity does not implement UserSessionProxy"
            )
        }

        // Tracked even when the activity lacks UserSessionProxy and nothing was reset.
        mAnalyticsManager.trackResetLoginWizard()
    }

    /**
     * Reset wizard.
     * @param args only logged
     * @param callbackContext not used
     */
    @Keep
    @PluginAction(action = "resetWizard")
    internal suspend fun resetWizard(args: JSONArray, callbackContext: CallbackContext) {
        AppLog.logger.debug("WizardPlugin", "resetWizard() | Args = $args")
    }

    /**
     * Navigate to a wizard slide.
     * @param args json array consisting of the following:
     * 0  not used
     * 1  destName:string - a wizard destination name
     * 2  targetClient:Obj: {clientId:string, clientName:string, clientUrl:NavContext {
     *    href:string, version:string
     * }
     * where NavContext.href:string is a url link to load into the web view
     * @param callbackContext receives success, or an error if the target or the wizard activity is missing
     */
    @PluginAction(action = "navigateToDest")
    @Keep
    internal suspend fun navigateToDest(args: JSONArray, callbackContext: CallbackContext) {
        AppLog.logger.debug("WizardPlugin", "navigateToDest() | Args = $args")

        // Index 0 is read and discarded.
        args.optString(0)
        val destName = args.optString(1)

        // Defaults stay empty when parsing fails, so setTargetClient still runs with empty values.
        var targetClientId = ""
        var targetClientName: String
        var targetClientUrl = ""
        var targetClientVersion = ""

        try {
            // A missing target object or "clientUrl" throws and is caught below, while the
            // optString fields fall back to empty strings.
            val targetClient = args.getJSONObject(2)
            targetClientId = targetClient.optString("clientId")
            targetClientName = targetClient.optString("clientName")
            val clientUrlObj = targetClient.getJSONObject("clientUrl")
            targetClientUrl = clientUrlObj.optString("href")
            targetClientVersion = clientUrlObj.optString("version")
        } catch (e: JSONException) {
            AppLog.logger.errorWithThrowable(
                "WizardPlugin", "Error parsing json in navigateToDest() ", e
            )
        }

        try {
            // A non-Wizardry activity throws ClassCastException, answered with an error. Other
            // exceptions are not caught here.
            val activity = this.cordova.activity as Wizardry

            // The target client is set before the lookup, so it changes even when destName has no
            // target.
            activity.setTargetClient(targetClientVersion, targetClientUrl, targetClientId)

            val wizardFlow = activity.getWizardFlow()
            val target = wizardFlow.getTarget(destName)

            // For an unknown destName the callback gets an error, and no slide or analytics event
            // follows.
            if (target != null) {
                target.setUrl(targetClientUrl)
                wizardFlow.navigateTo(destName)
                mAnalyticsManager.trackWizardPluginNavigation(destName)
                callbackContext.success()
            } else {
                callbackContext.error("Target does not exist!")
            }
        } catch (e: ClassCastException) {
            AppLog.logger.debugWithObject(
                "WizardPlugin", "Activity does not implement wizardry: ", e
            )
            callbackContext.error("Activity does not implement Wizardry")
        }
    }

    /**
     * Open wizard.
     * @param args only logged
     * @param callbackContext not used
     */
    @PluginAction(action = "openWizard")
    @Keep
    internal suspend fun openWizard(args: JSONArray, callbackContext: CallbackContext) {
        AppLog.logger.debug("WizardPlugin", "resetWizard() | Args = $args")

    }

    /**
     * PreLoad the web view in the wizard with this url.
     * @param args json array whose first element holds clientUrl.href
     * @param callbackContext receives success, or an error if setting the URI failed
     */
    @PluginAction(action = "preLoadURL")
    @Keep
    internal suspend fun setPreLoginURL(args: JSONArray, callbackContext: CallbackContext) {
        AppLog.logger.debug("WizardPlugin", "setPreLoginURL() | Args = $args")
        var clientUrlHref = ""
        var responseStatus = false
        try {
            // The cast comes before parsing and is outside the JSON catch, so a non-Wizardry
            // activity throws out of this method.
            val activity = this.cordova.activity as Wizardry
            val clientUrlContext: JSONObject = args.getJSONObject(0)
            val clientUrlObj: JSONObject = clientUrlContext.getJSONObject("clientUrl")
            clientUrlHref = clientUrlObj.optString("href")

            if (clientUrlHref != null) {
                // The callback result follows mayLaunchUrl's boolean; false is answered with an
                // error.
                responseStatus = activity.mayLaunchUrl(Uri.parse(clientUrlHref))
            }
        } catch (e: JSONException) {
            AppLog.logger.errorWithThrowable(
                "WizardPlugin", "Error parsing json in navigateToDest() ", e
            )
            responseStatus = false
        }

        if (responseStatus) {
            callbackContext.success()
            AppLog.logger.debug("WizardPlugin", "Setting May-Launch SUCCESS!")
        } else {
            callbackContext.error("Setting mayLaunch URI failed")
            AppLog.logger.warning("WizardPlugin", "Setting May-Launch FAILED!")
        }
    }

    private fun notifyAuthNotifier() {
        val activeActivity = this.cordova.activity
        (activeActivity as UserSessionProxy).clearSession()
    }
}
