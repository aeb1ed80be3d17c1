/*
 * Hosts several web views in one activity, each stored under a string key, and passes the
 * activity's lifecycle, menu, permission, result and configuration callbacks on to them.
 * getCordovaWebView creates views lazily on the main thread and adds them hidden to the
 * web_container frame. initWebViewWithURL hides all views, loads one and records its key in
 * currentWebViewKey, which then decides which view gets activity results, new intents and request
 * codes; the key survives recreation through the saved bundle. doMaffRequest resolves a bundle
 * through maffManager on IO, then loads its index.html into the "DEFAULT" view. preferences must
 * be set before onCreate runs, and setContentView(layoutResID) must run before any view is
 * created, since only it binds webviewContainer.
 */
package com.galratra.android.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.galratra.android.maffmanager.MaffManager
import com.galratra.android.webview.ADPWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.apache.cordova.CordovaPreferences
import org.json.JSONException
import interfaces.AppEventInterface
import interfaces.JourneyInterceptor
import java.net.MalformedURLException
import java.util.HashMap
import java.util.Locale

abstract class CordovaAbstractActivity : BaseActivity(), JourneyInterceptor, AppEventInterface {
    /**
     * Set to true by startActivityForResult and cleared when a result arrives or the launch
     * throws; while true, onPause tells every web view to keep running.
     */
    private var activityResultPending: Boolean = false
    /**
     * Makes init apply the volume preference once; onCreate resets it so a recreated activity
     * applies it again.
     */
    private var initialized: Boolean = false
    lateinit var coroutineScope: CoroutineScope
    lateinit var maffManager: MaffManager
    /**
     * Each view's tag equals its key here; the map is changed only inside getCordovaWebView's
     * main-thread block and in clearWebViews.
     */
    val webViews: MutableMap<String, ADPWebView> = HashMap()
    lateinit var mAdpWebViewFactory: ADPWebView.WebViewHolder
    private lateinit var webviewContainer: FrameLayout
    /**
     * Passed to handleResume, and combined with activityResultPending to form the keepRunning flag
     * passed to handlePause.
     */
    private var lifecycleActive: Boolean = true
    /**
     * Selects the view that receives activity results, new intents and request codes; "DEFAULT" is
     * also the key initWebViewWithMiniAppPath loads into.
     */
    protected var currentWebViewKey: String = "DEFAULT"

    companion object {
        /**
         * Runs on every global layout of the content view; only visible web views check the
         * keyboard, so hidden ones ignore size changes.
         */
        private fun onGlobalLayoutChanged(
            activity: CordovaAbstractActivity,
            contentView: ViewGroup
        ) {
            activity.webViews.forEach { entry ->
                if (entry.value.getView().visibility == View.VISIBLE) {
                    entry.value.checkKeyboard(contentView)
                }
            }
        }
    }

    /**
     * The dialog can't be cancelled, so only its button closes it; if building or showing it
     * throws, the activity finishes instead.
     */
    private fun showDialog(
        activity: CordovaAbstractActivity,
        message: String,
        title: String,
        buttonText: String,
        finish: Boolean
    ) {
        try {
            val alertBuilder = AlertDialog.Builder(activity)
            alertBuilder.setMessage(message)
            alertBuilder.setTitle(title)
            alertBuilder.setCancelable(false)
            alertBuilder.setPositiveButton(buttonText) { di, _ ->
                onDialogButtonClick(finish, activity, di)
            }
            alertBuilder.create()
            alertBuilder.show()
        } catch (e: Exception) {
            activity.finish()
        }
    }

    private fun onDialogButtonClick(
        finish: Boolean,
        activity: CordovaAbstractActivity,
        di: DialogInterface
    ) {
        di.dismiss()
        if (finish) {
            activity.finish()
        }
    }

    /**
     * Returns the cached view for the key, or creates one on Main. The new view is tagged,
     * registered, attached and left INVISIBLE, so creating it never shows it over the current
     * view. The cache is read before switching threads.
     */
    suspend fun getCordovaWebView(key: String): ADPWebView {
        AppLog.logger.debug("CordovaAbstractActivity", "getCordovaWebView called with key: $key")
        val existingWebView = webViews[key]
        if (existingWebView != null) {
            AppLog.logger.debug("CordovaAbstractActivity", "getCordovaWebView, found existing webview for key: $key")
            return existingWebView
        } else {
            AppLog.logger.debug(
                "CordovaAbstractActivity",
                "getCordovaWebView, creating new webview with key: $key"
            )
            return withContext(Dispatchers.Main) {
                val createdWebView = mAdpWebViewFactory.create()

                createdWebView.getView().tag = key

                webViews[key] = createdWebView
                webviewContainer.addView(createdWebView.getView())
                createdWebView.getView().visibility = View.INVISIBLE
                createdWebView
            }
        }
    }

