/*
 * Shows a single full-screen web view for a bill pay flow. It loads the url extra with optional
 * HTTP headers, or finishes at once if the url is missing. Its WebViewClient lets pages matching
 * the allowed URL pattern load in place, closes the flow on the exit URL and sends tel: links to
 * the shared FileChooserClient. That client is also the chrome client, so activity results and
 * permission results go to it to resume the camera, gallery, PDF picker or call.
 */
package com.galratra.android.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.filechooser.FileChooserClient
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.galratra.android.plugins.PapayaPlugin

/**
 * Shows the Papaya bill pay web page in a full screen web view
 */
class PapayaWebPageActivity: BaseActivity() {
    private lateinit var mWebView: WebView
    /**
     * One instance is shared by the web view, the tel: handler and both result callbacks below.
     */
    private val chromeClient = FileChooserClient(this)

    companion object {
        private val TAG = PapayaWebPageActivity::class.java.simpleName
        // Matches https URLs on the sandbox or non-sandbox host for staging or production; a slash
        // must follow the host, so a bare host with no path does not match.
        private val papayaUrlRegex = Regex("^https://(sandbox-)?sdk\\.billpay-(staging|production)\\.papayapay\\.com/.*")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

        setContentView(R.layout.activity_web_page)
        val url : String? = intent.getStringExtra("url")
        val headers : Map<String, String> = if (intent.hasExtra("headers")) {
            // The extra must have been stored as a HashMap of strings; any other serializable type
            // makes this cast throw.
            intent.getSerializableExtra("headers") as HashMap<String, String>
        } else {
            emptyMap()
        }
        findViewById<Toolbar>(dosh.core.arch.R.id.toolbar).visibility = View.GONE

        val decorView = window.decorView
        // Hide the status bar.
        val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
        // The legacy system UI flag and the window flag both request fullscreen, and
        // FLAG_KEEP_SCREEN_ON keeps the display on while this window is shown.
        decorView.systemUiVisibility = uiOptions
        val attrs = window.attributes
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        window.attributes = attrs

        mWebView = findViewById(R.id.webview)
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.allowFileAccess = true
        mWebView.settings.allowContentAccess = true
        mWebView.webChromeClient = chromeClient

        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // A null request yields the string "null", which matches none of the checks below
                // and so returns false.
                val url = request?.url.toString()
                AppLog.debug(TAG, "shouldOverrideUrlLoading() webResourceRequest = $url")

                if (url.matches(papayaUrlRegex)) {
                    // The exit URL finishes this activity and calls PapayaPlugin.closeSdk instead
                    // of loading anything.
                    if (url.contains("exit-billpay-sdk")) {
                        finish()
                        PapayaPlugin.closeSdk()
                        return true
                    }
                    return false
                }
                // Every occurrence of tel: is stripped, so tel:+15551234 passes +15551234 to
                // callPhone and the web view does not load it.
                if (url.contains("tel:")) {
                    val number = url.replace("tel:", "")
                    chromeClient.callPhone(number)
                    return true
                }
                // mailto links are swallowed: returning true stops the load and nothing else is
                // launched.
                if (url.contains("mailto:")) {
                    return true
                }
                // Any other URL returns false and loads inside this web view.
                return false
            }
        }

        AppLog.debug(TAG, "onCreate() about to open url = $url")
        if (url != null) {
            mWebView.loadUrl(url, headers)
        } else {
            AppLog.warning(TAG, "Url was null! Finishing ...")
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so the results of activities started by the chooser client reach it.
        chromeClient.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Back moves through web history first and leaves the activity only when there is no page
        // to go back to.
        if (mWebView.canGoBack()) {
            mWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Each branch resumes its chooser action only when its request code matches and the single
        // requested permission was granted; a denial triggers nothing here.
        if (requestCode == chromeClient.requestCodeCamera && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chromeClient.openCamera()
        }
        if (requestCode == chromeClient.requestCodeGallery && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chromeClient.openGalleryPicker()
        }
        if (requestCode == chromeClient.requestCodePdf && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chromeClient.openPdfPicker()
        }
        if (requestCode == chromeClient.requestCodeCall && grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            chromeClient.startCall()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
