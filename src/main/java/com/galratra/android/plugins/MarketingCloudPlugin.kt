/*
 * Sets up the Marketing Cloud SDK from JavaScript parameters and then sets the contact key.
 * execute moves the work to Cordova's thread pool. The initSFMC action reads the IDs, endpoint and
 * token from the first argument and builds a MarketingCloudConfig. It starts the SDK with a status
 * callback and then asks the SDK for the contact-key edit. initialize must run before execute
 * because the stored web view supplies the Context. Failures are reported through logs and
 * analytics events rather than through the CallbackContext.
 */
package com.galratra.android.plugins

import com.galratra.android.R
import com.galratra.android.analytics.AnalyticsManager
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MCLogListener
import com.salesforce.marketingcloud.MarketingCloudConfig
import com.salesforce.marketingcloud.MarketingCloudSdk
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions
import app.util2.AppLog
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Cordova plugin to initialize Salesforce Marketing cloud with an access token.
 */
class MarketingCloudPlugin : BasePlugin() {

    private lateinit var mCordovaWebView: CordovaWebView

    /**
     * Returns true for every action, so Cordova always treats the call as handled. An unknown
     * action is answered with INVALID_ACTION later, on the pool thread. The init path sends
     * nothing to callbackContext.
     */
    override fun execute(action: String, rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        AppLog.logger.debug(TAG, "in execute() action: $action")
        cordova.threadPool.execute {
            when (action) {
                INIT_ACTION -> {
                    initializeSfmc(rawArgs)
                }
                else -> {
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
                }
            }
        }
        return true
    }

    override fun initialize(cordova: CordovaInterface, webView: CordovaWebView) {
        super.initialize(cordova, webView)
        // Kept for its Context, which is used to read resources, build the config and show the
        // Play services notification.
        mCordovaWebView = webView
        AppLog.logger.debug(TAG, "plugin initialized.")
    }

    private fun initializeSfmc(rawArgs: JSONArray) {
        MarketingCloudSdk.setLogLevel(MCLogListener.VERBOSE)
        MarketingCloudSdk.setLogListener(MCLogListener.AndroidLogListener())

        // rawArgs must carry an object at index 0. optJSONObject returns null otherwise, and
        // assigning that to the non-null type throws before any SDK setup.
        val reqParam: JSONObject = rawArgs.optJSONObject(0)

        // Missing keys become empty strings and are passed to the builder unchanged. The app ID is
        // read from the key "appID", with a capital D.
        val mid = reqParam.optString("mid", "")
        val contactKey = reqParam.optString("contactKey", "")
        val appEndPoint = reqParam.optString("appEndPoint", "")
        val appId = reqParam.optString("appID", "")
        val accessToken = reqParam.optString("accessToken", "")

        try {
            val context = mCordovaWebView.context
            val builder = MarketingCloudConfig.builder().apply {
                setApplicationId(appId)
                setAccessToken(accessToken)
                // The app's FCM sender id, as the google-services options carry it.
                setSenderId(context.getString(R.string.gcm_defaultSenderId))
                setMarketingCloudServerUrl(appEndPoint)
                setMid(mid)
                // Registration is held back until a contact key exists, and that key is only set
                // later in the requestSdk block.
                setDelayRegistrationUntilContactKeyIsSet(true)
                setInboxEnabled(false) // disable inbox
                setGeofencingEnabled(false) // disable geofencing
                setAnalyticsEnabled(true)
                setPiAnalyticsEnabled(false)
                setNotificationCustomizationOptions(
                    NotificationCustomizationOptions
                        .create(R.drawable.icon_silhouette)
                )
            }

            // Initialization reports through the lambda, so the status branches below run after
            // init, not inline.
            MarketingCloudSdk.init(
                context,
                builder.build(mCordovaWebView.context)
            ) { initStatus ->
                when (initStatus.status()) {
                    InitializationStatus.Status.SUCCESS -> {
                        AppLog.logger.verbose(TAG, "Marketing Cloud initialization successful.")
                    }
                    InitializationStatus.Status.COMPLETED_WITH_DEGRADED_FUNCTIONALITY -> {
                        AppLog.logger.verbose(
                            TAG,
                            "Marketing Cloud initialization completed with recoverable errors."
                        )

                        // A notification is shown only for a location error whose Play services
                        // status the user can resolve.
                        if (initStatus.locationsError()) {
                            val playServices = GoogleApiAvailability.getInstance()
                            if (playServices.isUserResolvableError(initStatus.playServicesStatus())) {
                                playServices.showErrorNotification(mCordovaWebView.context, initStatus.playServicesStatus())
                            }
                        }
                    }
                    InitializationStatus.Status.FAILED -> {
                        AppLog.logger.error(TAG, "Marketing Cloud initialization failed.")
                        // unrecoverableException can be null, which is why the event falls back to
                        // a fixed message.
                        val exception = initStatus.unrecoverableException()
                        // A FAILED status is reported as an analytics event, with a generic message
                        // when the SDK gives no exception.
                        AnalyticsManager.trackAnalyticsEvent(
                            TRACKING_EVENT_SFMC_SDK_INIT_FAILURE,
                            mapOf("error" to (exception?.message ?: "Init failed"))
                        )
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            // Catches failures while building the config or calling init. A null message becomes
            // the text "null" through toString.
            AnalyticsManager.trackAnalyticsEvent(
                TRACKING_EVENT_SFMC_SDK_INIT_FAILURE,
                mapOf("error" to e.message.toString())
            )
        }

        // Runs after the try block whether init succeeded, degraded or threw. Setting and
        // committing the contact key here is what satisfies the delayed registration configured
        // above.
        MarketingCloudSdk.requestSdk { sdk ->
            val registrationManager = sdk.registrationManager
            AppLog.logger.verbose(TAG, sdk.sdkState.toString())
            registrationManager.edit().apply {
                setContactKey(contactKey)
                commit()
            }
        }
    }

    companion object {
        private const val TAG = "MarketingCloudPlugin"

        private const val INIT_ACTION = "initSFMC"
        /**
         * Event name shared by the FAILED status branch and the exception handler.
         */
        private const val TRACKING_EVENT_SFMC_SDK_INIT_FAILURE = "SFMC_SDK_INIT_FAILURE"
    }
}
