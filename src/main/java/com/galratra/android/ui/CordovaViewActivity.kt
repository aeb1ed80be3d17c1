/*
 * Hosts Cordova web views. onCreate reads display options from the "view" JSON extra and the URL,
 * mini-app and web view id extras, then launches a main-thread coroutine that either issues a
 * mini-app request or loads the URL into the web view keyed by the id. Events from the page then
 * drive the UI: the ready event sends a process action to the page, and the rendered event reveals
 * the web view and hides the page's own title bar. The back key is offered first to visible web
 * views. Every finish() through this class sets an OK result carrying the web view id. One
 * coroutine scope is shared by these tasks and is cancelled in onDestroy.
 */
package com.galratra.android.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.annotation.Keep
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import app.di.DependencyGraph
import app.di.activityComponent
import interfaces.BackButtonListener
import app.util2.AppLog
import app.util2.ViewAnimations
import com.welnolor.wiselymobile.R
import com.galratra.android.webview.ADPWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

private const val TAG = "CordovaViewActivity"

open class CordovaViewActivity : CordovaAbstractActivity(), BackButtonListener, CordovaViewListener {

    /**
     * Shown from onCreate until processAppRenderedEvent hides it.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var mToolbar: Toolbar
    /**
     * When true, the rendered event slides the toolbar out and orientation changes stop toggling
     * it; the "oneux" style forces it back to false.
     */
    private var hideNavigationBar = false

    /**
     * Absolute when the extra starts with "http", otherwise prefixed with the API base URL.
     */
    private var url: String? = null
    private var miniAppUrl: String? = null
    private var resourceUri: String? = null

    /**
     * Key passed to getCordovaWebView ("DEFAULT" when null), and echoed back in the result intent.
     */
    private var currentWebViewId: String? = null
    /**
     * The SupervisorJob keeps one failing child from cancelling the others launched here.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Close unless the "backNavType" extra names Back, which shows the up arrow and drops the
     * close menu item.
     */
    private var backNavType = BackNavType.Close

    override fun processAppRenderedEvent(webView: ADPWebView, jsonObject: JSONObject) {
        if (hideNavigationBar) {
            // Posted to the view's queue so the toolbar animation runs on the UI thread.
            webView.view.post {
                ViewAnimations.slideOutAndHide(mToolbar)
            }
        }
        hideWebTitleBar()
        AppLog.debug(TAG, "processAppRenderedEvent(): $jsonObject")

        // Reveal the web view after a short delay
        webView.view.postDelayed({
            progressBar.visibility = View.GONE
            webView.view.visibility = View.VISIBLE
        }, 200)
    }