    /**
     * Changes only visibility: views stay attached and keep their loaded pages.
     */
    protected fun hideAllWebViews() {
        webViews.forEach {
            it.value.getView().visibility = View.INVISIBLE
        }
    }

    protected fun init() {
        if (this.initialized) {
            return
        }
        this.initialized = true
        // "media" in any case, such as "Media", sends the volume keys to STREAM_MUSIC; any other
        // value, or the empty default, leaves the stream alone. Lowercasing with the English
        // locale avoids locale-specific case rules.
        val volumePref = preferences.getString("DefaultVolumeStream", "")
        if ("media" == volumePref.lowercase(Locale.ENGLISH)) {
            this.volumeControlStream = AudioManager.STREAM_MUSIC
        }
    }

    lateinit var preferences: CordovaPreferences

    open fun initWebViewWithMiniAppPath(maffLocation: String, query: String?) {
        AppLog.logger.debug(
            "CordovaAbstractActivity",
            "initWebViewWithMiniAppPath() maffLocation = $maffLocation  query = $query"
        )
        var url = "file://$maffLocation/index.html"
        query?.let {
            url = String.format("%s%s", url, query)
        }
        initWebViewWithURL("DEFAULT", url)
    }

    open fun initWebViewWithURL(webViewKey: String, urlString: String) {
        AppLog.logger.debug("CordovaAbstractActivity", "initWebViewWithURL key: $webViewKey url = $urlString")
        // Returns at once; on Main it hides every view, gets or creates the target, and sets the
        // current key before loading so later results go to the new view.
        coroutineScope.launch(Dispatchers.Main) {
            hideAllWebViews()
            val webView = getCordovaWebView(webViewKey)
            currentWebViewKey = webViewKey
            webView.loadUrl(urlString)
        }
    }

    private var fullscreen: Boolean = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        AppLog.logger.debug(
            "CordovaAbstractActivity",
            "onActivityResult() requestCode = $requestCode resultCode = $resultCode"
        )

