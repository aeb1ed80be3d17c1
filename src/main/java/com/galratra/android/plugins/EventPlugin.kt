package com.galratra.android.plugins

import com.galratra.android.ADPLifecycleHandler
import com.galratra.android.models.AppContext
import com.galratra.android.networking.NetworkConnectivityManager
import com.google.gson.Gson
import javax.inject.Provider
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The "Event" service: a page registers a listener per event type (WEBVIEWSTATE, KEYBOARDACTION,
 * BACKBUTTONACTION, NAVIGATION, CORDOVAPAGE, ...), and the web view sends each event of that type
 * to it, as `{"Event": {"<TYPE>": {...}, "type": "<TYPE>"}}`.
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