    fun setResultWithWebViewId() {
        val returnIntent = Intent()
        // When the id is null the extra is left out entirely, so the caller sees no
        // "currentWebViewID" key.
        if (currentWebViewId != null) {
            returnIntent.putExtra("currentWebViewID", currentWebViewId)
        }
        setResult(Activity.RESULT_OK, returnIntent)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            AppLog.debug(TAG, "onBackPressed delegating to webview if listener registered.")
            var processedBackPressed = false
            // The first visible web view whose handleBackButton returns true consumes the key, so
            // the map's iteration order decides which one gets the first chance.
            for (webview in webViews.values) {
                if (webview.view.visibility == View.VISIBLE) {
                    processedBackPressed = webview.handleBackButton()
                    if (processedBackPressed) {
                        // The event was handled by a visible WebView with an onBack listener registered,
                        // do not propagate the back event.
                        AppLog.debug(TAG, "A visible WebView has the Back Action Listener registered.")
                        return true
                    }
                }
            }
            // Reached only when no visible web view consumed the back key.
            analyticsTracker.trackEvent("openCordovaPage", "NativeClose", url)
            onBackPressed()
            return true
        }
        // Other keys, and the ACTION_DOWN half of back, take the default dispatch.
        return super.dispatchKeyEvent(event)
    }

    override fun finish() {
        // The result must be set before super.finish() so that it is delivered to the caller.
        setResultWithWebViewId()
        super.finish()
    }

    override fun processAppReadyEvent(webView: ADPWebView, jsonObject: JSONObject) {
        AppLog.debug(TAG, "processAppReadyEvent(): $jsonObject")
        if (resourceUri.isNullOrEmpty()) {
            // Without a resource URI, a fixed placeholder action is sent instead.
            webView.invokeProcessAction("{\"test\":\"test\"}")
        } else {
            resourceUri?.let {
                // Ask the page to serve the requested resource
                webView.view.postDelayed({
                    // For resourceUri "abc" this sends
                    // {"ServeResourceAction":{"resourceURI":"abc"}}.
                    val serveResourceAction = JSONObject().put(
                        "ServeResourceAction",
                        JSONObject().put("resourceURI", it)
                    )
                    webView.invokeProcessAction(serveResourceAction.toString())
                }, 200)
            }
        }
    }

    /**
     * If we are not in strict hideNavigationBar mode, we will allow changing
     * the states of the navigation bar.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!hideNavigationBar) {
            when (newConfig.orientation) {
                // Only landscape and portrait are handled; any other orientation leaves the
                // toolbar as it is.
                Configuration.ORIENTATION_LANDSCAPE -> mToolbar.visibility = View.GONE
                Configuration.ORIENTATION_PORTRAIT -> mToolbar.visibility = View.VISIBLE
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        DependencyGraph.factory().create(activityComponent(), this).injectCordovaActivity(this)
        // Read the view parameters passed in the intent
        var title: String = getString(R.string.application_name)
        var titleToken: String = ""
        var titleColor = ""
        var style = ""
        var modal = false
        var noCache = false
        var scaleContentToFit = false
        val viewJson = intent.getStringExtra("view")
        if (viewJson != null) {
            try {
                val viewObj = JSONObject(viewJson)
                // optString returns "" for a missing key, which replaces the application-name
                // default.
                title = viewObj.optString("title")
                // The two-argument optString returns null when "titleToken" is absent, so the code
                // falls back to "title_token", which gives "" if that key is also missing.
                titleToken = viewObj.optString("titleToken", null) ?: viewObj.optString("title_token")
                modal = viewObj.optBoolean("modal", false)
                hideNavigationBar = viewObj.optBoolean("hideNavigationBar", false)
                titleColor = viewObj.optString("titleColor")
                scaleContentToFit = viewObj.optBoolean("scaleContentToFit", false)
                // Defaults to "dialog"; only "oneux", in any letter case, changes the action bar
                // later.
                style = viewObj.optString("style", "dialog")
            } catch (e: JSONException) {
                // Only the JSONObject constructor can throw here, so on a parse error every option
                // keeps its default.
                AppLog.errorWithThrowable(TAG, "Exception parsing view object from extras!", e)
            }
        }

        // Set dialog theme if modal = true and the device is a tablet
        if (modal && resources.getBoolean(R.bool.is_tablet)) {
            // setTheme must come before super.onCreate and setContentView to take effect.
            setTheme(R.style.NoTitleDialog)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cordovaview)
        progressBar = findViewById<ProgressBar>(R.id.loading_spinner).apply {
            visibility = View.VISIBLE
        }

        mToolbar = findViewById(dosh.core.arch.R.id.toolbar)
        setSupportActionBar(mToolbar)

        val localizedTitle = localizedStrings.getLocalizedString(titleToken, title)
        supportActionBar?.title = localizedTitle

        url = intent.getStringExtra("URL")?.let { untrimmedUrl ->
            var url = if (untrimmedUrl.startsWith("http"))
                untrimmedUrl
            else
                null
            if (url == null) {
                url = authService.getApiBaseUrl() + untrimmedUrl
            }
            url
        }

        miniAppUrl = intent.getStringExtra("miniAppUrl")
        resourceUri = intent.getStringExtra("resourceUri")
        currentWebViewId = intent.getStringExtra("currentWebViewID")
        // valueOf is case-sensitive and throws for any name other than "Close" or "Back"; a blank
        // or missing extra keeps Close.
        intent.getStringExtra("backNavType").takeIf { !it.isNullOrBlank() }?.let {
            backNavType = BackNavType.valueOf(it)
        }
        noCache = intent.getBooleanExtra("noCache", false)

        if (miniAppUrl.isNullOrEmpty() && url.isNullOrEmpty()) {
            AppLog.warning(TAG, "URL or MiniApp URL must not be null when opening a CordovaViewActivity. Finishing ... ")
            finish()
        }

        // Load the mini app or the URL, then set up the action bar
        scope.launch(Dispatchers.Main) {
            // The if inside let yields Unit, which is non-null, so the URL branch runs only when
            // miniAppUrl is null or empty.
            miniAppUrl
                .takeUnless { it.isNullOrEmpty() }
                ?.let { if (it.isNotEmpty()) doMaffRequest(scope, it) }
                ?: run {
                    url?.let {
                        AppLog.debug(TAG, "loading url into webview = $url \n noCache = $noCache")
                        val webView = getCordovaWebView(currentWebViewId ?: "DEFAULT")
                        // noCache applies only to the URL path, not to mini-app requests.
                        if (noCache) {
                            (webView.getView() as WebView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        }
                        webView.loadUrl(it)
                    }
                }

            if (style.lowercase() == "oneux") {
                // Forcing this off keeps the toolbar visible through later rendered and
                // orientation events.
                hideNavigationBar = false
                val titleTextView = AppCompatTextView(this@CordovaViewActivity).apply {
                    // Uses the raw title from the view JSON, not the localized title set on the
                    // action bar earlier.
                    text = title
                    setSingleLine()
                    textSize = 20.0f
                    setTextAppearance(R.style.OneUxTitledToolbar)
                }

                val ourParams: ActionBar.LayoutParams = ActionBar.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.CENTER
                }

                supportActionBar?.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.white)))
                supportActionBar?.setCustomView(titleTextView, ourParams)
                supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
                supportActionBar?.elevation = 0f
            }

            when (backNavType) {
                BackNavType.Back -> {
                    // Rebuilds the menu so that onCreateOptionsMenu removes the close item now
                    // that backNavType is Back.
                    invalidateOptionsMenu()
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
                BackNavType.Close -> {
                    supportActionBar?.setDisplayHomeAsUpEnabled(false)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_cordova_view_header, menu)
        if (backNavType == BackNavType.Back) {
            menu.removeItem(R.id.close)
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending work in the scope, including the delayed title-bar script.
        scope.cancel()
    }

    /*
    Occurs when a item from the menu is clicked on
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both the up arrow and the close item finish with the web view id result, and the item
        // still passes to super afterwards.
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.close -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        // Releasing runs on the scope's Default dispatcher and is not awaited before
        // super.onStop().
        scope.launch {
            releaseWebViews()
        }
        super.onStop()
    }

    override fun onStart2() {
    }

    override fun onResume2() {
    }

    override fun onPause2() {
        // Paired with onDestroy2, which shows the toolbar again.
        mToolbar.visibility = View.GONE
    }

    override fun onStop2() {
    }

    override fun onDestroy2() {
        mToolbar.visibility = View.VISIBLE
    }

    /** The View plugin's navigation bar mode off: the bar hides, as in onPause2. */
    override fun onActivityResultHandled() {
        mToolbar.visibility = View.GONE
    }

    override fun onCreate2() {
    }

    override fun onJsonEvent(jsonObject: JSONObject) {
    }

    override fun handleNativeBack(args: JSONArray) {
        // The arguments are ignored; this behaves like the hardware back key after the web views
        // have declined it.
        onBackPressed()
    }

    private fun releaseWebViews() {
        clearWebViews()
    }

    private fun hideWebTitleBar() {
        // Waits 100 ms, then clears mainContainer's top offset and hides the headingDialog element
        // in the page of the current web view.
        scope.launch(Dispatchers.Default) {
            val titleBarHide = "document.getElementById('mainContainer').style.top=''\n" +
                "document.getElementById('headingDialog').style.display='none';"
            delay(100)
            val webView = getCordovaWebView(currentWebViewId ?: "DEFAULT")
            webView.evaluateScript(titleBarHide)
        }
    }

    companion object {
        /**
         * Constant names must match the "backNavType" intent extra exactly.
         */
        enum class BackNavType { Close, Back }
    }

    @Keep
    data class ViewParams(
        var title: String? = null,
        var titleToken: String? = null,
        var modal: Boolean? = null,
        val hideNavigationBar: Boolean? = null,
        val titleColor: String? = null,
        val scaleContentToFit: Boolean? = null,
        val style: String? = null
    )
}
