/*
 * A Cordova plugin that serves the "getBankRouting" action by checking camera permission, running
 * an OCR scan through OcrLauncher and answering the JavaScript callback with a JSON object whose
 * "status" entry holds a code and a description. execute stores the callback and either starts the
 * scan or asks for permission, and onRequestPermissionResult resumes from there. openOCRAction
 * registers an observer for launcher responses, checks for a back camera, then launches the scan
 * against a URL built from the server session. The plugin hands itself to OcrLauncher as the
 * RequestHandler, and execute2 makes the HTTP call through ADPNetworkManager. callbackContext,
 * statusMap, responseMap and startTimeMillis are shared by every result path and reset or
 * overwritten on each call.
 */
package com.galratra.android.plugins

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Bundle
import com.welnolor.mobileocr.OcrLauncher
import com.welnolor.mobileocr.OcrLauncher.RequestHandler
import com.welnolor.mobileocr.OcrLauncher.RequestResult
import com.welnolor.mobileocr.models.BankRoutingResponse
import com.welnolor.mobileocr.models.OcrErrorCodes
import com.welnolor.mobileocr.models.OcrResponseError
import com.welnolor.mobileocr.models.OcrResponseSuccess
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.ocr.BankRoutingRequest
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.ui.MainActivity
import com.google.gson.Gson
import app.session.SessionManager
import localization.LocalizationManager
import app.util2.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Calendar
import java.util.HashMap

/**
 * The injected coroutineScope both runs the scan flow and is passed to each OcrLauncher.
 */
