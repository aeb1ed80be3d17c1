/*
 * Opens the device's messaging composer with recipients and text passed from the web layer. The
 * "send" action passes its arguments as a string to sendSms. sendSms joins the recipients into an
 * smsto: URI, starts a SENDTO activity and reports success. It then records the recipient count
 * through the analytics manager.
 */
package com.galratra.android.plugins

import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import androidx.annotation.Keep
import com.galratra.android.analytics.AnalyticsManager
import org.apache.cordova.CallbackContext
import org.json.JSONArray
import app.util2.AppLog

class SMSPlugin(private val mAnalyticsManager: AnalyticsManager) : BasePlugin() {
    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.debug(TAG, "SMSPlugin initialized!")
    }

    @Keep
    @PluginAction(action = "send")
    suspend fun send(rawArgs: JSONArray, callbackContext: CallbackContext) {
        AppLog.lazyDebug(TAG) { "send()" }
        // The arguments are serialized here and parsed again into a fresh JSONArray inside
        // sendSms.
        sendSms(rawArgs.toString(), callbackContext)
    }

    private fun sendSms(args: String, callbackContext: CallbackContext) {
        val callArgs = JSONArray(args)
        // Create csv string of recipients
        val sendToArray = callArgs.getJSONArray(0)
        val message = callArgs.getString(1)
        val sb = StringBuilder()
        // Every recipient gets a trailing comma. The regex below removes only the last one, so
        // ["555","777"] becomes "555,777," and then "555,777". An empty list stays empty.
        for (i in sendToArray.toStringIterator()) sb.append(i).append(",")
        val recipients: String = sb.toString().let {
            if (it.isNotEmpty()) it.replace(Regex(",$"), "") else it
        }

        // Respect default sms package if one exists
        val defaultSmsPackage =
            Telephony.Sms.getDefaultSmsPackage(cordova.activity)
        val smsToUri = Uri.parse("smsto:$recipients")
        val intent = Intent(Intent.ACTION_SENDTO, smsToUri)
        intent.putExtra("sms_body", message)
        // When no default messaging app is reported, the intent is left unbound and the system
        // picks a handler.
        if (defaultSmsPackage != null) {
            intent.setPackage(defaultSmsPackage)
        }
        cordova.activity.startActivity(intent)
        // Success is reported once the composer activity is started, not when a message is
        // actually sent.
        callbackContext.success()
        mAnalyticsManager.trackMessageComposed(sendToArray.length())
    }

    /**
     * Each element is cast to String, so any non-string entry throws ClassCastException.
     */
    fun JSONArray.toStringIterator(): Iterator<String> = (0 until length()).asSequence()
        .map { get(it) as String }
        .iterator()

    companion object {
        private const val TAG = "SMS"
    }
}
