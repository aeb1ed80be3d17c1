/*
 * Bridges the web layer's NFC "read" and "write" actions to the hosting activity, but only when
 * that activity implements NfcController. Each action assigns a fresh NfcListener to the
 * controller and then arms it with enableForeground or enableWriting. Results arrive later through
 * that listener. The listener answers the CallbackContext it captured. nfcAnalytics is created in
 * pluginInitialize, so both actions depend on Cordova having initialized the plugin first.
 */
package com.galratra.android.plugins

import android.app.Activity
import android.net.Uri
import androidx.annotation.Keep
import app.nfc.NfcAnalytics
import app.util2.AppLog
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.nfc.NfcController
import com.galratra.android.nfc.NfcListener
import java.util.concurrent.TimeUnit
import org.apache.cordova.CallbackContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NFCPlugin(private val mAnalyticsManager: AnalyticsManager) : BasePlugin() {
    lateinit var nfcAnalytics : NfcAnalytics

    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.logger.debug("NFCPlugin", "NFCPlugin initialized!")
        nfcAnalytics = NfcAnalytics(mAnalyticsManager)
    }

    @Suppress("UNUSED_PARAMETER")
    @PluginAction(action = "read")
    @Keep
    suspend fun readNFC(array: JSONArray, context: CallbackContext){
        // The listener below captures this variable and reads it only when a tag is read, so it
        // sees the timestamp assigned just before scanning starts.
        var startTime:Long = 0

        AppLog.logger.debug("NFCPlugin", "readNFC plugin called")
        if(cordova?.activity is NfcController){
            val nfcController = cordova.activity as NfcController
            // The first argument must be a JSON object carrying a string displayText, which is
            // later handed to enableForeground.
            val displayText = (array[0] as JSONObject).get("displayText") as String

            nfcController?.nfcListener = (object : NfcListener {
                override fun onNfcRead(uri: Uri?) {
                    val jsonObj = JSONObject()
                    jsonObj.put("recordType","customUrl" )
                    // For a null uri, Kotlin's toString on a nullable receiver yields the text
                    // "null" rather than throwing.
                    jsonObj.put("value", uri.toString())
                    context.success(jsonObj)

                    // Track analytics
                    val readTime = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - startTime)
                    // The elapsed time is truncated to whole seconds, e.g. 2,900 ms since
                    // startTime reports 2.
                    nfcAnalytics.nfcScanSuccessful(NfcAnalytics.Companion.ScanCategory.Time, readTime)
                }

                override fun onNfcWriteResult(success: Boolean, error: String) {
                    // A write result arriving while this read listener is installed is only
                    // recorded in analytics; the read callback is not answered by it.
                    nfcAnalytics.nfcWriteStatus(success, error)
                }

            })

            val activity: Activity = cordova.activity
            // This is stamped after the listener is installed and before the scan starts, so the
            // measured time covers waiting for a tag.
            startTime = System.currentTimeMillis() // Get the start Time

            // Track analytics
            nfcAnalytics.nfcScanStart(NfcAnalytics.Companion.ScanCategory.Time)

            (cordova?.activity as NfcController)?.enableForeground(activity,displayText)

        }
    }

    @Suppress("UNUSED_PARAMETER")
    @PluginAction(action = "write")
    @Keep
    suspend fun writeNFC(array: JSONArray, context: CallbackContext){
        if(cordova?.activity is NfcController){
            val nfcController = cordova.activity as NfcController
            try {
                val payload = (array[0] as JSONObject).getString("value")
                val displayText = (array[0] as JSONObject).get("displayText") as String
                val activity: Activity = cordova.activity
                // Writing is enabled only when both "value" and "displayText" parse. If either is
                // missing, the error is logged and reported to the caller.
                nfcController?.enableWriting(activity, payload,displayText)
            } catch (e:JSONException) {
                AppLog.logger.error("NFCPlugin", "Error parsing json object from container")
                context.error("Error parsing json object from container")
                return
            }

            nfcController?.nfcListener = (object : NfcListener {
                override fun onNfcRead(uri: Uri?) {}

                override fun onNfcWriteResult(success: Boolean, error: String) {
                    val jsonObj = JSONObject()
                    jsonObj.put("recordType","customUrl" )
                    if(success){
                        // A successful write answers with no payload, and a failed one passes the
                        // controller's error text through as the error message.
                        context.success()
                    }else{
                        context.error(error)
                    }
                }
            })
        }
    }

    companion object {
    }
}
