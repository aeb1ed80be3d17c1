/*
 * Bridges the web layer to the ThreatMetrix profiling SDK. initProfiling builds a config from
 * optional JSON options and initializes the shared TMXProfiling instance. createSession then
 * profiles on that same instance with custom attributes and keeps the handle. The inner
 * ProfileEndNotifier later sends the resulting session id to the callback that createSession
 * saved. getSessionId and deleteSession read and clear that state. The org id, saved callback,
 * handle and session id live in the companion object, so they outlast single calls and are shared
 * by every instance.
 */
package com.galratra.android.plugins

import com.galratra.android.analytics.AnalyticsManager
import com.threatmetrix.TrustDefender.RL.TMXConfig
import com.threatmetrix.TrustDefender.RL.TMXEndNotifier
import com.threatmetrix.TrustDefender.RL.TMXProfiling
import com.threatmetrix.TrustDefender.RL.TMXProfilingConnections.TMXProfilingConnections
import com.threatmetrix.TrustDefender.RL.TMXProfilingHandle
import com.threatmetrix.TrustDefender.RL.TMXProfilingOptions
import java.util.concurrent.TimeUnit
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaInterface
import org.apache.cordova.CordovaWebView
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject
import app.util2.AppLog

class ThreatMetrixPlugin : BasePlugin() {
    /**
     * Held so initProfiling can give the web view's Context to the SDK config. It is lateinit, so
     * initialize must run before any action uses it.
     */
    private lateinit var mCordovaWebView: CordovaWebView

    override fun initialize(cordova: CordovaInterface, webView: CordovaWebView) {
        super.initialize(cordova, webView)
        mCordovaWebView = webView
        AppLog.debug(TAG, "plugin initialized.")
    }

    override fun execute(action: String, rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        AppLog.debug(TAG, "in execute() action: $action | args: $rawArgs")
        // Every action runs on Cordova's thread pool. Because of this, the companion fields may be
        // read and written from pool threads and from the SDK's notifier.
        cordova.threadPool.execute {
            when (action) {
                CREATE_SESSION -> createSession(rawArgs, callbackContext)
                INIT_PROFILING -> initProfiling(rawArgs, callbackContext)
                GET_SESSION_ID -> getSessionId(callbackContext)
                DELETE_SESSION -> deleteSession(callbackContext)
                else -> callbackContext.sendPluginResult(
                    PluginResult(PluginResult.Status.INVALID_ACTION)
                )
            }
        }
        // true is returned at once because the reply is sent later from the pool thread, including
        // the INVALID_ACTION reply for unknown names.
        return true
    }

    private fun createSession(args: JSONArray, callbackContext: CallbackContext) {
        AppLog.info(TAG, "Using: 6.3-77 : RL")
        AnalyticsManager.trackAnalyticsEvent("TMX_SESSION_CREATION_PRE", null)
        val message = JSONObject()
        try {
            // create custom attributes list
            sessionCallbackContext = callbackContext
            val list = mutableListOf<String>()
            val argsLength = args.length()
            if (argsLength > 0) {
                // Only the first argument is read, as an array of attribute strings. For example,
                // [["a","b"]] yields the list [a, b], which is tracked as "a, b".
                val opts: JSONArray = args.optJSONArray(0)
                for (index in 0 until opts.length()) {
                    val attribute = opts.optString(index)
                    AppLog.debug(TAG, "Adding Custom Attribute: $attribute")
                    list.add(attribute)
                }
            }
            val profilingOptions = TMXProfilingOptions().setCustomAttributes(list)
            AnalyticsManager.trackAnalyticsEvent(
                    "TMX_SESSION_CREATION_IN",
                    mapOf("options" to list.joinToString(", "))
            )
            // The handle is stored so deleteSession can cancel this profile later.
            profilingHandle = TMXProfiling.getInstance().profile(profilingOptions, ProfileEndNotifier())
        } catch (e: Exception) {
            AnalyticsManager.trackAnalyticsEvent(
                    "TMX_SESSION_CREATION_FAIL",
                    mapOf("error" to e.message.toString())
            )
            message.put("message", e.message)
            message.put("sessionID", "")
            callbackContext.error(message)
        }
    }

    private fun deleteSession(callbackContext: CallbackContext) {
        val message = JSONObject()

        // Without a handle there is nothing to cancel. The method replies with an error and leaves
        // all state untouched.
        if (null != profilingHandle) {
            // The id is captured before it is cleared below, so the success reply names the
            // session being deleted.
            message.put("sessionID", sessionId)
        } else {
            message.put("message", "Profiling Handle does not exist! Failed to delete session.")
            message.put("sessionID", "")

            callbackContext.error(message)
            return
        }
        try {
            // The handle and session id are cleared only when cancel returns normally. If cancel
            // throws, both keep their values.
            profilingHandle!!.cancel()
            profilingHandle = null
            sessionId = ""
            message.put("message", "Session was deleted.")
            callbackContext.success(message)
        } catch (e: Exception) {
            AnalyticsManager.trackAnalyticsEvent(
                "TMX_SESSION_DELETE_FAIL",
                mapOf("error" to e.message.toString())
            )
            message.put("message", e.message)
            callbackContext.error(message)
        }
    }

