/*
 * Serves WebView requests from app assets or from a common directory on disk, reroutes some API
 * requests through a rewritten route, and handles mailto, tel, deeplink and downtime-redirect
 * navigation for a Cordova engine. Requests pass through shouldInterceptRequest, which picks a
 * local source before any network fetch. Navigation passes through the two
 * shouldOverrideUrlLoading overloads. Two fields carry state between callbacks: onPageStarted sets
 * redboxRouteActive, which later interceptions read, and the JavaScript interface sets requestBody
 * through onPostBody, which fetchWebResource forwards.
 */
package com.galratra.android.webview

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.welnolor.wiselymobile.R
import com.galratra.android.AppConstants
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.maffmanager.MaffManager
import com.galratra.android.networking.ADPNetworkManager
import app.session.SessionManager
import localization.LocalizationManager
import app.util2.AppLog
import app.util2.getMimeType
import app.util2.hasSimCard
import app.util2.hasTelephony
import interfaces.DeeplinkInvokerInterface
import org.apache.cordova.engine.SystemWebViewClient
import org.apache.cordova.engine.SystemWebViewEngine
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.regex.Pattern

class AdpWebViewClient(
    private val activity: Activity,
    private val maffManager: MaffManager,
    private val localizationManager: LocalizationManager,
    private val sessionManager: SessionManager,
    private val networkManager: ADPNetworkManager,
    private val analyticsManager: AnalyticsManager,
    parentEngine: SystemWebViewEngine
) : SystemWebViewClient(parentEngine),
    PostBodyListener {

    /**
     * Written by onPostBody from the JavaScript bridge thread and read by fetchWebResource on the
     * interception thread, so volatile makes the latest write visible. Nothing here clears it, so
     * the last posted body goes with every later fetched request until a new one arrives.
     */
    @Volatile
    private var requestBody: String? = null

    /**
     * Recomputed at each page start; stays at its previous value when getApiServerUrl returns
     * null.
     */
    private var redboxRouteActive: Boolean = false

    init {
        // The cast assumes the Cordova engine's view is an android WebView and throws
        // ClassCastException otherwise.
        val webView = parentEngine.view as WebView


        // On create webview
        webView.addJavascriptInterface(PostInterceptJavascriptInterface(this), "interception")
        webView.settings.apply {
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = true
            allowFileAccessFromFileURLs = true
            domStorageEnabled = true
        }
    }


    /**
     * Always labels the stream as JavaScript, whatever the file is; open throws if the asset is
     * missing under www/.
     */
    private fun openAssetResponse(endPath: String) =
        WebResourceResponse(
            "text/javascript",
            StandardCharsets.UTF_8.name(),
            activity.assets.open("www/" + endPath)
        )

    /**
     * Keeps a requested path inside the common directory. Both paths are canonicalized, so ".."
     * segments and symlinks are resolved before the check; "../x" lands beside the directory and
     * is rejected. Appending the separator stops a sibling such as "commonX" passing as a child of
     * "common". Other IOExceptions are rethrown as FileNotFoundException so callers catch one
     * type.
     */
    @Throws(FileNotFoundException::class)
    private fun resolveCommonFile(relativePath: String): File {
        try {
            val base = File(maffManager.commonDir, ".").canonicalFile
            val file = File(maffManager.commonDir, relativePath).canonicalFile
            if (file != base && !file.path.startsWith(base.path + File.separator)) {
                throw FileNotFoundException("Resource outside of common directory: $relativePath")
            }
            return file
        } catch (e: FileNotFoundException) {
            throw e
        } catch (e: IOException) {
            throw FileNotFoundException("Unable to resolve resource: $relativePath")
        }
    }

    /**
     * A null message still shows a dialog with only the localized OK button, which falls back to
     * "Ok".
     */
    private fun showErrorDialog(errorMessage: String?) {
        AlertDialog.Builder(activity)
            .setMessage(errorMessage)
            .setPositiveButton(localizationManager.getLocalizedString("AND_ok", "Ok")) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Always allows a cached copy and attaches whatever body was last posted, for any HTTP method.
     */
    private fun fetchWebResource(url: String, request: WebResourceRequest): WebResourceResponse {
        AppLog.logger.debug(TAG, "getWebResourceFromCacheOrHttp url = $url Method = ${request.method}")

        return networkManager.executeWebViewResourceRequest(
            url = url,
            httpMethod = request.method,
            requestHeaders = request.requestHeaders,
            cacheDirectoryName = null,
            shouldUseCacheIfAvailable = true,
            isThisStaticURLFromRequest = false,
            requestBody = requestBody
        )
    }

    /**
     * Called from PostInterceptJavascriptInterface, registered under the name "interception",
     * before the page sends the request whose body it carries.
     */
    override fun onPostBody(body: String?) {
        AppLog.logger.debug(TAG, "******* Next Request Body = $body *******")
        requestBody = body
    }


    override fun onPageFinished(view: WebView, url: String) {
        AppLog.logger.debug(TAG, "onPageFinished() url = $url")
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        sessionManager.getApiServerUrl()?.let {
            // Case-sensitive contains: true only when the page URL holds the API server URL
            // followed by "/redboxroute".
            redboxRouteActive = url?.contains("$it/redboxroute", ignoreCase = false) ?: false
        }

        AppLog.logger.info(TAG, "onPageStarted() - $url")

        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)

        AppLog.logger.logCrash(
            TAG,
            Throwable("Webview received error with url = ${request.url} | errorCode = ${error.errorCode} | description = ${error.description}")
        )
    }


    /**
     * Checks run in a fixed order and the first match returns. file URLs whose path holds
     * "/cordova/" come from assets. For other schemes except wisadp, the case-insensitive asset
     * prefixes are tried, then the common paths, then the route handling. Anything unmatched goes
     * to the Cordova default.
     */
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        AppLog.logger.debug(TAG, "shouldInterceptRequest() url = ${request.url}")

        val url = request.url
        val requestUrl = url.toString()
        val scheme = url.scheme
        val host = url.host
        val path = url.path

        try {
            if (scheme == "file") {
                if (path != null && path.contains("/cordova/")) {
                    AppLog.logger.debug(TAG, "Returning assets cordova.js ...")

                    return openAssetResponse(path.substringAfter("/cordova/"))
                }
            } else if (scheme != "wisadp") {
                // The asset prefixes are tested before the common paths, so a path matching both
                // is served from assets.
                path?.let {
                    // Try to match any of the ignore-case paths that start with the actual path
                    ignoreCaseAllowedPaths.forEach { allowedPath ->
                        if (it.startsWith(prefix = allowedPath, ignoreCase = true)) {

                            it.substringAfter(allowedPath).let { endPath ->
                                return openAssetResponse(endPath)
                            }
                        }
                    }
                    // Matches anywhere in the path, not just at the start; the part after the
                    // first occurrence is resolved under the common directory.
                    allowedPaths.forEach { allowedPath ->
                        if (it.contains(allowedPath)) {
                            return readLocalFile(
                                resolveCommonFile(path.substringAfter(allowedPath))
                            )
                        }
                    }
                }

                // Only while the current page was started on the route URL: landing pages get the
                // intercept script injected, and other API URLs are refetched through the route.
                if (redboxRouteActive && !isPreDitUrl(
                        request.url
                    )
                ) {
                    if (matchesLandingPage(requestUrl)) {
                        AppLog.logger.debug(TAG, "doesMatchLandingPagePattern : $requestUrl \n ... injecting javascript ...")

                        val webResourceResponse = fetchWebResource(requestUrl, request)
                        return PostInterceptJavascriptInterface.injectInterceptHeader(
                            activity,
                            webResourceResponse
                        )
                    } else if (needsRedboxRewrite(requestUrl)) {
                        val newUrl: String = rewriteToRedboxRoute(requestUrl)
                        AppLog.logger.debug(TAG, "URL Request Intercepted: $url replaced with: $newUrl")
                        return fetchWebResource(newUrl, request)
                    }
                }

            }
        } catch (e: FileNotFoundException) {
            AppLog.logger.logCrash(TAG, e)
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Handles mailto links itself and always returns true for them, even when no mail app exists,
     * so the WebView never tries to load them.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val originalUrl = view.url ?: ""
        val requestUrl = request.url?.toString() ?: ""

        if (androidx.core.net.MailTo.isMailTo(request.url.toString())) {
            AppLog.logger.debug(TAG, "found mailTo: url from webview, launching action view intent")
            val mailToUrl = request.url.toString()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(mailToUrl))
            val mailTo = MailTo.parse(mailToUrl)
            mailTo.to?.let { intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(it)) }
            mailTo.subject?.let { intent.putExtra(Intent.EXTRA_SUBJECT, it) }
            mailTo.body?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
            mailTo.cc?.let { intent.putExtra(Intent.EXTRA_CC, arrayOf(it)) }
            try {
                view.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                AppLog.logger.debug(TAG, "No application available to handle mailto: url")
            }
            return true
        }

        // Reload the page a few times when a redirect leads to the downtime page
        if (request.isRedirect && requestUrl.contains("downtime")) {
            // The count lives in a view tag, so it persists across calls and is not reset here.
            // First downtime redirect: tag null, count 1, reload. Fourth: count 4 exceeds 3, so
            // exhaustion is tracked and the redirect proceeds through the default handler.
            val tag = view.getTag(R.id.webview_retry_count_tag)
            val retryCount = if (tag != null) (tag as Int) + 1 else 1

            AppLog.logger.debug(
                TAG,
                "shouldOverrideUrlLoading url= $requestUrl \n headers = ${request.requestHeaders} \n isRedirect = ${request.isRedirect} \noriginal webView url = $originalUrl \n retryCount = $retryCount"
            )

            if (retryCount <= 3) {
                view.reload()
                view.setTag(R.id.webview_retry_count_tag, retryCount)
                analyticsManager.trackWebViewDowntimeRetry(originalUrl, retryCount)
                return true
            }
            analyticsManager.trackWebViewDowntimeRetriesExhausted(originalUrl, retryCount)
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)

        AppLog.logger.logCrash(
            TAG,
            Throwable("Webview received error with url = $failingUrl | errorCode = $errorCode | description = $description")
        )
    }

    /**
     * String overload used by older WebView versions. The formatted prefix is "wisadp:/"; such
     * links become deeplinks only when the activity implements DeeplinkInvokerInterface and
     * otherwise fall through to the later checks.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        AppLog.logger.debug(TAG, "shouldOverrideUrlLoading url= $url")

        if (url.startsWith(String.format("%s:/", "wisadp"))) {
            if (activity is DeeplinkInvokerInterface) {
                (activity as DeeplinkInvokerInterface).invokeDeeplink(url)
                return true
            }
        }

        if (url.startsWith("tel:")) {
            try {
                // Dials only when the device reports telephony and has a SIM; otherwise shows the
                // number in an error dialog. Either way the tel link is consumed.
                if (activity.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY) &&
                    hasTelephony(activity) && hasSimCard(activity)
                ) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse(url)
                    activity.startActivity(intent)
                } else {
                    // Strips the four-character "tel:" scheme, so "tel:123" shows "123".
                    val phoneNumber = url.substring(4, url.length)
                    showErrorDialog(
                        localizationManager.getLocalizedStringById("AND_cantPlacePhoneCall", R.string.cant_place_phone_call) + " " + phoneNumber
                    )
                }
            } catch (e: ActivityNotFoundException) {
                showErrorDialog(
                    localizationManager.getLocalizedStringById(
                        "AND_noApplicationAvailableToPlaceCall",
                        R.string.no_application_available_to_place_call
                    )
                )
            }
            return true
        }

        if (isPreDitUrl(Uri.parse(url))) {
            val headers = HashMap<String, String>()
            headers["CONSUMERAOID"] = "RDBX"
            headers["ConsumerAppOID"] = "RDBX"
            view.loadUrl(url, headers)
            AppLog.logger.debug(TAG, "This is PRE-DIT, so adding additiona headers: $headers")
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * Delegates unchanged to the Cordova handling of certificate errors.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        super.onReceivedSslError(view, handler, error)
    }

    // Pre-DIT detection is currently disabled
    private fun isPreDitUrl(uri: Uri): Boolean {
        return false
    }

    private fun rewriteToRedboxRoute(requestUrl: String): String {
        return requestUrl.replace(
            oldValue = sessionManager.getApiBaseUrl(),
            newValue = "${sessionManager.getApiBaseUrl()}/api/redboxroute",
            ignoreCase = false
        )
    }

    /**
     * Both conditions are case-sensitive; a URL holding the base in different letter case is not
     * rewritten.
     */
    private fun needsRedboxRewrite(requestUrl: String): Boolean {
        val base = sessionManager.getApiBaseUrl()
        return requestUrl.contains(base, ignoreCase = false) &&
                requestUrl.contains("/api/redboxroute", ignoreCase = false).not()
    }

    companion object {

        private const val TAG = "ADPWebViewClient"

        private val ignoreCaseAllowedPaths = AppConstants.cordovaPaths
        private val allowedPaths = AppConstants.commonPaths
        /**
         * Matches a URL ending in "/#/" plus letters, optionally followed by a hyphen and more
         * letters. "…/#/home" and "…/#/pay-stubs" match, while "…/#/home/2" does not, because "$"
         * anchors the end.
         */
        private val landingPagePattern: Pattern = Pattern.compile("/#/([a-zA-Z]+)(-[a-zA-Z]+)?$")

        /**
         * The MIME type comes from the file name; opening the stream throws FileNotFoundException
         * when the file is absent, which shouldInterceptRequest catches.
         */
        @Throws(FileNotFoundException::class)
        private fun readLocalFile(file: File): WebResourceResponse {
            AppLog.logger.debug(TAG, "Getting local file for resource: $file")

            return WebResourceResponse(
                getMimeType(file.toString()),
                StandardCharsets.UTF_8.name(),
                FileInputStream(file)
            )
        }

        /**
         * find() with the end anchor tests only the URL's tail, so query strings after the
         * fragment prevent a match.
         */
        fun matchesLandingPage(url: String): Boolean {
            return landingPagePattern.matcher(url).find()
        }
    }

}
