/*
 * Registers this device for push notifications once Firebase Messaging supplies a token.
 * registerWithNotificationServices asks for the token, and onFcmTokenReceived then starts three
 * coroutines on the caller's scope: one saves the token through ADPNotificationCoordinator, and
 * two on Dispatchers.IO register it with the backend. registerDeviceWithBackend sends a PUT whose
 * JSON body comes from buildRegistrationBody, while sendHubDeviceRegistration posts a filled-in
 * raw-resource template to the communication hub. The three coroutines run independently, so
 * nothing fixes which one finishes first. If token retrieval fails, only an error is logged and
 * none of them start.
 */
package com.galratra.android.push

import android.app.Activity
import android.content.Context
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import app.session.SessionManager
import app.security.prefs.SplitSharedPreferences
import app.util2.AppLog
import app.util2.replacePlaceholders
import app.util2.sha256
import localization.LocalizationManager
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.ResponseCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

object PushBackendRegistration {

    /**
     * Entry point. It returns at once because the token arrives later through the Task listener,
     * which Play services runs on the main thread when no executor is given; the Activity is
     * passed on only as a Context for resources and the package name.
     */
    @JvmStatic
    fun registerWithNotificationServices(
        ctx: Activity,
        coroutineScope: CoroutineScope,
        sessionManager: SessionManager,
        adpNetworkManager: ADPNetworkManager,
        sharedPreferencesManager: SplitSharedPreferences,
        analyticsManager: AnalyticsManager,
        gson: Gson
    ) {
        AppLog.logger.debug("PushBackendRegistration", "Registering for push notifications ... ")

        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            onFcmTokenReceived(
                coroutineScope,
                sharedPreferencesManager,
                analyticsManager,
                sessionManager,
                adpNetworkManager,
                gson,
                ctx,
                task
            )
        }
    }

    internal fun onFcmTokenReceived(
        coroutineScope: CoroutineScope,
        sharedPreferencesManager: SplitSharedPreferences,
        analyticsManager: AnalyticsManager,
        sessionManager: SessionManager,
        adpNetworkManager: ADPNetworkManager,
        gson: Gson,
        ctx: Context,
        task: Task<String>
    ) {
        // The token is saved on the scope's own dispatcher and not on IO, so the save may finish
        // before or after either network registration.
        val token = if (task.isSuccessful) {
            AppLog.logger.debug("PushBackendRegistration", "FCM token = " + task.result)

            coroutineScope.launch {
                ADPNotificationCoordinator.saveRegistrationToken(task.result, sharedPreferencesManager, analyticsManager)
            }
            task.result
        } else {
            AppLog.logger.error("PushBackendRegistration", "Unable to retrieve FCM instance ID. Token unavailable!")
            ""
        }
        // Both registrations depend on a successful task, so the failure branch's fallback token
        // never leaves this method.
        if (task.isSuccessful) {
            coroutineScope.launch(Dispatchers.IO) {
                registerDeviceWithBackend(token, sharedPreferencesManager, sessionManager, adpNetworkManager, gson)
            }
        }
        if (task.isSuccessful) {
            coroutineScope.launch(Dispatchers.IO) {
                // Hub registration is skipped when there is no server session; backend
                // registration does not need one.
                sessionManager.getServerSession()?.let { sendHubDeviceRegistration(ctx, token, it, adpNetworkManager) }
            }
        }
    }

    private fun sendHubDeviceRegistration(context: Context, token: String, session: ServerSession, adpNetworkManager: ADPNetworkManager) {
        // A session without a hub device path ends here silently, with no error logged.
        val path = session.communicationHubAddDefaultDevice
            ?: return

        val url = session.apiServerURL + path
        val params = HashMap<String, String>()
        params["associateOID"] = session.associateOID
        // The locale tag uses underscores here, so "en-US" is sent as "en_US".
        val languageLocale = LocalizationManager.utils.getLocaleTag().replace("-", "_")
        params["languageLocale"] = languageLocale
        params["pushToken"] = token
        val packageName = context.applicationContext.packageName
        params["packageName"] = packageName
        // The whole raw template is read into memory, and use closes the resource stream even if
        // reading throws.
        val templateBody = context.resources.openRawResource(R.raw.com_hub_add_device_template)
            .bufferedReader()
            .use { it.readText() }
        val body = replacePlaceholders(templateBody, params)
        AppLog.logger.debug("PushBackendRegistration", "Communication Hub Device Reg body = $body")
        adpNetworkManager.doCommunicationHubDeviceRegistration(url, body)
    }

    private fun registerDeviceWithBackend(token: String, sharedPreferencesManager: SplitSharedPreferences, sessionManager: SessionManager, adpNetworkManager: ADPNetworkManager, gson: Gson) {
        // Both the URI template and the base URL are needed; if either is null, only an error is
        // logged and no request is made.
        val registrationUriTemplate = sessionManager.getDeviceRegistrationUri()
        val apiBaseUrl = sessionManager.getApiBaseUrl()
        if (registrationUriTemplate == null || apiBaseUrl == null) {
            AppLog.logger.error("PushBackendRegistration", "Registration URL is missing")
            return
        }

        // True only when a server session exists and its userID is not blank; a missing session
        // counts as false.
        val isNonNativeAssociate = sessionManager.getServerSession()?.userID?.isNotBlank() ?: false

        // For such users a SHA-256 hash of the userID is stored under "fcmRegistrationUser"; for
        // everyone else any stored value is removed, so the key always matches the latest
        // registration.
        if (isNonNativeAssociate) {
            sessionManager.getServerSession()?.userID?.let {
                sharedPreferencesManager.putString("fcmRegistrationUser", sha256(it))
            }
        } else {
            sharedPreferencesManager.removeKey("fcmRegistrationUser")
        }

        // The replacements apply to the template before it is appended to the base URL. "{appID}"
        // must match case exactly, while "{deviceID}" matches any case. For example,
        // "/dev/{appID}/{DeviceId}" with token "t1" becomes base +
        // "/dev/com.galratra.android/t1".
        val url = apiBaseUrl + registrationUriTemplate
            .replace("{appID}", "com.galratra.android")
            .replace("{deviceID}", token, ignoreCase = true)
        val body: JSONObject = buildRegistrationBody(token)
        AppLog.logger.info("PushBackendRegistration", "GCM registration url: $url | GCM registration body: $body")
        // The body is sent as a JSON string, and the outcome goes only to RegistrationCallback.
        adpNetworkManager.executePushRegistrationRequest(url, "PUT", body.toString(), RegistrationCallback())
    }

    /**
     * Builds {"applicationDeviceRegistration": {"applicationID": {...}, "device": {...}}}. Because
     * the root is filled only by the last step of the try block, a JSONException anywhere earlier
     * makes this return an empty object.
     */
    private fun buildRegistrationBody(token: String): JSONObject {
        val rootJSONObject = JSONObject()
        val locale = LocalizationManager.utils
        // If this is null or empty it is left as is. Putting null removes the key, so "localeCode"
        // is then absent from the device object.
        var localeCode: String? = locale.getLocaleTagOrDefault()
        if (!localeCode.isNullOrEmpty()) {
            // Convert the locale tag separator from hyphen to underscore
            localeCode = localeCode.replace("-", "_")
        }
        try {
            val applicationIDJSONObject = JSONObject()
            val applicationID = "com.galratra.android"
            applicationIDJSONObject.put("id", applicationID)
            applicationIDJSONObject.put("schemeName", "Application Identifier")
            applicationIDJSONObject.put("schemeAgencyName", "GOOGLE")
            val deviceIDJSONObject = JSONObject()
            deviceIDJSONObject.put("id", token)
            deviceIDJSONObject.put("schemeName", "deviceToken")
            deviceIDJSONObject.put("schemeAgencyName", "GOOGLE")
            val deviceJSONObject = JSONObject()
            // languageCode keeps the raw tag with hyphens, while localeCode uses underscores, so
            // "en-US" gives "en-US" and "en_US".
            deviceJSONObject.put("languageCode", locale.getLocaleTag())
            deviceJSONObject.put("deviceID", deviceIDJSONObject)
            deviceJSONObject.put("localeCode", localeCode)
            // With daylight set to false this is always the standard-time short name, even while
            // daylight saving time is in effect.
            deviceJSONObject.put("timeZone", TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
            val applicationDeviceRegistrationJSONObject = JSONObject()
            applicationDeviceRegistrationJSONObject.put("applicationID", applicationIDJSONObject)
            applicationDeviceRegistrationJSONObject.put("device", deviceJSONObject)
            rootJSONObject.put("applicationDeviceRegistration", applicationDeviceRegistrationJSONObject)
        } catch (e: JSONException) {
            AppLog.logger.error("PushBackendRegistration", "JSOnException: ", e)
        }
        AppLog.logger.debug("PushBackendRegistration", "Setting localeCode: $localeCode")
        return rootJSONObject
    }

    /**
     * Only logs the outcome; the result is not stored and a failed registration is not retried
     * here.
     */
    private class RegistrationCallback : ResponseCallback<String, String> {
        override fun success(response: String) {
            AppLog.logger.debug("PushBackendRegistration", "GCM registration success with response body =$response")
        }

        override fun error(error: String) {
            AppLog.logger.error("PushBackendRegistration", "GCM registration error! Error message =$error")
        }
    }

}