        // Cleared first, so onPause no longer keeps views running for this request.
        activityResultPending = false
        val currentWebView = webViews[currentWebViewKey]
        var callbackResult = currentWebView?.cordovaInterface?.onActivityResult(
            requestCode,
            resultCode,
            intent
        )
        // The current view gets first claim on the result; "!= true" also covers null, when no
        // view exists for the key, and only then does the request-code handling below run.
        if (callbackResult != true) {
            when (requestCode) {
                529, 530, 531 -> {
                    if (resultCode == Activity.RESULT_OK) {
                        // On success, every visible view, not only the current one, gets the
                        // MODALDISMISSED page event.
                        webViews.forEach {
                            if (it.value.getView().visibility == View.VISIBLE) {
                                it.value.fireEvent(
                                    "CORDOVAPAGE", "{ \"Event\":{" +
                                            "\"CORDOVAPAGE\": { \"actionID\": \"MODALDISMISSED\"}, " +
                                            "\"type\": \"CORDOVAPAGE\"} } "
                                )
                            }
                        }
                    }
                    super.onActivityResult(requestCode, resultCode, intent)
                }

                else -> super.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        webViews.forEach {
            it.value.getPluginManager().onConfigurationChanged(newConfig)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLog.logger.debug(
            "CordovaAbstractActivity",
            "Apache Cordova native platform version 9.0.0 is starting"
        )
        AppLog.logger.debug("CordovaAbstractActivity", "CordovaActivity.onCreate()")
        activityResultPending = false

        initialized = false
        if (!preferences.getBoolean("ShowTitle", false)) {
            // Window features must be requested before content is set, so this and the flags below
            // come before super.onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        if (preferences.getBoolean("SetFullscreen", false)) {
            AppLog.logger.debug(
                "CordovaAbstractActivity",
                "The SetFullscreen configuration is deprecated in favor of " +
                        "Fullscreen, and will be removed in a future version."
            )
            // The older key is copied to "Fullscreen" so the check below covers both; fullscreen
            // itself is applied later, in onWindowFocusChanged.
            preferences.set("Fullscreen", true)
        }
        if (preferences.getBoolean("Fullscreen", false)) {
            fullscreen = true
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
        }
        super.onCreate(savedInstanceState)

        // The intent extra wins; the saved key is used only when the intent gave none or gave
        // "DEFAULT".
        currentWebViewKey = intent.getStringExtra("currentWebViewID") ?: "DEFAULT"
        if (savedInstanceState != null) {
            // Restores into the views already in the map on this instance; views created later
            // don't receive this bundle here.
            webViews.forEach {
                it.value.cordovaInterface.restoreInstanceState(savedInstanceState)
            }

            if (currentWebViewKey == "DEFAULT") {
                val savedWebViewKey = savedInstanceState.getString("currentWebViewID", "DEFAULT")
                if (savedWebViewKey != null) {
                    currentWebViewKey = savedWebViewKey
                }
            }
        }
        val contentView = findViewById<ViewGroup>(android.R.id.content)
        val activity = this
        contentView.viewTreeObserver.addOnGlobalLayoutListener {
            onGlobalLayoutChanged(activity, contentView)
        }

        // Leaves orientation to the user and sensor, whatever the manifest sets.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        webViews.forEach {
            it.value.getPluginManager().postMessage("onCreateOptionsMenu", menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        AppLog.logger.debug("CordovaAbstractActivity", "CordovaActivity.onDestroy()")
        // Views are detached before each one is destroyed; the map itself is not cleared here.
        webviewContainer.removeAllViews()
        webViews.forEach {
            it.value.handleDestroy()
        }

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        val currentWebView = webViews[currentWebViewKey]
        currentWebView?.onNewIntent(intent)
        super.onNewIntent(intent)
    }

    /**
     * Every view's plugin manager gets the item, and the event is always reported as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        webViews.forEach {
            it.value.getPluginManager().postMessage("onOptionsItemSelected", item)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        AppLog.logger.debug("CordovaAbstractActivity", "Paused the activity.")
        // Views keep running while an activity result is pending, so the page that asked for the
        // result still exists when it arrives.
        val keepRunning = lifecycleActive || activityResultPending
        webViews.forEach {
            it.value.handlePause(keepRunning)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        webViews.forEach {
            it.value.getPluginManager().postMessage("onPrepareOptionsMenu", menu)
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The try wraps the whole loop, so a JSONException from one view stops the result from
        // reaching the views after it.
        try {
            webViews.forEach {
                it.value.cordovaInterface.onRequestPermissionResult(
                    requestCode,
                    permissions,
                    grantResults
                )
            }
        } catch (e: JSONException) {
            AppLog.logger.debugWithObject(
                "CordovaAbstractActivity",
                "JSONException: Parameters fed into the method are not valid",
                e
            )
        }
    }

    override fun onResume() {
        super.onResume()
        AppLog.logger.debug("CordovaAbstractActivity", "Resumed the activity.")
        // Focus goes to the decor view so key events reach the window again after resume.
        window.decorView.requestFocus()

        webViews.forEach {
            it.value.handleResume(lifecycleActive)
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        webViews.forEach {
            it.value.cordovaInterface.onSaveInstanceState(outState)
        }
        outState.putString("currentWebViewID", currentWebViewKey)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        AppLog.logger.debug("CordovaAbstractActivity", "Started the activity.")
        webViews.forEach {
            it.value.handleStart()
        }
    }

    override fun onStop() {
        super.onStop()
        AppLog.logger.debug("CordovaAbstractActivity", "Stopped the activity.")
        webViews.forEach {
            it.value.handleStop()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Immersive sticky mode is set again each time the window regains focus, but only when
        // fullscreen was chosen in onCreate.
        if (hasFocus && fullscreen) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        init()
    }

    @SuppressLint("RestrictedApi")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        this.activityResultPending = true
        try {
            val currentWebView = webViews[currentWebViewKey]
            currentWebView?.cordovaInterface?.setActivityResultRequestCode(requestCode)
            super.startActivityForResult(intent, requestCode, options)
        } catch (exception: RuntimeException) {
            activityResultPending = false
            throw exception
        }
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        init()
    }

    /**
     * Only this overload binds webviewContainer; the View overloads leave it unset.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        webviewContainer = findViewById<View>(R.id.web_container) as FrameLayout
        init()
    }

    /**
     * Safe to call from any thread, since the dialog is built on the UI thread.
     */
    fun showAlert(title: String, message: String, buttonText: String, finish: Boolean) {
        val activity = this
        runOnUiThread {
            showDialog(activity, message, title, buttonText, finish)
        }
    }

    /**
     * The scope parameter hides the coroutineScope field and is also passed to maffManager.
     * Loading runs on IO, then the result is loaded into the DEFAULT view on Main; only
     * MalformedURLException is caught, so other failures go to the scope.
     */
    open fun doMaffRequest(coroutineScope: CoroutineScope, maffUrlString: String, query: String? = null) {
        AppLog.logger.debug(
            "CordovaAbstractActivity",
            "doMaffRequest  maffUrlString: $maffUrlString  query: $query"
        )
        coroutineScope.launch(Dispatchers.Main) {
            try {
                val localMaffLocation =
                    withContext(Dispatchers.IO) {
                        maffManager.loadMaffFromUrl(maffUrlString, coroutineScope)
                    }
                initWebViewWithMiniAppPath(localMaffLocation, query = query)
            } catch (e: MalformedURLException) {
                AppLog.logger.errorWithThrowable("CordovaAbstractActivity", "Bad maff url: $maffUrlString", e)
            }
        }
    }

    /**
     * Only empties the map: views stay attached to the container and are not destroyed.
     */
    fun clearWebViews() {
        webViews.clear()
    }
}
