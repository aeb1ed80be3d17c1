package com.galratra.android.plugins

import com.galratra.android.ADPLifecycleHandler
import com.galratra.android.models.AppContext
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.webview.ADPWebView
import com.google.gson.Gson
import interfaces.AppEventInterface
import javax.inject.Provider
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The "Event" service: a page registers a listener per event type (WEBVIEWSTATE, KEYBOARDACTION,
 * BACKBUTTONACTION, NAVIGATION, CORDOVAPAGE, ...), and the web view sends each event of that type
 * to it, as `{"Event": {"<TYPE>": {...}, "type": "<TYPE>"}}`. The page in turn fires APPREADY and
 * APPRENDERED, which reach the screen hosting it (an AppEventInterface).
 */
class EventPlugin(
    private val networkConnectivity: NetworkConnectivityManager,
    private val appContextProvider: Provider<AppContext>,
    private val lifecycleHandler: ADPLifecycleHandler,
    private val gson: Gson
) : BasePlugin() {

    /** One listener per event type; a later registration replaces the earlier one. */
    private val listeners = HashMap<String, CallbackContext>()

    override fun execute(action: String, rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        when (action) {
            "addEventListener" -> {
                val type = rawArgs.optString(0)
                if (type.isEmpty()) {
                    callbackContext.error("Missing event type")
                    return true
                }
                synchronized(listeners) { listeners[type] = callbackContext }
                // Kept open, so every later event of this type reaches the same callback.
                val result = PluginResult(PluginResult.Status.NO_RESULT)
                result.keepCallback = true
                callbackContext.sendPluginResult(result)
                return true
            }
            "removeEventListener" -> {
                synchronized(listeners) { listeners.remove(rawArgs.optString(0)) }
                callbackContext.success()
                return true
            }
            "fireEvent" -> {
                val event = rawArgs.optJSONObject(0)
                val type = event?.optJSONObject("Event")?.optString("type")
                val host = cordova.activity as? AppEventInterface
                val page = webView as? ADPWebView
                if (event == null || type.isNullOrEmpty()) {
                    callbackContext.error("Missing event type")
                    return true
                }
                // The page tells its screen when it is ready and when it has rendered.
                cordova.activity.runOnUiThread {
                    if (host != null && page != null) {
                        when (type) {
                            APP_READY -> host.processAppReadyEvent(page, event)
                            APP_RENDERED -> host.processAppRenderedEvent(page, event)
                        }
                    }
                    callbackContext.success()
                }
                return true
            }
        }
        callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
        return true
    }

    fun hasListener(type: String): Boolean = synchronized(listeners) { listeners.containsKey(type) }

    /** Sends [event] to the listener of [type]; false when there is none. */
    fun dispatchEvent(type: String, event: JSONObject): Boolean {
        val callback = synchronized(listeners) { listeners[type] } ?: return false
        val result = PluginResult(PluginResult.Status.OK, event)
        result.keepCallback = true
        callback.sendPluginResult(result)
        return true
    }

    /**
     * Sends an event given as JSON text to the listener of [type]; text that does not parse goes
     * as a string.
     */
    fun dispatchEventWithPayload(type: String, eventJSON: String?): Boolean {
        val callback = synchronized(listeners) { listeners[type] } ?: return false
        val result = try {
            PluginResult(PluginResult.Status.OK, JSONObject(eventJSON ?: "{}"))
        } catch (e: JSONException) {
            PluginResult(PluginResult.Status.OK, eventJSON)
        }
        result.keepCallback = true
        callback.sendPluginResult(result)
        return true
    }

    override fun onReset() {
        super.onReset()
        // A new page registers its own listeners.
        synchronized(listeners) { listeners.clear() }
    }

    companion object {
        const val APP_READY = "APPREADY"
        const val APP_RENDERED = "APPRENDERED"

        /** `{"Event": {"<name>": data, "type": "<type>"}}` */
        @JvmStatic
        fun buildEvent(type: String, name: String, data: JSONObject): JSONObject {
            val body = JSONObject()
            body.put(name, data)
            body.put("type", type)
            return JSONObject().put("Event", body)
        }
    }
}
