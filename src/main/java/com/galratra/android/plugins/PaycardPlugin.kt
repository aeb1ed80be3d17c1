/*
 * Launches the Ingo SDK for the "openIngo" action in several asynchronous steps. execute moves the
 * work onto Cordova's thread pool. openPaycard checks that the SDK loaded, validates two string
 * arguments, claims the single pending-launch slot and stores the callback and arguments in
 * fields. It then either checks the Ingo system status directly or first requests the listed
 * runtime permissions, and onRequestPermissionResult starts that same status check.
 * onIngoSystemAvailableDetermined releases the slot, begins the SDK with the stored arguments when
 * the system is available, and answers the stored callback.
 */
package com.galratra.android.plugins

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.ACCESS_NETWORK_STATE
import android.Manifest.permission.CAMERA
import android.Manifest.permission.INTERNET
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.util2.AppLog
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.session.SessionService
import com.tordaria.ingosdk.android.IngoSdkManager
import com.tordaria.ingosdk.android.callback.IsSystemAvailableCallback
import com.tordaria.ingosdk.android.callback.OnTransactionApprovedHandler
import com.tordaria.ingosdk.android.ingo_image_processor_video.IngoVideoImageCaptureExperience
import ingo.IngoSdkDelegate
import ingo.IngoSdkHandler
import ingo.IngoSdkListener
import ingo.IngoSdkProvider
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException

/**
 * Cordova plugin whose "openIngo" action launches the Ingo SDK.
 */
class PaycardPlugin(private val mAnalyticsManager: AnalyticsManager) : BasePlugin(), OnTransactionApprovedHandler, IsSystemAvailableCallback {

