/*
 * Sets up a Cordova web view for hybrid pages: it copies cookies from the JVM cookie store into
 * Cordova's cookie manager, adds its own default cookies, extends the user agent and sends
 * visibility and keyboard changes to the Event plugin as JSON events. Construction runs Cordova's
 * init before any of this, because the plugin manager that pluginOf reads is set up there. Each
 * loadUrl may rewrite the URL, then syncs cookies for that exact URL before loading it. A width
 * nudge shared by all instances shrinks the view by two pixels and restores it through a
 * process-wide flag.
 */
package com.galratra.android.webview

import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.welnolor.wiselymobile.R
import com.galratra.android.plugins.EventPlugin
import java.net.CookieHandler
import java.net.HttpCookie
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean
import localization.LocalizationManager
import org.apache.cordova.CordovaInterfaceImpl
import org.apache.cordova.CordovaPreferences
import org.apache.cordova.CordovaWebViewEngine
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.PluginEntry
import org.json.JSONObject
import app.session.SessionManager
import app.util2.AppLog
import app.util2.AppOrigin

/**
 * Cordova web view that syncs cookies into Cordova's cookie manager and forwards
 * visibility and keyboard changes to the Event plugin.
 */
class ADPWebView(cordovaWebViewEngine: CordovaWebViewEngine,
                 val cordovaInterface: CordovaInterfaceImpl,
                 pluginEntryList: List<PluginEntry>,
                 cordovaPreferences: CordovaPreferences,
                 private val sessionManager: SessionManager
) : CordovaWebViewImpl(cordovaWebViewEngine) {

    /**
     * Holds the last state reported by checkKeyboard, either "OPEN" or "CLOSE", so that an event
     * is sent only when the state changes.
     */
    private var keyboardState = "CLOSE"

    /**
     * When null, the experience cookie falls back to "oneux"; the value "oneux" also adds a query
     * parameter in loadUrl.
     */
    var experience: String? = null

    var enabled = false

    interface WebViewHolder {
        fun create(): ADPWebView
    }

    /**
     * Maps VISIBLE to "show" and both INVISIBLE and GONE to "hide", then dispatches a WEBVIEWSTATE
     * event through the Event plugin.
     */
    private val visibilityListener: (Int) -> Unit = { visibility ->
        val actionId = if (visibility == View.VISIBLE) "show" else "hide"
        val eventData = JSONObject()
        eventData.put("actionID", actionId)
        eventData.put("type", "VIEW")
        val event = EventPlugin.buildEvent("WEBVIEWSTATE", "WEBVIEWSTATE", eventData)
        this.pluginOf().dispatchEvent("WEBVIEWSTATE", event)
    }

    init {
        AppLog.debug(TAG, "New HybridWebView created!")

        // Must run before the steps below, which rely on the plugin manager and engine it sets up.
        init(cordovaInterface, pluginEntryList, cordovaPreferences)
        syncCookies()
        setUserAgent()
        addVisibilityListener(visibilityListener)
        // Apply force-dark strategy 2 when the WebView supports force-dark strategies
        if (androidx.webkit.WebViewFeature.isFeatureSupported("FORCE_DARK_STRATEGY")) {
            androidx.webkit.WebSettingsCompat.setForceDarkStrategy((view as android.webkit.WebView).settings, 2)
        }
    }

    private fun syncCookie(domain: String, cookie: HttpCookie) {
        AppLog.info(TAG, "setting cookieManager Cookie = $cookie")
        val cookieStr = "${cookie.name}=${cookie.value}; domain=${cookie.domain}; path=${cookie.path}"
        AppLog.info(TAG, "built cookie string = $cookieStr")
        cookieManager.setCookie(domain, cookieStr)
    }

    private fun syncCookies() {
        // This local shadows the inherited cookieManager, so the Cordova manager is reached as
        // this.cookieManager below; it throws if the default handler is not a
        // java.net.CookieManager.
        val cookieManager = CookieHandler.getDefault() as java.net.CookieManager
        val store = cookieManager.cookieStore

        store.getURIs().forEach { uri ->
            val domain = uri.toString()
            AppLog.info(TAG, "syncing uri = $domain")
            store[uri].forEach { cookie -> syncCookie(domain, cookie) }

            // Default cookies are written once for each stored URI, after that URI's stored
            // cookies.
            setDefaultCookies(domain)
            AppLog.debug(TAG, "Cookie = " + this.cookieManager.getCookie(domain))
        }
    }

    private fun syncCookiesForUrl(url: String) {
        val cookieManager = CookieHandler.getDefault() as java.net.CookieManager
        val store = cookieManager.cookieStore

        val uri = URI.create(url)
        // The cookies are keyed by the full URL string rather than a domain, so query parameters
        // and path are part of the key passed to the Cordova manager.
        store[uri].forEach { cookie -> syncCookie(url, cookie) }

        setDefaultCookies(url)
        AppLog.debug(TAG, "Cookie = " + this.cookieManager.getCookie(url))
    }

    private fun setDefaultCookies(domain: String) {
        val currentLocale = LocalizationManager.utils.currentLocale()

        cookieManager.setCookie(domain, "ADP-Cordova-Type=android")
        cookieManager.setCookie(domain, "ADP-Cordova-Version=9.0.0")
        cookieManager.setCookie(domain, "ADP-Lang-Locale=$currentLocale")
        cookieManager.setCookie(domain, "Accept-Language=$currentLocale")
        cookieManager.setCookie(domain, "ADPLangLocaleCookie=$currentLocale")
        cookieManager.setCookie(domain, "ADP-Mobile-Version=23.40.0")
        // A null experience yields "ADP-Mobile-Experience=oneux".
        cookieManager.setCookie(domain, "ADP-Mobile-Experience=${experience ?: "oneux"}")
        val baseDomain = domain.getBaseDomain()
        if (baseDomain.isNotBlank()) {
            cookieManager.setCookie(domain, "ADPLangLocaleCookie=$currentLocale; path=/; domain=.$baseDomain")
        }
    }

    private fun addVisibilityListener(l: (Int) -> Unit) {
        fun checkVisibilityChange() {
            val visibility = view.visibility

            (view.getTag(R.id.webview_visibility_tag) as Int?).let { prevVisibility ->
                if (prevVisibility == null || prevVisibility != visibility) {
                    view.setTag(R.id.webview_visibility_tag, view.visibility)
                    AppLog.debugLazy(TAG) { "Visibility changed to: ${visibilityName(view.visibility)} on tagged view: ${view.tag}" }
                    l(view.visibility)
                }
            }
        }
        // Seeds the tag with the current visibility so that the first layout pass fires nothing
        // unless visibility has already changed.
        view.setTag(R.id.webview_visibility_tag, view.visibility)
        // Runs on every global layout and is never removed, so the tag comparison is what prevents
        // repeated events.
        view.viewTreeObserver.addOnGlobalLayoutListener { checkVisibilityChange() }
    }

    // Last two labels of the host when it has more than one dot, otherwise empty
    private fun String.getBaseDomain(): String = when {
        // The URI constructor throws on a malformed string, and a host of null counts as zero
        // dots.
        URI(this).host?.filter { it == '.' }?.length ?: 0 > 1 -> URI(this).host.split(".").takeLast(2).joinToString(".")
        else -> ""
    }

    /**
     * Returns false when no rdbx server URL is configured; otherwise matches only by prefix.
     */
    private fun isRdbxUrl(url: String): Boolean = sessionManager.getRdbxServerUrl()?.let { url.startsWith(it) } ?: false

    private fun rewriteToRedbox(url:String): String =
        sessionManager.getRdbxServerUrl()?.takeIf { it.isNotEmpty() }?.let { url.replace(it, "${sessionManager.getApiServerUrl()}/redboxroute") } ?: url

    private fun setUserAgent()  {
        val webView = this.view as android.webkit.WebView

        val config = context.resources.configuration
        val model = android.os.Build.MODEL
        val manufacturer = android.os.Build.MANUFACTURER
        // Extends the engine's existing agent; screen width is read once, at construction.
        val userAgent = webView.settings.userAgentString +
                " GalraTra/23.40.0 " + "sw/" + config.screenWidthDp + " ( Android " + manufacturer +
                " " + model + " " + android.os.Build.VERSION.RELEASE + ") Build/4599.G o/${AppOrigin.WEBVIEW.origin}"
        AppLog.debug(TAG, "WebView UserAgent = " +  userAgent)
        (view as android.webkit.WebView).settings.userAgentString = userAgent

    }

    fun scheduleWidthAdjust() {
        // Posting to the main looper lets callers on any thread request the adjustment.
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            adjustWidth(this)
        }
    }

    fun fireEvent(callbackID: String, eventJSON: String?): Boolean = pluginOf().dispatchEventWithPayload(callbackID, eventJSON)

    /**
     * @param scriptBuffer The script to load.
     */
    fun evaluateScript(scriptBuffer: String) {
        AppLog.warning(TAG, "DEPRECATED! evaluateJavascript: $scriptBuffer")
        // Runs later on the view's UI queue, not at once.
        view.post {
            sendJavascript((scriptBuffer))
        }
    }

    override fun loadUrl(url: String) {
        var url = if (experience == "oneux") Uri.parse(url).buildUpon().appendQueryParameter("experience", "oneux").build().toString() else url
        // Applies to the URL after the experience parameter has been added; offline support forces
        // the rewrite whatever the brand or prefix.
        if ((isPrimaryBrand() && isRdbxUrl(url)) || sessionManager.isOfflineSupported) {
            url = rewriteToRedbox(url)
        }
        AppLog.debug(TAG, "loadContent = $url")
        // Cookies are synced for the final, possibly rewritten URL so that they match the request.
        syncCookiesForUrl(url)
        super.loadUrlIntoView(url, false)
        view.setBackgroundColor(Color.argb(1, 255, 255, 255))
    }

    fun checkKeyboard(root: ViewGroup?) {
        root ?: return
        val r = Rect()
        root.getWindowVisibleDisplayFrame(r)
        val screenHeight = root.rootView.height
        val visibleHeight = r.bottom - r.top
        val keyboardDiff = screenHeight - visibleHeight
        val newKeyboardState = when {
            // For example, with a 2000 px screen and a 1200 px visible frame, the diff of 800 is
            // above 300, so the state is OPEN.
            keyboardDiff > screenHeight * 0.15 -> "OPEN"
            else -> "CLOSE"
        }
        if (newKeyboardState != keyboardState) {
            // The state is stored even when the view is hidden, so a change that happens while
            // hidden is not sent again later.
            keyboardState = newKeyboardState
            val json = String.format(
                """{"Event": { "KEYBOARDACTION": { "actionID": "%s", "visibleHeight": "%d", "viewHeight": "%d" }, "type": "KEYBOARDACTION" }}""",
                keyboardState,
                visibleHeight,
                screenHeight
            )
            AppLog.debug(TAG, "Keyboard Action json: $json")
            if (view.visibility == View.VISIBLE) {
                fireEvent("KEYBOARDACTION", json)
            }
        }
    }

    fun canNavigate(): Boolean {
        return this.pluginOf().hasListener("NAVIGATION")
    }

    fun handleBackButton(): Boolean {
        // Returns false without firing when no listener is registered; otherwise returns the
        // dispatch result.
        return when (this.pluginOf().hasListener("BACKBUTTONACTION")) {
            true -> fireEvent("BACKBUTTONACTION", "{'Event':{'type':'BACKBUTTONACTION'}}")
            false -> false
        }
    }

    /**
     * Passes the action to the mini-app's App.processAction.
     */
    fun invokeProcessAction(action: String?) {
        action?.let {
            // The action is placed into the script as is, so it must already be a valid JavaScript
            // expression such as a JSON literal.
            val cmd = "App.processAction($action);"
            AppLog.debug(TAG, "invokeMiniAppProcessAction: $cmd")
            evaluateScript(cmd)
        }
    }

    /**
     * Passes the event to the mini-app's App.processEvent.
     */
    fun invokeProcessEvent(event: String?) {
        event?.let {
            val cmd = String.format("App.processEvent(%s);", event)
            AppLog.debug(TAG, "invokeMiniAppProcessEvent: $cmd")
            evaluateScript(cmd)
        }
    }

    /**
     * Throws if no plugin named "Event" is registered as an EventPlugin.
     */
    private fun pluginOf() = pluginManager.getPlugin("Event") as EventPlugin

    private fun visibilityName(visibility: Int): String {
        return when (visibility) {
            View.VISIBLE -> "Visible"
            View.INVISIBLE -> "Invisible"
            View.GONE -> "Gone"
            else -> visibility.toString()
        }
    }

    /**
     * True when the realm id is a case-insensitive substring of "ADP"; a null or empty id becomes
     * "" and so also gives true.
     */
    private fun isPrimaryBrand(): Boolean = "ADP".contains(sessionManager.getRealmId().orEmpty(), true)

    companion object {
        private const val TAG = "HybridWebView"

        // Shared by every instance, so only one width adjustment runs at a time across all web
        // views; requests made during one are dropped.
        private val resizing = AtomicBoolean(false)

        // Temporarily shrinks the view width by 2 and restores full width after 300 ms
        private fun adjustWidth(webView: ADPWebView) {
            if (resizing.compareAndSet(false, true)) {
                val width = webView.view.width
                val layoutParams = webView.view.layoutParams
                AppLog.debug(TAG, "Setting width to ${width - 2}")
                // For example, a width of 1080 becomes 1078 until restoreWidth runs.
                layoutParams.width = width - 2
                webView.view.layoutParams = layoutParams
                webView.view.refreshDrawableState()
                webView.view.postDelayed({ restoreWidth(layoutParams, webView) }, 300)
            }
        }

        private fun restoreWidth(layoutParams: ViewGroup.LayoutParams?, webView: ADPWebView) {
            // Restores MATCH_PARENT whatever the width was before, then clears the flag so that a
            // new adjustment may start.
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            webView.view.layoutParams = layoutParams
            webView.view.refreshDrawableState()
            resizing.set(false)
        }
    }
}
