package com.galratra.android.webview

import android.webkit.JsPromptResult
import android.webkit.WebView
import org.apache.cordova.CordovaWebView
import org.json.JSONArray
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * Calls plugins the way a page's cordova.js does on Android: through the web view's
 * WebChromeClient.onJsPrompt with the bridge's "gap_init:", "gap:" and "gap_poll:" prompts, and
 * reads back the encoded results Cordova queues for the page.
 */
class CordovaJs(private val cordovaWebView: CordovaWebView, private val origin: String = "file:///android_asset/www/index.html") {

    /** One plugin result as the page receives it. */
    data class Result(val callbackId: String, val success: Boolean, val status: Int, val keepCallback: Boolean, val payload: String)

    private val webView = cordovaWebView.engine.view as WebView
    private var secret: Int? = null
    private var nextCallback = 1
    private val received = mutableListOf<Result>()

    private fun prompt(message: String, defaultValue: String): String? {
        val resultClass = Class.forName("android.webkit.JsResult\$ResultReceiver")
        val receiver = Proxy.newProxyInstance(resultClass.classLoader, arrayOf(resultClass)) { _, _, _ -> null }
        val result = JsPromptResult::class.java.getDeclaredConstructor(resultClass).apply { isAccessible = true }
            .newInstance(receiver)
        val chrome = shadowOf(webView).webChromeClient ?: error("the web view has no WebChromeClient")
        chrome.onJsPrompt(webView, origin, message, defaultValue, result)
        return JsPromptResult::class.java.getDeclaredMethod("getStringResult").apply { isAccessible = true }
            .invoke(result) as String?
    }

    private fun bridgeSecret(): Int = secret ?: prompt("", "gap_init:0")!!.toInt().also { secret = it }

    /** exec(service, action, args) as cordova.exec sends it; returns the callback id it used. */
    fun exec(service: String, action: String, args: JSONArray = JSONArray()): String {
        val callbackId = service + nextCallback++
        val call = JSONArray().put(bridgeSecret()).put(service).put(action).put(callbackId)
        decode(prompt(args.toString(), "gap:$call"))
        return callbackId
    }

    /** Results queued for the page since the last call (the page's poll). */
    fun poll(): List<Result> {
        decode(prompt("0", "gap_poll:${bridgeSecret()}"))
        return received.toList()
    }

    /** The results received so far for one callback id. */
    fun resultsFor(callbackId: String): List<Result> = poll().filter { it.callbackId == callbackId }

    private fun decode(encoded: String?) {
        var rest = encoded ?: return
        while (rest.isNotEmpty()) {
            val space = rest.indexOf(' ')
            val length = rest.substring(0, space).toInt()
            val message = rest.substring(space + 1, space + 1 + length)
            rest = rest.substring(space + 1 + length)
            // "S01 <id> <payload>": S or F, keepCallback, the status; "J..." messages are scripts.
            if (message[0] == 'S' || message[0] == 'F') {
                val idStart = message.indexOf(' ') + 1
                val idEnd = message.indexOf(' ', idStart)
                received.add(
                    Result(
                        callbackId = message.substring(idStart, idEnd),
                        success = message[0] == 'S',
                        status = message.substring(2, idStart - 1).toInt(),
                        keepCallback = message[1] == '1',
                        payload = message.substring(idEnd + 1)
                    )
                )
            }
        }
    }
}
