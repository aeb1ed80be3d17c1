package com.galratra.android

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaWebView
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as a user does: the Application the manifest names has already been created by
 * Robolectric; this opens the activity the launcher opens (the manifest's MAIN/LAUNCHER entry,
 * through the package manager's launch intent), lets the main thread and the app's background calls
 * to the stand-in server run, and reads what the screen shows.
 */
object AppStart {

    fun launch(): ActivityController<Activity> {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: error("the manifest names no launcher activity")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        settle()
        return controller
    }

    /**
     * A new process of the app, as after the system ended it: only files and preferences stay. The
     * app's graph is dropped and the Application's creation (its graph, then onCreate) runs again.
     */
    fun newProcess() {
        val app = RuntimeEnvironment.getApplication() as GalraTraApplication
        val old = GalraTraApplication.getAppComponent().lifecycleHandler
        app.unregisterActivityLifecycleCallbacks(old)
        app.unregisterComponentCallbacks(old)
        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.removeObserver(old)
        GalraTraApplication.userAgent = null
        GalraTraApplication.sAppcomponent = di.DaggerAppComponent.factory().create(app)
        app.onCreate()
        settle(500)
    }

    /** Runs the main looper until the app's background work (server calls, coroutines) has answered. */
    fun settle(millis: Long = 3000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * What a page's script does through the web view's Cordova bridge: calls [action] of the
     * registered plugin [service] with [args]; answers the plugin's result (null when it answers later).
     */
    fun callPlugin(webView: CordovaWebView, service: String, action: String, args: JSONArray): org.apache.cordova.PluginResult? {
        var answer: org.apache.cordova.PluginResult? = null
        val callback = object : CallbackContext("$service$action", webView) {
            override fun sendPluginResult(pluginResult: org.apache.cordova.PluginResult) {
                answer = pluginResult
            }
        }
        val plugin = webView.pluginManager.getPlugin(service) ?: error("no plugin $service")
        // Cordova runs a page's calls off the main thread (plugins may block on the network).
        val call = Thread { plugin.execute(action, args.toString(), callback) }.apply { start() }
        val end = System.currentTimeMillis() + 20000
        while (call.isAlive && System.currentTimeMillis() < end) settle(50)
        settle(500)
        return answer
    }

    /** A page telling its screen it has rendered (its script's first step on a device). */
    fun pageRendered(webView: CordovaWebView) {
        callPlugin(webView, "Event", "fireEvent",
            JSONArray().put(JSONObject("{\"Event\": {\"APPRENDERED\": {}, \"type\": \"APPRENDERED\"}}")))
    }

    /** The texts a user sees: the activity's shown TextViews, then those of a dialog on top. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        collect(activity.window.decorView, texts)
        topDialog()?.window?.decorView?.let { collect(it, texts) }
        return texts
    }

    fun topDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** A user's tap on the shown text [text] (a dialog on top first), on the view that takes the click. */
    fun tap(activity: Activity, text: String) {
        val roots = listOfNotNull(topDialog()?.window?.decorView, activity.window.decorView)
        var view = roots.firstNotNullOfOrNull { find(it, text) } ?: error("\"$text\" is not shown")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        settle(1000)
    }

    private fun find(view: View, text: String): View? {
        if (!view.isShown) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun collect(view: View, into: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is WebView) into.addAll(pageTexts(view))
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    /**
     * The texts of the local page a web view shows (its body without scripts and tags, with each
     * input's label); the web view's engine does not run here, so the page file is read.
     */
    fun pageTexts(webView: WebView): List<String> {
        val url = shadowOf(webView).lastLoadedUrl ?: return emptyList()
        if (!url.startsWith("file:")) return listOf("[web page $url]")
        val html = File(android.net.Uri.parse(url).path!!).readText()
        return html.substringAfter("<body>").replace(Regex("(?s)<script.*?</script>"), "")
            .replace(Regex("<[^>]+>"), "\n").lines().map { it.trim() }.filter { it.isNotEmpty() }
    }

    /** Draws the activity's window (and a dialog on top) into a bitmap and writes it as PNG. */
    fun screenshot(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val metrics = activity.resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        for (view in listOfNotNull(root, topDialog()?.window?.decorView)) {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, width, height)
            view.draw(canvas)
        }
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
