/*
 * Opens an in-app web page activity for the "openPapaya" action and keeps the caller's callback
 * open so a later close can be reported on it. execute hands every action to Cordova's thread pool
 * and returns true at once. dispatchAction then either runs handleOpenPapaya or answers
 * INVALID_ACTION. A successful open stores its CallbackContext in the companion field
 * lastCallbackContext, and closeSdk uses that field to send the final result.
 */
package com.galratra.android.plugins

import android.content.Intent
import app.util2.AppLog
import com.galratra.android.ui.PapayaWebPageActivity
import java.util.HashMap
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

class PapayaPlugin : BasePlugin() {

    companion object {


        /**
         * This field is shared by all plugin instances and overwritten by each successful open, so
         * closeSdk answers the most recent one. Calling closeSdk before any successful open throws
         * UninitializedPropertyAccessException.
         */
        lateinit var lastCallbackContext: CallbackContext
        private fun dispatchAction(
            action: String,
            plugin: PapayaPlugin,
            rawArgs: JSONArray,
            callbackContext: CallbackContext
        ) {

            when (action) {
                "openPapaya" -> {
                    plugin.handleOpenPapaya(rawArgs, callbackContext)
                }
                else -> {
                    callbackContext.sendPluginResult(
                        PluginResult(
                            PluginResult.Status.INVALID_ACTION
                        )
                    )
                }
            }
        }

        fun closeSdk() {
            val jsonObject = JSONObject()
            jsonObject.put("message", "Papaya :: SDK Closed.")

            // keepCallback is left at its default here, so this result ends the callback that the
            // open kept alive.
            val pluginResult = PluginResult(PluginResult.Status.OK, jsonObject)
            lastCallbackContext.sendPluginResult(pluginResult)
        }

    }

    private fun handleOpenPapaya(action: JSONArray, callbackContext: CallbackContext) {
        try {
            val jsonObject = JSONObject()
            // The first argument must be an object; otherwise optJSONObject returns null, the next
            // call throws, and the catch turns that into an error result.
            if(action.length() > 0){
                val paramObject = action.optJSONObject(0)
                val url = paramObject.optString("url", "")
                val headersJson = paramObject.optJSONObject("headers")
                val headers = HashMap<String, String>()

                headersJson?.let {
                    for (key in it.keys()) {
                        val value = it.optString(key)
                        headers[key] = value
                    }
                }
                AppLog.logger.info("PapayaPlugin", "headers :${headers.keys}");
                // Both are required, so an empty url or a headers object with no keys, e.g. a
                // params object holding only "url", is rejected.
                if(url.isNotEmpty() && headers.isNotEmpty()) {
                    val intent = Intent(cordova.activity, PapayaWebPageActivity::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("headers", headers)
                    cordova.context.startActivity(intent)

                    jsonObject.put("message", "Papaya :: User Authenticated. SDK Opened.")

                    val pluginResult = PluginResult(PluginResult.Status.OK, jsonObject)
                    // Keeping the callback open lets closeSdk deliver a second result on it later.
                    pluginResult.keepCallback = true
                    lastCallbackContext = callbackContext
                    callbackContext.sendPluginResult(pluginResult)
                }else{
                    jsonObject.put("message", "Missing url or headers property in param object.")
                    callbackContext.error(jsonObject)
                }
            }else{
                jsonObject.put("message", "Missing required parameters object.")
                callbackContext.error(jsonObject)
            }
        } catch (e: Exception) {
            AppLog.logger.error("PapayaPlugin", "openPapaya :$e");
            callbackContext.error(e.message)
        }
    }

    override fun execute(
        action: String,
        rawArgs: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        AppLog.logger.debug("PapayaPlugin", "in execute() action: $action | args: ${rawArgs.length()}")
        val plugin = this
        // The action runs off the calling thread, so its result arrives asynchronously. Returning
        // true tells Cordova the action was accepted even when it turns out to be unknown.
        cordova.threadPool.execute { dispatchAction(action, plugin, rawArgs, callbackContext) }
        return true
    }

}
