/*
 * Exposes QR reading and writing to the WebView as the "read" and "write" plugin actions, and
 * hands both to the hosting activity when it implements QrPluginInterface. Reading first passes
 * through a camera permission check; the scan callback then returns the value and records how long
 * the scan took. pluginInitialize must run before either action because it creates the analytics
 * wrapper that both actions use.
 */
package com.galratra.android.plugins

import android.Manifest
import androidx.annotation.Keep
import com.galratra.android.analytics.AnalyticsManager
import app.util2.AppLog
import org.apache.cordova.CallbackContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import qr.QrPluginInterface
import qr.ScanCallback
import qrtracking.QrPluginAnalytics
import qrtracking.QrTracker
import java.util.concurrent.TimeUnit

class QrPlugin(private val mAnalyticsManager: AnalyticsManager) : BasePlugin() {
    /**
     * Assigned in pluginInitialize; using it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mQrPluginAnalytics: QrPluginAnalytics

    private fun startScan(args: String, callbackContext: CallbackContext) {
        // Set just before the scan starts, so the measured duration begins at scan start.
        var startTime = 0L
        // Expects the first array element to be an object with a string "displayText"; any other
        // shape throws a JSON or cast exception.
        val text = ((JSONArray(args)[0]) as JSONObject)["displayText"] as String
        // Returns the scanned value to the WebView and records how long the scan took
        val scanCallback = object : ScanCallback {
            override fun onScanned(text: String): Boolean {
                val jsonValue = JSONObject()
                jsonValue.put("value", text)
                callbackContext.success(jsonValue)
                // Elapsed time is truncated to whole seconds; for example, 4500 ms is recorded as
                // 4.
                mQrPluginAnalytics.trackDuration(
                    QrTracker.Event.Metric.Time,
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
                )
                return true
            }
        }
        if (cordova.activity is QrPluginInterface) {
            (cordova.activity as QrPluginInterface).apply {
                startTime = System.currentTimeMillis()
                scan(cordova.activity, text, scanCallback)
                mQrPluginAnalytics.trackMetric(QrTracker.Event.Metric.Time)
            }
        }
        AppLog.logger.debug("QrPlugin", "args: $args")
    }

    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.logger.debug("QrPlugin", "QrPlugin initialized!")
        mQrPluginAnalytics = QrPluginAnalytics(mAnalyticsManager)
    }

    @Keep
    @PluginAction(action = "read")
    suspend fun readQr(args: JSONArray, callbackContext: CallbackContext) {
        try {
            // startScan is the body; it receives the arguments as a string, which is why it parses
            // them again itself.
            validatePermission(
                arrayOf(Manifest.permission.CAMERA),
                raw = args.toString(),
                callback = callbackContext,
                body = { data, callback -> startScan(data, callback) },
                function = null
            )
        } catch (ex: JSONException) {
            // A JSONException raised while preparing the scan is reported to JavaScript as a plain
            // error string.
            AppLog.logger.warningWithObject("QrPlugin", "JSON parse exception in readQr", ex)
            callbackContext.error("JSON parse error")
        }
    }

    @Keep
    @PluginAction(action = "write")
    suspend fun writeQr(args: JSONArray, callbackContext: CallbackContext) {
        try {
            // The first element must be an object with a string "value"; a non-string value raises
            // ClassCastException, which is handled below.
            val text = (args[0] as JSONObject)["value"] as String
            if (cordova.activity is QrPluginInterface) {
                (cordova.activity as QrPluginInterface).apply {
                    write(
                        cordova.activity,
                        text
                    )
                    mQrPluginAnalytics.trackSource(QrTracker.Event.Metric.Plugin)
                    // Success is sent only after write returns and only when the activity
                    // implements QrPluginInterface.
                    callbackContext.success()
                }
            }
        } catch (ex: JSONException) {
            AppLog.logger.warningWithObject("QrPlugin", "JSON parse exception in readQr", ex)
            callbackContext.error("JSON parse error")
        } catch (ex: ClassCastException) {
            AppLog.logger.warningWithObject("QrPlugin", "JSON parse exception in readQr", ex)
            callbackContext.error("JSON parse error casting to string")
        }
    }

    companion object
}
