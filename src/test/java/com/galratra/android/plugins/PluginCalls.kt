package com.galratra.android.plugins

import android.os.Looper
import com.galratra.android.webview.CordovaJs
import org.apache.cordova.CordovaWebView
import org.json.JSONArray
import org.robolectric.Shadows.shadowOf

/**
 * A page's calls into the registered plugins of any screen's Cordova web view (CordovaPage does
 * the same for a CordovaViewActivity it opens itself).
 */
class PluginCalls(webView: CordovaWebView) {
    val js = CordovaJs(webView)

    fun call(service: String, action: String, vararg args: Any?, millis: Long = 3000): CordovaJs.Result? =
        await(js.exec(service, action, JSONArray().apply { args.forEach { put(it) } }), millis)

    fun await(id: String, millis: Long = 3000): CordovaJs.Result? {
        val end = System.currentTimeMillis() + millis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            // A plugin may answer from its own thread before what it posted to the main thread ran.
            js.resultsFor(id).lastOrNull()?.let { shadowOf(Looper.getMainLooper()).idle(); return it }
            if (System.currentTimeMillis() > end) return null
            Thread.sleep(20)
        }
    }
}
