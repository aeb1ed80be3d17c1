/*
 * Loads one URL into a WebView, configured from intent extras for orientation, title, fullscreen
 * and request headers, and reports back to a caller that started it for a result. The
 * WebViewClient writes each page URL into urlLoadingMap, as false when loading starts and true
 * when it finishes. Going back turns that map into a "urlHistory" JSON array under the
 * "did-finish" extra. A navigation whose URL contains "/ewa/registration/success" instead returns
 * that URL as "redirectUrl" and closes the screen. A missing "url" extra makes the activity finish
 * at once.
 */
package com.galratra.android.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import com.welnolor.wiselymobile.R
import app.util2.AppLog
import org.json.JSONArray
import org.json.JSONObject

class WebPageActivity : BaseActivity() {

    private lateinit var mWebView: WebView

    // url -> whether the page finished loading
    private val urlLoadingMap: LinkedHashMap<String, Boolean> = LinkedHashMap()

    override fun onBackPressed() {
        when (callingActivity != null) {
            true -> {
                val topLevelJson = JSONObject().also {
                    val array = JSONArray()

                    urlLoadingMap.onEach { entry ->
                        val json = JSONObject()
                        json.put(entry.key, entry.value).also(array::put)
                    }

                    it.put("urlHistory", array)
                }

                AppLog.debug(LOGTAG, topLevelJson.toString(4))

                // The result reuses the activity's own launch intent, so the caller also receives
                // the original extras beside "did-finish".
                intent.putExtra("did-finish", topLevelJson.toString())
                setResult(Activity.RESULT_OK, intent)

                // Calls super.finish() directly, skipping super.onBackPressed().
                super.finish()
            }
            false -> super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLog.debug(LOGTAG, "onConfigurationChanged")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // A missing or unrecognized value falls through to sensor-driven rotation in any
        // direction.
        requestedOrientation = when (intent.getStringExtra("orientation") ?: "any") {
            "portrait" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            "landscape" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        setContentView(R.layout.activity_web_page)

        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        val fullscreen = intent.getBooleanExtra("fullscreen", false)
        // Unchecked cast: a "headers" extra of any other type throws ClassCastException here.
        val headers = if (intent.hasExtra("headers")) {
            intent.getSerializableExtra("headers") as HashMap<String, String>
        } else emptyMap()

        val toolbar = findViewById<Toolbar>(R.id.toolbar).also {
            when (fullscreen) {
                true -> {
                    it.visibility = View.GONE

                    // In fullscreen the toolbar is gone, so there is no up button; the window
                    // stays awake and the status bar is hidden.
                    with(window) {
                        attributes = attributes.apply {
                            flags = flags or
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN or
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        }

                        decorView.apply {
                            systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                        }
                    }
                }
                false -> {
                    setSupportActionBar(it)
                    // A null or blank title falls back to the application name.
                    supportActionBar?.title =
                        if (title.isNullOrBlank()) getString(R.string.application_name) else title
                    supportActionBar?.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE)
                    supportActionBar?.setDisplayHomeAsUpEnabled(true)
                    supportActionBar?.setHomeButtonEnabled(true)
                }
            }
        }

        val webView = findViewById<WebView>(R.id.webview)
        this.mWebView = webView
            .also {
                it.settings.apply { javaScriptEnabled = true }

                it.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        AppLog.debug(LOGTAG, "onPageFinished() url = $url")
                        if (url != null) {
                            // A URL loaded again is reset to false by onPageStarted and then set
                            // to true here; its key keeps the position of its first insertion.
                            urlLoadingMap[url] = true
                        }
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        AppLog.debug(LOGTAG, "onPageStarted() url = $url")
                        if (url != null) {
                            urlLoadingMap[url] = false
                        }
                    }

                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        webResourceRequest: WebResourceRequest?
                    ): Boolean {
                        AppLog.debug(
                            LOGTAG,
                            "shouldOverrideUrlLoading() webResourceRequest = ${webResourceRequest?.url.toString()}"
                        )

                        // With a null request, toString() yields "null", which never matches, so
                        // loading continues normally.
                        when (webResourceRequest?.url.toString().contains("/ewa/registration/success")) {
                            true -> {
                                val topLevelJson = JSONObject().also { it ->
                                    it.put(
                                        "redirectUrl",
                                        webResourceRequest?.url.toString()
                                    )
                                }

                                AppLog.debug(
                                    LOGTAG,
                                    topLevelJson.toString(4)
                                )

                                // Sets the result before finish() so the caller receives it.
                                intent.putExtra("did-finish", topLevelJson.toString())
                                setResult(Activity.RESULT_OK, intent)

                                finish()
                                // Returning false still lets the WebView load the URL while the
                                // activity finishes.
                                return false
                            }
                            false -> return false
                        }
                    }
                }
                it.settings.domStorageEnabled = true
            }

        AppLog.debug(LOGTAG, "onCreate() about to open url = $url")
        url?.let {
            // The headers map is passed only with this initial load.
            webView.loadUrl(it, headers)
        } ?: run {
            AppLog.warning(LOGTAG, "Url was null! Finishing ...")
            finish()
        }
    }

    /**
     * The toolbar's up arrow reuses the back path, so it delivers the same result to a caller.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    companion object {
        private val LOGTAG = WebPageActivity::class.java.simpleName
    }
}