    private fun getSessionId(callbackContext: CallbackContext) {
        val message = JSONObject()

        // sessionId stays null until the first completed profile has a saved callback.
        // deleteSession later sets it to "" rather than null.
        if (null != sessionId) {
            message.put("message", "Session ID was successfully retrieved!")
            message.put("sessionID", sessionId)
            message.put("orgID", orgId)
            callbackContext.success(message)
        } else {
            message.put("message", "Profiling Handle does not exist! Failed to get session ID.")
            message.put("sessionID", "")
            callbackContext.error(message)
        }
    }

    private fun initProfiling(args: JSONArray, callbackContext: CallbackContext) {
        AnalyticsManager.trackAnalyticsEvent("TMX_PROFILING_PRE", null)
        val message = JSONObject()
        try {
            // TMX Config values
            var connectionTimeout = 20
            var connectionRetryTimes = 3
            var orgId = "YOUR_TMX_ORG_ID"
            var profileTimeout = 20
            if (args.length() > 0) {
                val customConfig: JSONObject = args.optJSONObject(0)
                connectionTimeout = customConfig.optInt("connectionTimeout", 20)
                connectionRetryTimes = customConfig.optInt("connectionRetryTimes", 3)
                orgId = customConfig.optString("orgID", "YOUR_TMX_ORG_ID")
                profileTimeout = customConfig.optInt("profileTimeout", 20)
            }
            // Saved in the companion so getSessionId and the notifier can report it later.
            ThreatMetrixPlugin.orgId = orgId

            // setup TMX configs and initialize profiling
            val tmxConnections = TMXProfilingConnections().setConnectionTimeout(
                connectionTimeout,
                TimeUnit.SECONDS
            ).setRetryTimes(connectionRetryTimes)
            val config = TMXConfig()
                .setOrgId(orgId)
                .setFPServer("profiling.example")
                .setContext(mCordovaWebView.context)
                .setProfilingConnections(tmxConnections)
                .setProfileTimeout(profileTimeout, TimeUnit.SECONDS)
            AnalyticsManager.trackAnalyticsEvent(
                "TMX_PROFILING_IN",
                mapOf("orgID" to ThreatMetrixPlugin.orgId.toString())
            )
            // init runs on the shared singleton, so this config governs later profile calls made
            // by createSession.
            TMXProfiling.getInstance().init(config)
            message.put("message", "Profiling Initialized.")
            callbackContext.success(message)
        } catch (e: Exception) {
            AnalyticsManager.trackAnalyticsEvent(
                "TMX_PROFILING_FAIL",
                mapOf("error" to e.message.toString())
            )
            message.put("message", e.message)
            callbackContext.error(message)
        }
    }

    // Callback triggered when profiling completes
    inner class ProfileEndNotifier : TMXEndNotifier {
        /**
         * The SDK invokes this when a profile started by createSession ends. It logs and tracks
         * the status, description and session id, then answers the saved callback.
         */
        override fun complete(result: TMXProfilingHandle.Result) {
            val msg = "Profile completed with: ${result.status} - ${result.status.desc} session id is ${result.sessionID}"
            AppLog.info(TAG, msg)
            AnalyticsManager.trackAnalyticsEvent(
                "TMX_END_NOTIFIER",
                    mapOf(
                            "status" to result.status.toString(),
                            "description" to result.status.desc,
                            "sessionID" to result.sessionID
                    )
            )
            val message = JSONObject().apply {
                put("message", msg)
                put("sessionID", result.sessionID)
                put("orgID", orgId)
                put("status", result.status.toString())
                put("description", result.status.desc)
            }
            // The session id is stored only inside this block. If no callback was saved, sessionId
            // keeps its previous value and no reply is sent.
            sessionCallbackContext?.apply {
                sessionId = result.sessionID
                success(message)
            }
        }
    }

    companion object {
        private const val TAG = "ThreatMetrixPlugin"
        private const val CREATE_SESSION = "createSession"
        private const val INIT_PROFILING = "initProfiling"
        private const val GET_SESSION_ID = "getSessionID"
        private const val DELETE_SESSION = "deleteSession"

        /**
         * These fields belong to the class, not to an instance. Every plugin instance and thread
         * sees the same values, and no synchronization guards them.
         */
        private var orgId: String? = null
        private var sessionCallbackContext: CallbackContext? = null
        private var profilingHandle: TMXProfilingHandle? = null
        private var sessionId: String? = null
    }
}
