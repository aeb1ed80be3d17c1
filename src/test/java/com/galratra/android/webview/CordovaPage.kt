package com.galratra.android.webview

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.galratra.android.ui.CordovaViewActivity
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * A Cordova page as the app opens one (CordovaViewActivity with a URL extra), and calls into its
 * registered plugins the way the page's cordova.exec does.
 */
class CordovaPage(url: String, extras: Intent.() -> Unit = {}) {

    val controller: ActivityController<CordovaViewActivity> = Robolectric.buildActivity(
        CordovaViewActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CordovaViewActivity::class.java).putExtra("URL", url).apply(extras)
    ).setup()
    val activity: CordovaViewActivity = controller.get()

    init {
        idle()
    }

    val webView: ADPWebView = activity.webViews.values.firstOrNull() ?: error("no web view")
    val js = CordovaJs(webView)

    /** exec, then the page's polls until the first answer for the call arrives (or [millis] pass). */
    fun call(service: String, action: String, vararg args: Any?, millis: Long = 3000): CordovaJs.Result? {
        val id = js.exec(service, action, JSONArray().apply { args.forEach { put(it) } })
        return await(id, millis)
    }

    fun await(id: String, millis: Long = 3000): CordovaJs.Result? {
        val end = System.currentTimeMillis() + millis
        while (true) {
            idle()
            // A plugin may answer from its own thread before what it posted to the main thread ran.
            js.resultsFor(id).lastOrNull()?.let { idle(); return it }
            if (System.currentTimeMillis() > end) return null
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the main looper's delayed posts of the next [millis] run. */
    fun later(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
}
