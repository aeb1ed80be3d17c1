/*
 * Bridges Cordova "invoke" calls to native HTTP requests. execute parses the RESTRequest from the
 * JavaScript arguments and may fill in a password from a biometric prompt. It then either sends
 * the request through ElevatedAuthActivity or passes it to executeRestRequest. executeRestRequest
 * answers GETs from a shared memory cache, makes concurrent GETs on the same uri share one call
 * through waitingQueues, and empties the cache for any non-GET. Successes go out through
 * sendCachedResponse; failures go through sendResponseToCallbacks, with wrapErrorBody adding a
 * localized message to the body. onActivityResult resumes a request after ElevatedAuthActivity
 * returns.
 */
package com.galratra.android.plugins

import android.app.Activity
import android.content.Intent
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.analytics.LoginAnalytics
import com.galratra.android.analytics.LoginType
import com.galratra.android.auth.ui.AuthAppActivity
import com.galratra.android.models.RESTRequest
import com.galratra.android.models.RESTResponse
import com.galratra.android.models.http.ApplicationCode
import com.galratra.android.models.http.NetworkResponse
import com.galratra.android.networking.ADPNetworkException
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.ui.BaseActivity
import com.galratra.android.ui.ElevatedAuthActivity
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import app.session.SessionManager
import biometric.BiometricAuthException
import biometric.BiometricManager
import localization.LocalizationManager
import cache.di.RestMemoryCache
import app.util2.AppLog
import app.util2.AccessChecker
import java.security.GeneralSecurityException
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.commons.lang3.exception.ExceptionUtils
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Request code given to startActivityForResult for ElevatedAuthActivity; onActivityResult matches
 * on it to resume the stored REST call.
 */
private const val REST_ELEVATED_ACCESS_REQUEST_CODE = 2222

