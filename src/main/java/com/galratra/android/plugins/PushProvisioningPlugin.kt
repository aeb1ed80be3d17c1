/*
 * Bridges JavaScript calls from a Cordova WebView to the push-provisioning SDK that adds a card to
 * a wallet. Cordova's initialize configures the SDK core, choosing the environment from the app's
 * environment name. The "initialize" action must then run before the other two actions, because it
 * creates the shared provisioning interface they need. Each action stores its callback context and
 * starts an asynchronous SDK call, and the SDK answers later through this class's listener
 * methods, which serialize the result with Gson and resolve or reject that stored context. Bad
 * input is rejected at once with a JSON object carrying a "message".
 */
package com.galratra.android.plugins

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.galratra.android.GalraTraApplication
import com.google.gson.Gson
import app.util2.AppLog
import com.pelvinex.mobileEnablement.inAppCore.VisaInAppConfig
import com.pelvinex.mobileEnablement.inAppCore.VisaInAppCore
import com.pelvinex.mobileEnablement.inAppCore.VisaInAppCoreApplicationObserver
import com.pelvinex.mobileEnablement.inAppCore.VisaInAppEnvironment
import com.pelvinex.mobileEnablement.pushProvisioning.VPCardProvisioningRequest
import com.pelvinex.mobileEnablement.pushProvisioning.VPCardProvisioningResponse
import com.pelvinex.mobileEnablement.pushProvisioning.VPError
import com.pelvinex.mobileEnablement.pushProvisioning.VPInitResponse
import com.pelvinex.mobileEnablement.pushProvisioning.VPSupportedWalletCode
import com.pelvinex.mobileEnablement.pushProvisioning.VPSupportedWalletRequest
import com.pelvinex.mobileEnablement.pushProvisioning.VPSupportedWalletResponse
import com.pelvinex.mobileEnablement.pushProvisioning.VPTestScenario
import com.pelvinex.mobileEnablement.pushProvisioning.VisaPushProvisioningInterface
import com.pelvinex.mobileEnablement.pushProvisioning.VisaPushProvisioningInterfaceFactory
import com.pelvinex.mobileEnablement.pushProvisioning.VisaPushProvisioningListener
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements the SDK listener so that this same instance can be handed to the factory and receive
 * every SDK result.
 */