class OCRPlugin(
    private val analyticsManager: AnalyticsManager,
    private val adpNetworkManager: ADPNetworkManager,
    private val sessionManager: SessionManager,
    private val localizationManager: LocalizationManager,
    private val gson: Gson,
    private val coroutineScope: CoroutineScope
) : BasePlugin(), RequestHandler {

    /**
     * Set when a scan starts, and subtracted from the current time to give the response time sent
     * to analytics.
     */
    private var startTimeMillis: Long = 0
    /**
     * Holds the most recent JavaScript callback, replaced by execute and by
     * onRestoreStateForActivityResult; all sends are null-safe, so a result is dropped when it is
     * null.
     */
    private var callbackContext: CallbackContext? = null
    /**
     * Only its size is read, and it is reported together with the response time.
     */
    private val imageProperties = BankRoutingRequest.ImageProperties()
    /**
     * Nested under the "status" key of responseMap; both maps are cleared at the start of each
     * execute call.
     */
    private val statusMap = HashMap<String, String>()
    private val responseMap = HashMap<String, Any>()

    /**
     * Returns true at the first camera whose lens faces back, and false for an empty camera list
     * or when no back lens is found; the getter can throw CameraAccessException.
     */
    private val isCameraAvailable: Boolean
        @Throws(CameraAccessException::class)
        get() {
            val cManager = cordova.activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val cameraIds = cManager.cameraIdList

            for (cameraId in cameraIds) {
                val characteristics = cManager.getCameraCharacteristics(cameraId)

                // LENS_FACING can be null, and such cameras are skipped.
                val cOrientation = characteristics.get(CameraCharacteristics.LENS_FACING)
                if (cOrientation != null && cOrientation == CameraCharacteristics.LENS_FACING_BACK) {
                    AppLog.debug(TAG, "back camera exists ? " + (cameraId != null))
                    AppLog.debug(TAG, "back camera id  :" + cameraId)

                    return true
                }
            }

            return false
        }

    /**
     * Sends an ERROR result with the error's code and its localized description, then records the
     * failure and the elapsed time in analytics.
     */
    private fun onNetworkError(error: OcrErrorCodes) {
        statusMap["code"] = error.code
        statusMap["description"] = cordova.activity.resources.getString(error.descriptionStrId)
        // The httpStatusCode key is added only when the error carries one, so it is absent
        // otherwise.
        error.httpStatusCode?.let { statusMap["httpStatusCode"] = it.toString() }
        responseMap["status"] = statusMap

        callbackContext?.sendPluginResult(
            PluginResult(
                PluginResult.Status.ERROR,
                JSONObject(responseMap)
            )
        )
        analyticsManager.trackBankRoutingNotRecognized(error.code)
        analyticsManager.trackImageResponseTime(
            Calendar.getInstance().timeInMillis - startTimeMillis,
            imageProperties.size
        )
    }

    private fun handleBankRoutingResponse(response: BankRoutingResponse) {
        try {
            // Success needs both non-null data and a status code of 200; for example, a status of
            // 200 with null data takes the "009" error path.
            val isSuccess = (response.data != null && response.status?.code == 200)

            if (isSuccess) {
                statusMap["code"] = "200"
                statusMap["description"] = "Successful"
                responseMap["status"] = statusMap
                // The response is serialized with Gson and parsed back into a JSONObject, so it
                // nests as a JSON object inside the result; a JSONException from this parse skips
                // the send and the timing call.
                responseMap["ocrResponse"] = JSONObject(Gson().toJson(response))

                // This string is used only for the debug log.
                val json = Gson().toJson(responseMap)
                AppLog.debug(TAG, json)

                callbackContext?.sendPluginResult(
                    PluginResult(
                        PluginResult.Status.OK,
                        JSONObject(responseMap)
                    )
                )

                analyticsManager.trackBankRoutingRecognized()
            } else {
                statusMap["code"] = "009"
                statusMap["description"] = "Error"
                responseMap["status"] = statusMap
                responseMap["ocrResponse"] = JSONObject(Gson().toJson(response))

                val json = Gson().toJson(responseMap)
                AppLog.debug(TAG, json)

                callbackContext?.sendPluginResult(
                    PluginResult(
                        PluginResult.Status.ERROR,
                        JSONObject(responseMap)
                    )
                )

                analyticsManager.trackBankRoutingNotRecognized("009")
            }

            // The elapsed time is tracked on both branches, after the result has been sent.
            analyticsManager.trackImageResponseTime(
                Calendar.getInstance().timeInMillis - startTimeMillis,
                imageProperties.size
            )
        } catch (e: JSONException) {
            AppLog.error(TAG, "JSONException while processing BankRoutingResponse", e)
        }
    }

    /**
     * Returns true at once; the result reaches the callback later, from the observer or from the
     * camera check.
     */
    private fun openOCRAction(): Boolean {
        startTimeMillis = Calendar.getInstance().timeInMillis
        val adpOcr = OcrLauncher(cordova.activity, this, coroutineScope)

        coroutineScope.launch {

            // The observer is attached only when the host activity is MainActivity, which is cast
            // to serve as the lifecycle owner for observe.
            if (cordova.activity is MainActivity) {
                // withContext suspends until the observer is registered, so it is in place before
                // the launch below can produce a response.
                withContext(Dispatchers.Main) {
                    adpOcr.getResponses().observe(
                        cordova.activity as MainActivity
                    ) { response ->
                        when (response) {
                            is OcrResponseSuccess -> {
                                handleBankRoutingResponse(response.bankRoutingResponse);
                            }
                            is OcrResponseError -> {
                                response.ocrErrorCode?.let {
                                    val errorDescription = cordova.activity.resources.getString(it.descriptionStrId)
                                    AppLog.debug(TAG,"OcrError detail: code: ${response.ocrErrorCode?.code} details: $errorDescription")
                                }

                                // An error without a code is reported as BadNetworkResponse.
                                onNetworkError(response.ocrErrorCode ?: OcrErrorCodes.BadNetworkResponse)
                            }
                        }
                    }
                }
            }

            if(isCameraAvailable)
                // The launch runs as a child coroutine on the main dispatcher.
                launch(Dispatchers.Main) {
                    // With no server session the URL stays empty and the launch still happens with
                    // it; otherwise it is the API server URL, then "/redboxroute", then the
                    // service URI, joined with no separator added.
                    var mobileBankingRoutingUrl = ""
                    val sessionState: ServerSession? =
                        sessionManager.getServerSession()

                    if (sessionState != null) {
                        mobileBankingRoutingUrl =
                            sessionState.apiServerURL +
                                "/redboxroute" +
                                sessionState.mobileBankRoutingServiceUri
                    }

                    AppLog.debug(TAG, "Launching OCR with url: $mobileBankingRoutingUrl")

                    adpOcr.launch(mobileBankingRoutingUrl)
                }
            else {
                // With no back camera the flow ends with code 001, sent to the callback and also
                // shown in a dialog.
                statusMap["code"] = "001"
                statusMap["description"] = "No camera available."
                responseMap["status"] = statusMap

                callbackContext?.sendPluginResult(
                    PluginResult(
                        PluginResult.Status.ERROR,
                        JSONObject(responseMap)
                    )
                )

                showErrorOnUiThread("001",localizationManager.getLocalizedStringById("AND_cameraNotAvailable", R.string.cameraNotAvailable))
            }
        }
        return true
    }

    /**
     * Success requires both a response body and HTTP 200, and the body's byte stream is then
     * handed to the caller; any other outcome returns a generic error.
     */
    override fun execute2(
        url: String,
        headers: Map<String, String>,
        method: OcrLauncher.HttpMethod,
        requestBody: RequestBody,
        timeout: Long
    ): RequestResult {

            val resp = adpNetworkManager.executeOkHttpCall(
                url,
                headers,
                method.toString(),
                requestBody,
                timeout
            )
            val inputStream = resp.body

            return if (inputStream != null && resp.code == 200) {
                RequestResult.Success(inputStream.byteStream())
            } else {
                // On failure the body is closed here, because no stream is returned that would
                // close it.
                inputStream?.close()
                RequestResult.Error("Error Calling Request")
            }
    }

    /**
     * Always returns true, even for an unknown action, because every outcome is reported through
     * the callback.
     */
    override fun execute(action: String, rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        AppLog.debug(TAG, "in execute() action: " + action + " \n args: " + rawArgs)

        this.callbackContext = callbackContext
        // Each call answers with its own result: nothing of an earlier scan carries over.
        statusMap.clear()
        responseMap.clear()

        if (action == "getBankRouting") {
            if (hasPermissions(this, CAMERA_PERMISSIONS)) {
                openOCRAction()
            } else {
                // The answer arrives in onRequestPermissionResult with this request code.
                requestPermissions2(this, PERMISSIONS_REQUEST_CAMERA_ACCESS, CAMERA_PERMISSIONS)
            }
        } else {
            callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
        }

        return true
    }

    /**
     * @param requestCode  The code to get request action.
     * @param permissions  The collection of permissions
     * @param grantResults The result of grant.
     */
    override fun onRequestPermissionResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray) {
        AppLog.debug(TAG, "onRequestPermissionResult() requestCode = $requestCode")

        // A single denied permission ends the flow with 003. An empty grantResults, as when the
        // request is interrupted, skips this loop; OCR then starts only if the permission is held.
        for (r in grantResults) {
            // The rationale dialog appears only when shouldShowPermissionRationale is true for the
            // camera permission; the 003 error is sent in either case.
            if (r == PackageManager.PERMISSION_DENIED) {
                if (shouldShowPermissionRationale(CAMERA_PERMISSIONS)) {
                    showHtmlDialog(
                        localizationManager.getLocalizedStringById("AND_enableCameraTitle", R.string.enableCameraTitle),
                        localizationManager.getLocalizedStringById("AND_cameraAccessDisabled", R.string.cameraAccessDisabled),
                        localizationManager.getLocalizedStringById("AND_actionSettings", R.string.action_settings),
                        localizationManager.getLocalizedStringById("AND_dismiss", R.string.dismiss)
                    )
                }

                // The 003 error is sent only when a callback has been stored.
                if (callbackContext != null) {
                    statusMap["code"] = "003"
                    statusMap["description"] =
                        "Access to the camera has been prohibited; please enable it in the Settings app to continue."
                    responseMap["status"] = statusMap

                    callbackContext?.sendPluginResult(
                        PluginResult(
                            PluginResult.Status.ERROR,
                            JSONObject(responseMap)
                        )
                    )
                }
                return
            }
        }
        // A request code other than the camera code, or a permission still not held after the
        // loop, ends with a plain error string instead of the JSON status object.
        when (requestCode) {
            PERMISSIONS_REQUEST_CAMERA_ACCESS -> if (hasPermissions(this, CAMERA_PERMISSIONS)) openOCRAction()
                else callbackContext?.error("An error occurred with the permission request.")
            else -> callbackContext?.error("An error occurred with the permission request.")
        }
    }

    /**
     * After the activity is recreated, the new callback is rebound so that later results reach
     * JavaScript.
     */
    override fun onRestoreStateForActivityResult(state: Bundle, callbackContext: CallbackContext) {
        AppLog.debug(TAG, "onRestoreStateForActivityResult() called")
        this.callbackContext = callbackContext
    }

    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.debug(TAG, "plugin initialized")
    }

    /**
     * The dialog is built on the UI thread because this is called from inside a coroutine.
     */
    private fun showErrorOnUiThread(statusCode: String, message:String) {
        cordova.activity.runOnUiThread {
            showErrorDialog(statusCode, this, message)
        }
    }

    companion object {
        private const val TAG = "OCRPlugin"

        /**
         * onRequestPermissionResult matches this request code to resume the scan.
         */
        private const val PERMISSIONS_REQUEST_CAMERA_ACCESS = 1

        private val CAMERA_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA
        )

        /**
         * The title is picked by status code, and any code not listed leaves it empty; this class
         * passes only "001".
         */
        private fun showErrorDialog(statusCode: String, plugin: OCRPlugin, message:String) {
            var errorTitle = ""

            when (statusCode) {
                "001" -> errorTitle = plugin.localizationManager.getLocalizedStringById("AND_cameraNotAvailableTitle", R.string.cameraNotAvailableTitle)
                "004" -> errorTitle = plugin.localizationManager.getLocalizedStringById("AND_unableToReadCheckTitle", R.string.unableToReadCheckTitle)
                "005" -> errorTitle = plugin.localizationManager.getLocalizedStringById("AND_unableToReadCheckTitle", R.string.unableToReadCheckTitle)
                "007" -> errorTitle = plugin.localizationManager.getLocalizedStringById("AND_unableToReadCheckTitle", R.string.unableToReadCheckTitle)
            }

            // The dialog is attached to the plugin's activity and has a single button that just
            // dismisses it.
            val alertDialogBuilder = AlertDialog.Builder(plugin.cordova.activity)

            alertDialogBuilder
                .setTitle(errorTitle)
                .setMessage(message)
                .setPositiveButton("Ok") { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }
}