    companion object {
        /**
         * Identifies this plugin's permission request so onRequestPermissionResult can tell its
         * own result apart from others.
         */
        private const val PERMISSION_REQ_CODE = 32345

        /**
         * Every entry must already be granted for the status check to run without a permission
         * prompt first.
         */
        val permissions: Array<String> = arrayOf(
            ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION,
            ACCESS_NETWORK_STATE,
            CAMERA,
            INTERNET,
            WRITE_EXTERNAL_STORAGE,
        )

        private fun runOpenIngo(
            plugin: PaycardPlugin,
            args: JSONArray,
            callbackContext: CallbackContext
        ) {
            plugin.openPaycard(args, callbackContext)
        }

        private fun hasAllPermissions(context: Context): Boolean {
            // Returns true only when no listed permission is denied; a single missing one sends
            // openPaycard down the permission-request path.
            return permissions.none { permission ->
                ContextCompat.checkSelfPermission(
                    context,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            }
        }
    }

    /**
     * firstArg, secondArg and callbackContext carry one launch's state from openPaycard to
     * onIngoSystemAvailableDetermined, and requestPending keeps a second launch from overwriting
     * them meanwhile.
     */
    private var firstArg: String = ""
    private var secondArg: String = ""
    private lateinit var callbackContext: CallbackContext

    // Set while a launch is waiting for its status check result.
    private val requestPending = AtomicBoolean(false)

    // Sets up the Ingo SDK on the first availability check and remembers whether it loaded.
    private val sdkAvailability: Lazy<Boolean> = lazy {
        // Kotlin's lazy is synchronized by default, so concurrent launches initialize the SDK only
        // once. A false result is cached too, so a failed load is not retried for this plugin
        // instance.
        AppLog.logger.debug("PaycardPlugin", "initializing IngoSdk")
        mAnalyticsManager.trackIngoRequested()
        val sdkLoaded = IngoSdkManager.initIngoSdk(
            cordova.activity.application,
            IngoSdkDelegate(),
            IngoSdkListener(),
            IngoSdkProvider(),
            IngoSdkHandler(),
            IngoVideoImageCaptureExperience()
        )
        if(sdkLoaded) {
            mAnalyticsManager.trackIngoLoaded()
        }
        sdkLoaded
    }

    override fun execute(
        action: String,
        rawArgs: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        AppLog.logger.debug(
            "PaycardPlugin",
            "in execute() action: $action in execute() args: $rawArgs"
        )

        if (action == "openIngo") {
            try {
                val plugin = this
                // openPaycard runs on a pool thread, so its results reach the web layer
                // asynchronously while execute returns true at once.
                cordova.threadPool.execute {
                    runOpenIngo(plugin, rawArgs, callbackContext)
                }
            } catch (e: JSONException) {
                AppLog.logger.errorWithThrowable("PaycardPlugin", "JSONException while processing action", e)
                callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
            }
        }
        else {
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
        }
        return true
    }

    private fun openPaycard(
        args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        AppLog.logger.debug("PaycardPlugin", "openPaycardAction()")

        // The first call here triggers SDK initialization through sdkAvailability.
        if (!isIngoAvailable()) {
            callbackContext.sendPluginResult(
                PluginResult(
                    PluginResult.Status.ERROR,
                    "Device Cannot Run Ingo!"
                )
            )
            mAnalyticsManager.trackIngoLaunch("Device Cannot Run Ingo!")

            return false
        } else if (args.length() < 2) {
            // At least two arguments are required, and any extra ones are ignored.
            callbackContext.sendPluginResult(
                PluginResult(
                    PluginResult.Status.ERROR,
                    "Invalid arguments passed to plugin!"
                )
            )
            return false
        }

        val first = args.getString(0)
        val second = args.getString(1)
        // compareAndSet succeeds only when no launch is pending. For example, a second request
        // made before the status callback arrives gets the "already in progress" error.
        if (!requestPending.compareAndSet(false, true)) {
            callbackContext.sendPluginResult(
                PluginResult(
                    PluginResult.Status.ERROR,
                    "Ingo launch already in progress!"
                )
            )
            return false
        }
        this.callbackContext = callbackContext
        this.firstArg = first
        this.secondArg = second

        // Session expiry is suspended here, and the timer resumes it 1000 ms later whether or not
        // the launch goes on to succeed.
        SessionService.suspendSessionExpiry(cordova.context)

        Timer().schedule(object : TimerTask() {
            override fun run() {
                SessionService.resumeSessionExpiry(cordova.context)
            }
        }, 1000)

        if (hasAllPermissions(cordova.activity)) {
            // The plugin itself is the IsSystemAvailableCallback, so the answer arrives in
            // onIngoSystemAvailableDetermined.
            IngoSdkManager.checkIngoSystemStatus(this)
        } else {
            cordova.requestPermissions(this, PERMISSION_REQ_CODE, permissions)
        }
        return true
    }

    override fun onIngoSystemAvailableDetermined(isAvailable: Boolean) {
        AppLog.logger.debug(
            "PaycardPlugin",
            "onIngoSystemAvailableDetermined() isAvailable = $isAvailable"
        )
        // The fields are copied to locals and the slot is released before begin, so from then on a
        // new launch can claim the slot and set fresh fields.
        val callbackContext = this.callbackContext
        val firstArg = this.firstArg
        val secondArg = this.secondArg
        requestPending.set(false)
        if (isAvailable) {
            // this is passed as the OnTransactionApprovedHandler.
            IngoSdkManager.getInstance().begin(
                cordova.activity,
                firstArg,
                secondArg,
                this
            )
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.OK, "Launched Ingo SDK"))
            mAnalyticsManager.trackIngoLaunchResult("Success")
        } else {
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.ERROR, "Ingo Service is down!"))
            mAnalyticsManager.trackIngoLaunch("Ingo Service is down!")
        }
    }

    override fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        AppLog.logger.debug(
            "PaycardPlugin",
            "onRequestPermissionResult() requestCode: $requestCode" +
                " |  permissions $permissions | results $grantResults"
        )
        if (requestCode == PERMISSION_REQ_CODE) {
            // grantResults is not consulted, so the status check runs whether or not the user
            // granted the permissions.
            IngoSdkManager.checkIngoSystemStatus(this)
        } else {
            AppLog.logger.error("PaycardPlugin", "Unexpected requestCode back from permission check!")
        }
    }


    private fun isIngoAvailable(): Boolean {
        return sdkAvailability.value
    }

}