class RESTPlugin(
    private val gson: Gson,
    private val sessionManager: SessionManager,
    private val analyticsManager: AnalyticsManager,
    private val mAdpNetworkManager: ADPNetworkManager,
    private val mCipher: Cipher,
    private val mLocalizationManager: LocalizationManager,
    private val mBiometricManager: BiometricManager,
    private val mRestMemoryCache: RestMemoryCache,
    private val mWelcomeScreenTimings: LoginAnalytics
) : BasePlugin() {

    /**
     * Maps a GET's uri to every callback waiting on the in-flight call for that uri, the first
     * caller included. The first caller creates the queue and does the network call; later callers
     * only enqueue. Whichever path finishes removes the entry and answers every queued callback.
     * The key is uri, not memCacheKey, so GETs with the same uri but different headers share one
     * response.
     */
    private val waitingQueues: MutableMap<String, ConcurrentLinkedQueue<CallbackContext>> = ConcurrentHashMap()

    /**
     * Runs the request through the network manager (the base64 variant when a base64 encoded
     * response is requested) and reports the response or the error to the callbackContext.
     * GET requests are answered from the memory cache when possible, and concurrent GETs on the
     * same URI share a single network call.
     */
    private fun executeRestRequest(restRequest: RESTRequest, callbackContext: CallbackContext) {
        // Stays false for non-GET requests, which never read from the cache.
        var fromCache = false
        if (restRequest.method != "GET") {
            // Any non-GET request empties the whole cache, so no cached GET outlives a write.
            mRestMemoryCache.clear()
        } else {
            //check Cache-Control header first
            if (restRequest.headers[CACHE_CONTROL_HEADER]?.contains("no-cache", true) == true) {
                // A "no-cache" Cache-Control value, matched case-insensitively anywhere in the
                // header, has the same effect as the caller setting isCacheByPassContainer itself.
                restRequest.isCacheByPassContainer = true
            }
            fromCache = !restRequest.isCacheByPassContainer
            if (fromCache) {
                // memCacheKey is the raw RESTRequest JSON taken in execute, so a hit needs an
                // identical method, uri, headers and body text.
                val cacheResponse = mRestMemoryCache.get(restRequest.memCacheKey)
                if (cacheResponse != null) {
                    AppLog.debug(TAG, "executeRestRequest: cacheResponse is NOT null for: ${restRequest.uri}")
                    sendCachedResponse(callbackContext, cacheResponse)
                    return
                }
            }

            var alreadyWaiting = false
            // ConcurrentHashMap.compute runs atomically per key, so only one of two racing GETs
            // finds no queue and goes on to the network. Example: three GETs on the same uri
            // arrive together; one network call is made and the queue ends up holding three
            // callbacks.
            waitingQueues.compute(restRequest.uri) { _, queue ->
                if (queue != null) {
                    alreadyWaiting = true
                    queue.apply { add(callbackContext) }
                } else {
                    ConcurrentLinkedQueue<CallbackContext>().apply {
                        add(callbackContext)
                    }
                }
            }
            // Callers that joined an existing queue return here and are answered later, when the
            // first caller's response arrives.
            if (alreadyWaiting) {
                AppLog.debug(TAG, "multiples gets on ${restRequest.uri}")
                return
            }
        }
        AppLog.debug(TAG, "execute() RESTPlugin called: ${restRequest.method} request url = ${restRequest.fullUrl}")
        val requestPresentedInWebView = cordova.activity is AuthAppActivity

        // Availability is checked once before launching. With no network, queued GET callers on
        // this uri get the same error message as this caller.
        if(mAdpNetworkManager.isNetworkAvailable) {
            launch {
                if (restRequest.isLock) {
                    (cordova.activity as BaseActivity).setBusy(false)
                }
                try {
                    // WebView cookies for the full URL are appended to any Cookie header the
                    // caller supplied, joined with ";". Example: caller "a=1" and WebView "b=2"
                    // give "a=1;b=2". The cast requires the headers map to be mutable at runtime.
                    val cookies = webView.cookieManager.getCookie(restRequest.fullUrl) ?: ""
                    if (cookies.isNotEmpty()) {
                        AppLog.info(TAG, "WebViews Cookies NOT Empty")
                        val heads = restRequest.headers as MutableMap<String, String>
                        var curCookies = heads["Cookie"] ?: ""
                        if (curCookies.isNotEmpty()) {
                            curCookies += ";"
                        }
                        curCookies += cookies
                        heads["Cookie"] = curCookies
                        restRequest.headers = heads
                    }

                    // Only the network call runs on Dispatchers.IO; handling of the response
                    // resumes in the launching coroutine. The two branches differ only in the
                    // base64 flag.
                    val restResponse = withContext(Dispatchers.IO) {
                        val activity = cordova.activity
                        if (restRequest.base64EncodedResponse) {
                            mAdpNetworkManager.executeRestPluginRequest(activity, restRequest, true)
                        } else {
                            mAdpNetworkManager.executeRestPluginRequest(activity, restRequest, false)
                        }
                    }

                    // Only 200 to 299 inclusive count as success. A 304 or a 404 takes the error
                    // path.
                    if (restResponse.status >= HTTP_STATUS_CODE_200 && restResponse.status <= HTTP_STATUS_CODE_299) {
                        AppLog.debug(TAG, "RESTPlugin response for url= ${restRequest.fullUrl} \n response " +
                                "time = ${restResponse.elapsedTime} body: \n ${restResponse.body}")
                        // A plain substring match on the uri logs a non-federated login event.
                        if (restRequest.uri.contains(LOGIN_PATH)) {
                            mWelcomeScreenTimings.logLoginEvent(LoginType.fromFederated(false))
                        }

                        if (restRequest.method == "GET") {
                            // The entry is stored even when this GET bypassed the cache, so a
                            // no-cache request refreshes the entry for later callers.
                            mRestMemoryCache.put(restRequest.memCacheKey, restResponse)
                        }

                        // The queue already holds this request's own callbackContext, so the
                        // forEach answers it too. The else branch covers non-GETs and a queue that
                        // was already removed.
                        if ((restRequest.method == "GET") && waitingQueues.containsKey(restRequest.uri)) {
                            AppLog.debug(TAG, "waitingQueue size = ${waitingQueues[restRequest.uri]?.size} on ${restRequest.uri}")
                            waitingQueues.remove(restRequest.uri)?.forEach { waitingCallBackContext ->
                                sendCachedResponse(waitingCallBackContext, restResponse)
                            }
                        } else {
                            sendCachedResponse(callbackContext, restResponse)
                        }
                    } else {
                        AppLog.warning(TAG, "RESTPlugin error for url = ${restRequest.fullUrl} with " +
                                "status = ${restResponse.status} error message ${restResponse.body} time in ms: ${restResponse.elapsedTime}")
                        // waitingQueues is passed so that every queued GET caller gets the error
                        // payload as well.
                        sendResponseToCallbacks(restRequest, restResponse, callbackContext, waitingQueues)
                    }
                    if (!restRequest.analyticsId.isNullOrEmpty()) {
                        analyticsManager.createLocationTracker(40)
                            .logTimedEvent(
                                "Timed Event %s - REST Client Call",
                                "Call Finished",
                                restRequest.analyticsId,
                                restResponse.elapsedTime
                            )
                    }
                    // Any call taking more than 20 000 ms is reported as slow, whether it
                    // succeeded or not. Example: an elapsedTime of 25 000 sends the event.
                    if (restResponse.elapsedTime > TimeUnit.SECONDS.toMillis(20)) {
                        analyticsManager.sendSimpleEvent("RestPlugin", "SlowRestCall", "Exceeded Threshold", restResponse.elapsedTime)
                    }
                } catch (ae: ADPNetworkException) {
                    AppLog.errorWithThrowable(TAG, "ADPNetworkException caught in RESTPugin for url ${restRequest.fullUrl}: ", ae)
                    // release the GET callers still waiting on this URI
                    val waiting = if (restRequest.method == "GET") waitingQueues.remove(restRequest.uri) else null
                    // No queue means a non-GET or an already drained queue, so only this caller is
                    // told.
                    if (waiting != null) {
                        waiting.forEach { it.error(ae.message) }
                    } else {
                        callbackContext.error(ae.message)
                    }
                }
                // Reached after both the response path and the ADPNetworkException path, pairing
                // with the setBusy call at the start for locked requests.
                if (restRequest.isLock) {
                    (cordova.activity as BaseActivity).goBack()
                }
            }
        } else {
            val waiting = if (restRequest.method == "GET") waitingQueues.remove(restRequest.uri) else null
            if (waiting != null) {
                waiting.forEach { it.error("Network connection not available") }
            } else {
                callbackContext.error("Network connection not available")
            }
        }
    }

    /**
     * Builds {"RESTResponse": {status, method, headers as [{name, value}], body, message}} and
     * sends it through error(), either to every queued GET caller or to context alone. If a
     * JSONException occurs partway through, the partly built object is still sent.
     */
    private fun sendResponseToCallbacks(
        restRequest: RESTRequest,
        response: RESTResponse,
        context: CallbackContext,
        waitingQueues: MutableMap<String, ConcurrentLinkedQueue<CallbackContext>>
    ) {
        val requestUri = restRequest.uri
        val result = JSONObject()
        try {
            val resultData = JSONObject()
            resultData.put("status", response.status)
            resultData.put("method", restRequest.method)

            val headers = JSONArray()
            response.headers.entries.forEach {
                val name = it.key
                val value = it.value
                val header = JSONObject()
                header.put("name", name)
                header.put("value", value)
                headers.put(header)
            }
            resultData.put("headers", headers)
            // The body changes only for 500 and 502, the statuses getStatusMessage maps to a
            // message; otherwise it passes through unchanged.
            val wrappedResponseBody = wrapErrorBody(response.status, response.body)
            resultData.put("body", wrappedResponseBody)
            resultData.put("message", getStatusMessage(response.status))
            result.put("RESTResponse", resultData)
        } catch (je: JSONException) {
            AppLog.error(TAG, "JSONException: ${je.message}")
        }
        AppLog.warning(TAG, "Callback payload: $result")
        if ((restRequest.method == "GET") && waitingQueues.containsKey(requestUri)) {
            waitingQueues.remove(requestUri)?.forEach {
                it.error(result)
            }
        } else {
            context.error(result)
        }
    }

    /**
     * Used for both cache hits and fresh successes. If building jsonObjectPayload throws a
     * JSONException, the caller receives the exception message as an error instead.
     */
    private fun sendCachedResponse(
        callbackContext: CallbackContext,
        cacheResponse: RESTResponse
    ) {
        try {
            callbackContext.success(cacheResponse.jsonObjectPayload)
        } catch (e : JSONException) {
            AppLog.errorWithThrowable(TAG, "JSONException parsing cordova response:",e)
            callbackContext.error(e.message)
        }
    }

    /**
     * For 500 and 502 the body is parsed as a NetworkResponse, its applicationCode message is set
     * (creating the object if absent), and the result is serialized again. Any RuntimeException
     * during this, for example from a body that isn't JSON, returns the original body. Example: a
     * 404 body is returned as is.
     */
    fun wrapErrorBody(statusCode: Int, body: String): String {
        val statusMessage = getStatusMessage(statusCode)
        if (statusMessage.isNotEmpty()) {
            try {
                val networkResponse = gson.fromJson(body, NetworkResponse::class.java)
                if (networkResponse.response.applicationCode == null) {
                    val applicationCode = ApplicationCode()
                    applicationCode.message = statusMessage
                    networkResponse.response.applicationCode = applicationCode
                } else {
                    networkResponse.response.applicationCode.message = statusMessage
                }
                val wrappedResponseBody = gson.toJson(networkResponse)
                return wrappedResponseBody
            } catch (e: RuntimeException) {
                //do nothing parsing failed so original body is what we need
            }
        }
        return body
    }

    /**
     * Handles the "invoke" action: reads the RESTRequest from the arguments and runs it.
     */
    override fun execute(action: String, args: String, callbackContext: CallbackContext): Boolean {
        AppLog.debug(TAG, "in execute() action: $action | args = $args")
        // Other actions get INVALID_ACTION right away, and the method returns true because a
        // result has already been sent.
        if (INVOKE_ACTION != action) {
            val cordovaPluginResult = PluginResult(PluginResult.Status.INVALID_ACTION)
            callbackContext.sendPluginResult(cordovaPluginResult)
            return true
        }

        val parsed = JsonParser.parseString(args)
        // args may be an array whose first element holds "RESTRequest", or an object that holds it
        // directly. A different shape throws from the as* calls, which are not caught here.
        val root: JsonElement = when {
            parsed.isJsonArray -> {
                val firstArg = parsed.asJsonArray[0].asJsonObject
                firstArg.get("RESTRequest")
            }
            else -> {
                parsed.asJsonObject.get("RESTRequest")
            }
        }
        val restRequest = gson.fromJson(root, RESTRequest::class.java)

        // A missing request or blank uri returns false, which Cordova answers as an invalid
        // action.
        if (restRequest == null || restRequest.uri.isBlank()) {
            return false
        }

        // The cache key is taken from the incoming JSON before baseURL is defaulted, so it
        // reflects the request exactly as JavaScript sent it.
        restRequest.memCacheKey = root.toString()

        if (restRequest.baseURL.isBlank()) {
            // A blank baseURL falls back to the session's API server URL.
            restRequest.baseURL = sessionManager.getApiServerUrl()
        }
        launch {
            // If biometricData is present, it is stored and the request then continues normally.
            // If instead the body contains "_biometric_", the prompt's result replaces every
            // occurrence and the request is sent directly, skipping the AccessChecker step. With
            // neither, nothing changes here.
            if (restRequest.isBiometric) {
                val body = restRequest.body

                var biometricData = restRequest.biometricData?:""
                val uid = restRequest.userId?:""
                // "PWD" is the auth mode used when the request doesn't name one.
                val authMode = restRequest.authMode?:"PWD"
                val lock = restRequest.isLock

                try {
                    AppLog.debug(TAG, "Is BIOMETRIC with Body = $body")
                    if (biometricData.isNotEmpty()) {
                        mBiometricManager.storeBiometricData(mCipher, biometricData, uid, authMode)
                    } else if (body.contains("_biometric_")) {
                        try {
                            val password = mBiometricManager.displayBiometricAuthPrompt(cordova.activity, mCipher, uid, authMode, lock)
                            AppLog.debug(TAG, "restRequest body = \$body")
                            restRequest.body = body.replace(
                                "_biometric_",
                                password
                            )
                            executeRestRequest(restRequest, callbackContext)
                            analyticsManager.trackBiometricLogin(true, authMode)
                            return@launch
                        } catch (authException: BiometricAuthException) {
                            AppLog.warning(TAG, "Biometric auth error:" + authException.errorDescription)
                            // Retryable failures are tracked as cancellations, others as a cleared
                            // keychain. In both cases JavaScript receives authException.toJson()
                            // as the error.
                            if (authException.isRetryable()) {
                                analyticsManager.trackBiometricsCancelled(authException.errorDescription)
                            } else {
                                analyticsManager.trackKeychainCleared(authException.errorDescription)
                            }
                            val cordovaPluginResult =
                                PluginResult(PluginResult.Status.ERROR, authException.toJson())
                            callbackContext.sendPluginResult(cordovaPluginResult)
                            return@launch
                        } catch (e: GeneralSecurityException) {
                            val stackTrace = ExceptionUtils.getStackTrace(e)
                            // The settings dialog is shown only when the stack trace names that
                            // face manager class or the message equals
                            // BIOMETRIC_ERROR_NO_BIOMETRICS; the error is sent either way.
                            if (stackTrace.contains("android.bio.face.SemBioFaceManager") || e.message == "BIOMETRIC_ERROR_NO_BIOMETRICS") {
                                BiometricManager.showAdjustBiometricSettingsDialog(
                                    cordova.activity,
                                    mLocalizationManager
                                )
                            }
                            callbackContext.error(e.message)
                            return@launch
                        }
                    }
                } catch (e: RuntimeException) {
                    // A RuntimeException from storing data or from the prompt path is logged as a
                    // crash and reported, and the request is not sent.
                    AppLog.logCrash(TAG, e)
                    callbackContext.error(e.message)
                    return@launch
                }
            }
            // The access check and the call to executeRestRequest run on Cordova's thread pool
            // rather than in this coroutine.
            cordova.threadPool.execute {
                // requests that need elevated access go through ElevatedAuthActivity first
                if (AccessChecker.isAllowed(sessionManager, restRequest.uri)) {
                    // The request is serialized into the intent together with the callback id; the
                    // CallbackContext itself is not carried, so onActivityResult rebuilds one from
                    // the id.
                    val intent = Intent(cordova.activity, ElevatedAuthActivity::class.java)
                    intent.putExtra(CALLBACK_ID, callbackContext.callbackId)
                    intent.putExtra("restJson", gson.toJson(restRequest, RESTRequest::class.java))
                    cordova.startActivityForResult(this@RESTPlugin, intent, REST_ELEVATED_ACCESS_REQUEST_CODE)
                } else {
                    executeRestRequest(restRequest, callbackContext)
                }
            }
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        AppLog.debug(TAG, "onActivityResult() of RESTPlugin! requestCode: $requestCode resultCode: $resultCode")
        when (requestCode) {
            REST_ELEVATED_ACCESS_REQUEST_CODE -> {
                // A result without a callback id extra is dropped, and JavaScript is never
                // answered.
                if (intent != null && intent.hasExtra(CALLBACK_ID)) {
                    val callbackId = intent.getStringExtra(CALLBACK_ID)
                    // A new CallbackContext built with the original id reaches the same JavaScript
                    // callback.
                    val callbackContext = CallbackContext(callbackId, webView)
                    if (resultCode == Activity.RESULT_OK) {
                        val json = intent.getStringExtra("restJson")
                        val restRequest = gson.fromJson(json, RESTRequest::class.java)
                        executeRestRequest(restRequest, callbackContext)
                    } else {
                        // Any result other than RESULT_OK, such as the user backing out, sends
                        // error code 0.
                        callbackContext.error(0)
                    }
                }
            }
            else ->
                AppLog.info(TAG, "This is called every time. Seems normal.")
        }
    }

    override fun onDestroy() {
        AppLog.debug(TAG, "onDestroy of RESTPlugin")
        (cordova.activity as BaseActivity).goBack()
        // Cancels the network manager's requests for this activity after calling goBack.
        mAdpNetworkManager.cancelActivityRequests(cordova.activity)
        super.onDestroy()
    }

    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.debug(TAG, "plugin initialized")
    }

    /**
     * Empties the same cache that executeRestRequest reads and fills.
     */
    fun clearCache() {
        mRestMemoryCache.clear()
    }

    /**
     * Only 500 and 502 map to a localized text. Every other status gives "", which wrapErrorBody
     * treats as "leave the body alone" and which becomes the payload's "message" field.
     */
    fun getStatusMessage(statusCode: Int): String {
        when (statusCode) {
            HTTP_STATUS_CODE_500, HTTP_STATUS_CODE_502 -> return mLocalizationManager.getLocalizedStringById(
                "AND_serverCannotReached",
                R.string.internal_server_error
            )
        }
        return ""
    }

    companion object {
        private const val TAG = "RESTPlugin"
        private const val INVOKE_ACTION = "invoke"
        private const val CALLBACK_ID = "callbackId"
        private const val CACHE_CONTROL_HEADER = "Cache-Control"
        private const val LOGIN_PATH = "login.fcc"
        private const val HTTP_STATUS_CODE_200 = 200
        private const val HTTP_STATUS_CODE_299 = 299
        private const val HTTP_STATUS_CODE_500 = 500
        private const val HTTP_STATUS_CODE_502 = 502
    }
}