class PushProvisioningPlugin :
    BasePlugin(),
    VisaPushProvisioningListener {

    private var webView: CordovaWebView? = null
    /**
     * Holds one pending context only: each action overwrites it, so a listener result goes to
     * whichever action was started last, and a listener firing before any action would hit an
     * uninitialized lateinit.
     */
    private lateinit var mCallbackContext: CallbackContext

    /**
     * Set in Cordova's initialize and used later to start card provisioning, so it uses the
     * application context rather than the activity.
     */
    private lateinit var applicationContext: Context

    override fun execute(
        action: String,
        rawArgs: JSONArray, // Arguments passed to the plugin
        callbackContext: CallbackContext // Used to return data to the WebView
    ): Boolean {
        AppLog.logger.debug("PushProvisioningPlugin", "in execute() action: $action")
        // Runs the action on Cordova's background thread pool so the WebView thread is not
        // blocked; execute returns before the action finishes.
        cordova.threadPool.execute {
            when (action) {
                "initialize" -> handleInitialize(rawArgs, callbackContext)
                "getSupportedWallets" -> handleGetSupportedWallets(rawArgs, callbackContext)
                "startCardProvisioning" -> handleStartCardProvisioning(rawArgs, callbackContext)
                else -> {
                    // Unknown actions are rejected here, asynchronously, rather than by returning
                    // false.
                    callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
                }
            }
        }
        // Always true, so Cordova never flags an action itself; results reach JavaScript only
        // through callbackContext.
        return true
    }

    override fun initialize(
        cordova: CordovaInterface,
        webView: CordovaWebView
    ) {
        super.initialize(cordova, webView)

        // "PROD" selects Production; any other name, including null, selects Sandbox.
        val vppiEnv: VisaInAppEnvironment =
            if ("PROD" == GalraTraApplication.getEnvironmentName()) {
                VisaInAppEnvironment.Production
            } else {
                VisaInAppEnvironment.Sandbox
            }
        AppLog.logger.debug("PushProvisioningPlugin", "Initializing Visa Push Provisioning SDK environment: $vppiEnv")

        val config =
            VisaInAppConfig(vppiEnv, "YOUR_VISA_CLIENT_APP_ID")
        // Lifecycle observers must be added on the main thread; this is posted, so it may run
        // after configure below.
        cordova.activity.runOnUiThread {
            ProcessLifecycleOwner.get().lifecycle.addObserver(VisaInAppCoreApplicationObserver())
        }
        applicationContext = cordova.activity.applicationContext
        // Configures the SDK core before any action can create a provisioning interface.
        VisaInAppCore.configure(applicationContext, config)

        this.webView = webView

        AppLog.logger.debug(
            "PushProvisioningPlugin",
            "plugin initialized."
        )
    }

    /**
     * Gson turns the SDK object into a JSON string keyed by its field names, which JSONObject then
     * parses for the Cordova result; every listener method below follows this pattern, with
     * success or error chosen by the callback.
     */
    override fun initializationSuccess(pushProvisioningInterface: VisaPushProvisioningInterface, response: VPInitResponse) {
        val gson = Gson()
        val json: JSONObject =
            JSONObject(gson.toJson(response))
        this.mCallbackContext.success(json)
    }

    override fun initializationFailure(pushProvisioningInterface: VisaPushProvisioningInterface, error: VPError) {
        val gson = Gson()
        val json: JSONObject = JSONObject(gson.toJson(error))
        this.mCallbackContext.error(json)
    }

    override fun supportedWalletSuccess(pushProvisioningInterface: VisaPushProvisioningInterface, response: VPSupportedWalletResponse) {
        val gson = Gson()
        val json: JSONObject =
            JSONObject(gson.toJson(response))
        this.mCallbackContext.success(json)
    }

    override fun supportedWalletFailure(pushProvisioningInterface: VisaPushProvisioningInterface, error: VPError) {
        val gson = Gson()
        val json: JSONObject = JSONObject(gson.toJson(error))
        this.mCallbackContext.error(json)
    }

    /**
     * Completes the request started by handleStartCardProvisioning.
     */
    override fun cardProvisioningSuccess(pushProvisioningInterface: VisaPushProvisioningInterface, response: VPCardProvisioningResponse) {
        val gson = Gson()
        val json: JSONObject =
            JSONObject(gson.toJson(response))
        this.mCallbackContext.success(json)
    }

    override fun cardProvisioningFailure(pushProvisioningInterface: VisaPushProvisioningInterface, error: VPError) {
        val gson = Gson()
        val json: JSONObject = JSONObject(gson.toJson(error))
        this.mCallbackContext.error(json)
    }

    /** Helper Functions  */
    private fun handleGetSupportedWallets(
        params: JSONArray,
        callbackContext: CallbackContext
    ) {
        val errDetails = JSONObject()
        // Stored before the SDK call so that the listener method has it when the response arrives.
        this.mCallbackContext = callbackContext
        // Set only by handleInitialize; null means the "initialize" action has not run or the
        // factory returned null.
        val pushProvisioningInterface = Companion.pushProvisioningInterface
        if (pushProvisioningInterface != null) {
            if (params.length() > 0) {
                val param: JSONObject = params.optJSONObject(0)
                val encryptedPayload: String = param.optString("encryptedPayload", "")
                // A missing key and an empty value both become "" through optString's default, so
                // both end up in this error.
                if (!("" == encryptedPayload)) {
                    val request: VPSupportedWalletRequest = VPSupportedWalletRequest(
                        encryptedPayload
                    )
                    // The answer arrives later in supportedWalletSuccess or
                    // supportedWalletFailure.
                    pushProvisioningInterface.getSupportedWallets(request)
                } else {
                    errDetails.put(
                        "message", "Missing encryptedPayload property in param object."
                    )
                    callbackContext.error(errDetails)
                }
            } else {
                errDetails.put("message", "Missing required parameter object.")
                callbackContext.error(errDetails)
            }
        } else {
            errDetails.put("message", "PushProvisioning not initialized.")
            callbackContext.error(errDetails)
        }
    }

    private fun handleInitialize(
        params: JSONArray,
        callbackContext: CallbackContext
    ) {
        val errDetails = JSONObject()
        var scenario: VPTestScenario = VPTestScenario.None
        this.mCallbackContext = callbackContext
        if (params.length() > 0) {
            val param: JSONObject = params.optJSONObject(0)
            val scenarioString: String = param.optString("testScenario", "")
            if (!("" == scenarioString)) {
                // Names are checked first because valueOf throws IllegalArgumentException on an
                // unknown name; for example, "foo" leaves the scenario at None. The match is
                // case-sensitive.
                if (VPTestScenario.values().any { s -> s.name == scenarioString }) {
                    scenario = VPTestScenario.valueOf(scenarioString)
                }
            }
        }

        // Passes this instance as the listener, so initialization results come back to
        // initializationSuccess or initializationFailure.
        val vppi: VisaPushProvisioningInterface? =
            VisaPushProvisioningInterfaceFactory.createPushProvisioningInterface(
                this,
                scenario
            )

        // Stored even when null, so a failed re-initialization clears an earlier interface and
        // later actions report "not initialized".
        Companion.pushProvisioningInterface = vppi

        if (vppi != null) {
            vppi.initialize()
        } else {
            errDetails.put("message", "PushProvisioning not initialized.")
            callbackContext.error(errDetails)
        }
    }

    private fun handleStartCardProvisioning(
        params: JSONArray,
        callbackContext: CallbackContext
    ) {
        val errDetails = JSONObject()
        this.mCallbackContext = callbackContext
        val pushProvisioningInterface = Companion.pushProvisioningInterface
        if (pushProvisioningInterface != null) {
            if (params.length() > 0) {
                val param: JSONObject = params.optJSONObject(0)
                val walletCode: String = param.optString("walletCode", "")
                // Defaults to "GOOGLE" when the caller gives no wallet name.
                val walletName: String = param.optString("walletName", "GOOGLE")
                if (!("" == walletCode)) {
                    // Only the Google Pay push-provision code, compared by its toString text, is
                    // accepted; any other code gets "Wallet not supported."
                    if (walletCode == VPSupportedWalletCode.GooglePayPushProvision.toString()) {

                        val request = VPCardProvisioningRequest(
                            VPSupportedWalletCode.GooglePayPushProvision,
                            walletName
                        )
                        // Relies on applicationContext having been set in Cordova's initialize.
                        pushProvisioningInterface.startCardProvisioning(
                            applicationContext, request
                        )
                    } else {
                        errDetails.put(
                            "message", "Wallet not supported."
                        )
                        callbackContext.error(errDetails)
                    }
                } else {
                    errDetails.put(
                        "message", "Missing walletCode property in param object."
                    )
                    callbackContext.error(errDetails)
                }
            } else {
                errDetails.put("message", "Missing required parameter object.")
                callbackContext.error(errDetails)
            }
        } else {
            errDetails.put("message", "PushProvisioning not initialized.")
            callbackContext.error(errDetails)
        }
    }

    companion object {
        /**
         * Kept in the companion, so it is shared by every instance of this plugin class in the
         * process.
         */
        private var pushProvisioningInterface: VisaPushProvisioningInterface? =
            null
    }
}
