/*
 * Receives Journey action JSON from the web layer and turns each action into native work: opening
 * web pages, PDFs, videos, Cordova pages, other apps, device settings or a browser, or changing
 * the hosting activity. `execute` hands every call to Cordova's thread pool, where `runAction`
 * routes "processAction" to `processAction` and "processActionWithCallBack" to
 * `processActionWithCallBack`. `processAction` picks a handler by the top-level key of the action
 * object; most handlers return a Boolean that becomes an OK or ERROR plugin result, while
 * `openWebPage` answers the callback itself. Because handlers run on a pool thread, dialogs,
 * toasts and activity launches that need the UI thread are posted with `runOnUiThread`. Screens
 * started for a result report back through `onActivityResult`, which matches request codes 1111,
 * 2222 and 3333 and uses a "callback-id" extra to answer the right JavaScript callback.
 */
package com.galratra.android.plugins

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import app.cache.EncryptedCacheManager
import app.session.SessionManager
import app.share.ExportSharer
import app.util2.AccessChecker
import app.util2.AppLog
import app.util2.DataUri
import app.util2.openMarket
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.auth.UserSessionProxy
import com.galratra.android.auth.ui.AuthAppActivity
import app.journey.ActivityInterface
import interfaces.CordovaCloseInterceptor
import journey.ControlHost
import interfaces.JourneyInterceptor
import com.galratra.android.mediaplayer.ui.MediaPlayerActivity
import com.galratra.android.models.journey.controllers.ActionController
import com.galratra.android.models.journey.controllers.Controller
import com.galratra.android.selrator.PunchManager
import com.galratra.android.pdfviewer.ui.PdfActivity
import com.galratra.android.ui.CordovaViewActivity
import com.galratra.android.ui.ElevatedAuthActivity
import com.galratra.android.ui.MainActivity
import com.galratra.android.ui.WebPageActivity
import com.galratra.android.ui.WizardingCordovaViewActivity
import com.google.gson.JsonParser
import localization.LocalizationManager
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.nio.charset.Charset
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.navigation.RightNavButton
import extras.ReplacePluginRightNavButton

/**
 * Cordova plugin for executing actions from a Journey.
 *
 * @param mSessionManager the session manager.
 * @param localizationManager the class responsible for getting localized strings.
 */
@Suppress("TooManyFunctions")
class ActionPlugin(
    private val mSessionManager: SessionManager,
    private val localizationManager: LocalizationManager,
    private val mADPDocumentManager: ExportSharer,
    private val mCacheManager: EncryptedCacheManager,
    private val mAnalyticsManager: AnalyticsManager,
    private val mPunchManager: PunchManager
) : BasePlugin() {

    /**
     * Set in `pluginInitialize` only when the hosting activity implements UserSessionProxy;
     * otherwise it stays null.
     */
    private var authNotifier: UserSessionProxy? = null

    /**
     * Handles ConfigureBrowserAction for `processActionWithCallBack` by installing a right
     * navigation button on the activity. A missing "ConfigureBrowserAction" or "View" object makes
     * `getJSONObject` throw JSONException, which `runAction` logs and reports as an error. The
     * callback context is not answered here; it is handed to the RightNavButton.
     */
    private fun configureBrowserFromJson2(jsonObject: JSONObject, context: CallbackContext) {
        AppLog.debug(TAG, "configureBrowserFromJson() jsonObject = $jsonObject")
        val view: JSONObject? = jsonObject.getJSONObject("ConfigureBrowserAction")
            .getJSONObject("View")
        // A missing "extraActions" object becomes an empty one, so RightNavButton always receives
        // a non-null object.
        var extra: JSONObject? = view!!.optJSONObject("extraActions")
        if (extra == null) {
            extra = JSONObject()
        }

        val rightNav: JSONObject? = view.optJSONObject("replaceRightNavButton")
        // The button is replaced only when "replaceRightNavButton" carries a
        // "rootJourneyIdentifier" and the activity implements ReplacePluginRightNavButton; in
        // every other case nothing changes.
        if (rightNav != null && rightNav.has("rootJourneyIdentifier")) {
            // optString yields "" when "iconName" is absent.
            val rightIcon: String = rightNav.optString("iconName")
            if (cordova.activity is ReplacePluginRightNavButton) {
                (cordova.activity as ReplacePluginRightNavButton).setRightNavButton(
                    RightNavButton(
                        cordova.activity,
                        rightIcon, extra, context
                    )
                )
            }
        }
    }

    /**
     * Runs on a Cordova pool thread. A JSONException, for example from an empty args array or a
     * first element that is not an object, is logged and sent back as an error with the exception
     * message. A URISyntaxException, which can come from `openApp` building a URI, is only logged.
     */
    private fun runAction(
        action: String,
        plugin: ActionPlugin,
        rawArgs: JSONArray,
        callbackContext: CallbackContext
    ) {
        if (action == "processAction") {
            try {
                val jsonObjectJson: JSONObject = rawArgs.getJSONObject(0)
                plugin.processAction(jsonObjectJson, callbackContext)
            } catch (e: JSONException) {
                AppLog.errorWithThrowable(TAG, "JSONException while processing action", e)
                callbackContext.error(e.message)
            } catch (e: URISyntaxException) {
                AppLog.errorWithThrowable(TAG, "URISyntaxException while processing action", e)
            }
        } else if (action == "processActionWithCallBack") {
            try {
                val jsonObjectJson: JSONObject = rawArgs.getJSONObject(0)
                plugin.processActionWithCallBack(jsonObjectJson, callbackContext)
            } catch (e: JSONException) {
                AppLog.errorWithThrowable(TAG, "JSONException while processing action", e)
                callbackContext.error(e.message)
            } catch (e: URISyntaxException) {
                AppLog.errorWithThrowable(TAG, "URISyntaxException while processing action", e)
            }
        } else {
            // Any action name other than the two above is answered with INVALID_ACTION, because
            // `execute` returns true for every name.
            val pluginResult = PluginResult(PluginResult.Status.INVALID_ACTION)
            callbackContext.sendPluginResult(pluginResult)
        }
    }

    /**
     * Returns true once it has recognised the action and either opened settings or dispatched the
     * browser intent or dialog. It returns false when "ExternalResourceAction" is absent or its
     * "resourceURI" is missing or empty (optString gives "").
     */
    private fun handleExternalResource(jsonObject: JSONObject): Boolean {
        var handled: Boolean = false
        val externalResourceAction: JSONObject? = jsonObject.optJSONObject("ExternalResourceAction")
        if (externalResourceAction != null) {
            AppLog.info(TAG, "externalResourceAction :" + jsonObject)

            var resourceURI: String? = externalResourceAction.optString("resourceURI")
            // A missing "hideAlert" reads as false, so the confirmation dialog is the default.
            val hideAlert: Boolean = externalResourceAction.optBoolean("hideAlert")

            if (!resourceURI.isNullOrEmpty()) {
                var uri: Uri?

                if (resourceURI == "app-settings-dummy-url://com.galratra.android") {
                    openDeviceSettings2(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    return true
                }

                // Any value starting with "android.settings." is used directly as an intent
                // action. For example "android.settings.WIFI_SETTINGS" opens that settings screen
                // and the method reports success.
                if (resourceURI!!.startsWith("android.settings.")) {
                    openDeviceSettings2(resourceURI)
                    return true
                }

                // A URI ending in "/public/forgot/uid", compared without regard to case, is
                // replaced by a fixed absolute URL before parsing.
                if (resourceURI.endsWith("/public/forgot/uid", ignoreCase = true)) {
                    resourceURI =
                        "https://netsecure.example/pages/secmgt/static/ess/fid?returnUrl=http://mobile.example/security"
                }

                uri = Uri.parse(resourceURI)
                if (uri != null) {
                    // A URI with no host is treated as a path on the API server. With server URL
                    // S, "docs/a" becomes "S/docs/a" and "/docs/a" also becomes "S/docs/a",
                    // because the slash is added only when the path lacks one.
                    if (uri.host == null) {
                        resourceURI = StringBuilder(mSessionManager.getApiServerUrl()) // base url
                            .append(if (resourceURI!!.startsWith("/")) "" else "/") // slash
                            .append(resourceURI) // your resource
                            .toString()

                        uri = Uri.parse(resourceURI)
                    }

                    val browserIntent = Intent(Intent.ACTION_VIEW, uri)

                    // With hideAlert the browser starts straight away on the UI thread. Otherwise
                    // a confirmation dialog is shown whose title, message and button labels come
                    // from top-level fields of the action object ("title", "message", "ok",
                    // "cancel"), each falling back to a localized string.
                    if (hideAlert) {
                        val activity = cordova.activity
                        activity.runOnUiThread { startBrowserIntent(activity, browserIntent) }
                    } else {
                        val title = jsonObject.optString(
                            "title",
                            localizationManager.getLocalizedStringById("AND_alert", R.string.alert)
                        )

                        val message = jsonObject.optString(
                            "message",
                            localizationManager.getLocalizedStringById(
                                "AND_yrLvngTheADPAppDYWsh2Cntn",
                                R.string.leaving_adp_app
                            )
                        )

                        val okLabel = jsonObject.optString(
                            "ok",
                            localizationManager.getLocalizedStringById("AND_continue", R.string.continue_)
                        )

                        val cancelLabel = jsonObject.optString(
                            "cancel",
                            localizationManager.getLocalizedStringById("AND_cancel", dosh.core.arch.R.string.cancel)
                        )

                        // The dialog must be built on the UI thread because this method runs on a
                        // pool thread.
                        cordova.activity.runOnUiThread {
                            showLeaveAppDialog(
                                this,
                                title,
                                message,
                                cancelLabel,
                                okLabel,
                                browserIntent
                            )
                        }
                    }
                    // Set as soon as the browser start or the dialog has been posted, so the
                    // action reports success even if the user later cancels the dialog.
                    handled = true
                }
            }
        }
        return handled
    }

    /**
     * Must run on the UI thread. The negative button only dismisses the dialog; the positive
     * button starts the prepared browser intent.
     */
    private fun showLeaveAppDialog(
        plugin: ActionPlugin,
        title: String?,
        message: String,
        cancelLabel: String,
        okLabel: String,
        browserIntent: Intent
    ) {
        AlertDialog.Builder(plugin.cordova.activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(cancelLabel) { dialog, which ->
                dismissDialog(dialog, which)
            }
            .setPositiveButton(okLabel) { dialog, which ->
                startBrowserFromDialog(plugin, browserIntent, dialog, which)
            }
            .show()
    }

    /**
     * Adjusts an http(s) URL so it follows the same route as the page the WebView is showing. With
     * API base A and a current page URL containing "A/api/redboxroute", "A/docs/x.pdf" becomes
     * "A/api/redboxroute/docs/x.pdf". With proxy URL P, "P/l2/doc" becomes "A/l2/doc". Any other
     * URL is returned unchanged.
     */
    private fun rewriteUrl(rawUrl: String): String {
        var url = rawUrl

        // Sanity check, this should only really be for http URLs
        if (!url.startsWith("http")) {
            // Only URLs starting with "http" (which includes "https") are considered; file and
            // data URLs pass through untouched.
            return url
        }

        val apiServerUrl = mSessionManager.getApiBaseUrl()
        val proxyUrl = mSessionManager.getRdbxServerUrl()
        val redBoxRoute = "$apiServerUrl/api/redboxroute"
        val currentUrl: String = webView.url

        // If the current web view URL goes through the RedBox route but the url doesn't,
        // route the url through it as well
        if (currentUrl.contains(redBoxRoute) && url.contains(apiServerUrl) &&
            !url.contains("/api/redboxroute") && !url.contains("/l2/")
        ) {
            url = url.replace(apiServerUrl, redBoxRoute)
            // Check if the url contains the proxy URL
        } else if (!proxyUrl.isNullOrBlank() &&
            url.contains(proxyUrl) && url.contains("/l2/")
        ) {
            url = url.replace(proxyUrl, apiServerUrl)
        }

        return url
    }

    /**
     * Builds S + packageURI + queryParameter from the API server URL S, for example S + "/app/x" +
     * "?a=1", and opens it through MainActivity. The hosting activity must be a MainActivity, or
     * the cast throws. An invalid result makes the URI constructor throw URISyntaxException, which
     * `runAction` logs. An empty "packageURI" opens nothing but still returns true.
     */
    private fun openApp(jsonActionJson: JSONObject): Boolean {
        val actionJson = jsonActionJson.getJSONObject("OpenAppAction")
        val appJson = actionJson.getJSONObject("Application")
        val relURL = appJson.optString("packageURI")
        val queryParam = appJson.optString("queryParameter")
        if (relURL.isNotEmpty()) {
            val loadURL = URI(mSessionManager.getApiServerUrl() + relURL + queryParam)
            (cordova.activity as MainActivity).openAppUrl(loadURL.toString())
        }
        return true
    }

    /**
     * Opens a Cordova page in a new activity. "WebPage" and "View" are required, and a non-empty
     * "baseURL" is prefixed to "URI". A non-empty "wizardMeta" selects the wizard activity, with
     * optional destinations taken from "userIDCheck". The whole View object is forwarded as a
     * string extra. Returns false only when the combined URL is empty.
     */
    private fun openCordovaPage(jsonObjectJson: JSONObject): Boolean {
        val activity = cordova.activity
        val actionJson = jsonObjectJson.getJSONObject("OpenCordovaPageAction")
        val pageJson = actionJson.getJSONObject("WebPage")
        var pageURL = pageJson.optString("URI")
        val baseURL = pageJson.optString("baseURL")
        val viewJson = actionJson.getJSONObject("View")
        var returnVal = true

        if (baseURL.isNotEmpty()) {
            pageURL = baseURL + pageURL
        }

        if (pageURL.isNotEmpty()) {
            val wizardName = viewJson.optString("wizardMeta")
            var intent: Intent
            if (wizardName.isNotEmpty()) {
                intent = Intent(activity, WizardingCordovaViewActivity::class.java)
                intent.putExtra("WizardFile", wizardName)
                val userIDCheckObject = viewJson.optJSONObject("userIDCheck")
                if (userIDCheckObject != null) {
                    intent.putExtra(
                        "NotAvailableDest",
                        userIDCheckObject.optString("notAvailableDest")
                    )
                    intent.putExtra("AvailableDest", userIDCheckObject.optString("availableDest"))
                }
            } else {
                intent = Intent(activity, CordovaViewActivity::class.java)
            }
            intent.putExtra("URL", pageURL)
            intent.putExtra("view", viewJson.toString())

            val finalIntent = intent
            // Started for a result under request code 529 on the UI thread; `onActivityResult` in
            // this plugin has no branch for that code.
            activity.runOnUiThread { launchCordovaPageForResult(activity, finalIntent) }
        } else {
            AppLog.error(TAG, "A URI is required to call openCordovaPage!")
            returnVal = false
        }
        return returnVal
    }

    /**
     * Only the app-details action gets a "package:" URI naming this app, which that settings
     * screen needs to know which app to show. NEW_TASK is set on every settings intent.
     */
    private fun openDeviceSettings2(action: String) {
        AppLog.debug(TAG, "openDeviceSettings() action = $action")
        val intent = Intent(action)
        if (action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + cordova.activity.packageName)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        cordova.activity.startActivity(intent)
    }

    /**
     * Launches another installed app by package name, passing "paramToPass" as the "userId" extra
     * (an empty string when absent). If the package is not installed, `openMarket` is used
     * instead. Returns true even when the installed app has no launch intent. A missing
     * "packageName" throws JSONException.
     */
    private fun openExternalApp(jsonObjectJson: JSONObject): Boolean {
        val activity = cordova.activity
        val actionJson = jsonObjectJson.getJSONObject("OpenExternalAppAction")
        val packageName = actionJson.getString("packageName")
        val param = actionJson.optString("paramToPass")
        val pm = activity.packageManager
        if (isPackageInstalled(packageName, pm)) {
            val i = pm.getLaunchIntentForPackage(packageName)
            if (i != null) {
                i.putExtra("userId", param)
                activity.startActivity(i)
            }
        } else {
            openMarket(activity, packageName)
        }
        return true
    }

    /**
     * When the punch manager reports any punch available, the auth activity is told to start its
     * main flow and the result is true. Otherwise a localized toast is shown and false is
     * returned, so `processAction` sends ERROR. Any exception while getting the message or posting
     * the toast is ignored, and the result is still false.
     */
    private fun openSelraTor(): Boolean {

        return if (mPunchManager.isAnyPunchAvailable) {
            cordova.activity.runOnUiThread { notifyAuthActivity(this) }
            true
        } else {
            try {
                val msg = localizationManager.getLocalizedStringById(
                    "AND_offline_punch_msg_not_available",
                    R.string.offline_punch_msg_not_available
                )
                cordova.activity.runOnUiThread { showToast(this, msg) }
            } catch (e: Exception) {
            }
            false
        }
    }

    /**
     * Must run on the UI thread; `openSelraTor` posts it there.
     */
    private fun showToast(plugin: ActionPlugin, msg: String) {
        Toast.makeText(
            plugin.cordova.activity,
            msg, Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Has an effect only when the hosting activity is an AuthAppActivity; for any other activity
     * nothing happens.
     */
    private fun notifyAuthActivity(plugin: ActionPlugin) {
        if (plugin.cordova.activity is AuthAppActivity) {
            (plugin.cordova.activity as AuthAppActivity).launchMainFlow()
        }
    }

    /**
     * Callers are the 1111 result branch, which passes no headers, and `openPdfFromUi`, which
     * passes headers parsed from the action.
     */
    private fun openPdf(rawUrl: String, title: String?, moreHeaders: HashMap<String, String>) {
        val url = rewriteUrl(rawUrl)
        AppLog.info(TAG, "PDF URL = $url")

        PdfActivity.startPdfActivity(cordova.activity, url, title, moreHeaders)
    }

    /**
     * Returns true only when "OpenVideoAction" has a non-empty "videos" array, and only the first
     * entry decides where playback happens. YouTube or Vimeo sources open a bundled HTML template
     * in WebPageActivity. Everything else goes to MediaPlayerActivity with the whole array, the
     * API server URL and the callback id.
     */
    private fun openVideo(jsonVideoJson: JSONObject?, context: CallbackContext?): Boolean {
        jsonVideoJson?.let { jsonVideo ->
            val videoActionJson: JSONObject? = jsonVideo.optJSONObject("OpenVideoAction")
            videoActionJson?.let { videoActionJson ->
                val videoSourceArray: JSONArray? = videoActionJson.optJSONArray("videos")
                if (videoSourceArray != null && videoSourceArray.length() > 0) {
                    val videoSource = videoSourceArray.optJSONObject(0)
                    val deliveryMethod: String? = videoSource.optString("deliveryMethod")
                    val uri: String = videoSource.optString("uri")
                    // optString never returns null, so this reduces to (ends with "youtube" or
                    // ends with "vimeo", ignoring case) and a uri longer than 3 characters. For
                    // example, "YouTube" with uri "abc123" takes the template path, while the same
                    // method with uri "ab" goes to the media player.
                    if ((deliveryMethod != null && deliveryMethod.endsWith("youtube", true) ||
                            deliveryMethod!!.endsWith("vimeo", true)) && !uri.isNullOrEmpty() && uri.length > 3
                    ) {
                        // The asset name is the lowercased delivery method followed by
                        // "_template.html", with the encoded uri as the videoId query parameter.
                        val url: String = (
                            "file:///android_asset/" + deliveryMethod.lowercase(Locale.ROOT) +
                                "_template.html?videoId=" + Uri.encode(uri)
                            )

                        val webPageIntent = Intent(cordova.activity, WebPageActivity::class.java)
                        webPageIntent.putExtra("url", url)
                        webPageIntent.putExtra("fullscreen", true)
                        cordova.context.startActivity(webPageIntent)
                    } else {
                        // Registers this plugin so the media player's result reaches
                        // `onActivityResult`, where the 2222 branch returns progress data.
                        cordova.setActivityResultCallback(this)
                        val url: String = mSessionManager.getApiServerUrl()
                        val shouldCloseAfterPlaying: Boolean =
                            videoActionJson.optBoolean("closeAfterCompletion", false)

                        MediaPlayerActivity.start(
                            cordova.activity,
                            shouldCloseAfterPlaying,
                            videoSourceArray.toString(),
                            url,
                            context?.callbackId
                        )
                    }

                    return true
                }
            }
        }

        return false
    }

    /**
     * Opens a web page, PDF or shared document and answers the callback itself, which is why
     * `processAction` returns right after calling it. The caught exceptions are logged and sent as
     * errors. Success is sent at the end, except on the paths that return early: the data-URI
     * share path, which sends its own success, and the callbackAfterDismissed path, which is
     * answered from `onActivityResult`.
     */
    @Suppress("ComplexMethod")
    private fun openWebPage(json: JSONObject, context: CallbackContext?) {
        try {
            val headerMap = HashMap<String, String>()

            val actionJson = json.getJSONObject("OpenWebPageAction")

            var uri = ""
            var baseURL = ""
            var isPDF = false
            var isHTML = false

            // "WebPage" is optional, but when it is present its "URI" is required (getString
            // throws).
            if (actionJson.has("WebPage")) {
                val pageJson = actionJson.getJSONObject("WebPage")
                uri = pageJson.getString("URI")
                baseURL = pageJson.optString("baseURL")

                val headersArray = pageJson.optJSONArray("headers")
                if (headersArray != null) {
                    parseHeaders(headersArray).also { headerMap.putAll(it) }
                }

                val optionsJson = pageJson.optJSONObject("options")
                if (optionsJson != null) {
                    // The format is matched by suffix, ignoring case. For example,
                    // "application/pdf" sets isPDF and "text/html" sets isHTML.
                    val documentFormat: String? = optionsJson.optString("documentFormat", "")
                    isPDF = documentFormat!!.endsWith("PDF", true)
                    isHTML = documentFormat.endsWith("html", true)
                }
            }

            var title: String? = null
            var titleColor: String? = ""
            var presentationStyle: String? = ""
            var style: String? = null
            var scaleContentToFit: String? = ""
            var orientation = ""
            // Only title and orientation are used below; orientation defaults to "any" when "View"
            // exists but has no value for it.
            if (actionJson.has("View")) {
                val viewJson = actionJson.optJSONObject("View")
                if (viewJson != null) {
                    title = viewJson.optString("title")
                    titleColor = viewJson.optString("titleColor")
                    presentationStyle = viewJson.optString("modal")
                    style = viewJson.optString("style")
                    scaleContentToFit = viewJson.optString("scaleContentToFit")
                    orientation = viewJson.optString("orientation", "any")
                }
            }

            val callbackAfterDismiss = actionJson.optBoolean("callbackAfterDismissed", false)

            // Inline data is written to a temporary file first
            if (uri.trim { it <= ' ' }.startsWith("data:")) {
                val dataUri = DataUri.parse(uri, Charset.defaultCharset())
                AppLog.debug(TAG, "Found data URI")
                val mimeType: String? = dataUri.mimeType
                val data = dataUri.data

                if (mimeType != null && data != null) {
                    // The file extension is "txt" for text/plain and the subtype otherwise. For
                    // example, "application/pdf" gives "pdf" and "image/png" gives "png". A type
                    // without "/" makes indexOf return -1, so the whole type is used.
                    val extension: String = if (mimeType == "text/plain") {
                        "txt"
                    } else {
                        mimeType.substring(mimeType.indexOf("/") + 1)
                    }

                    val tmpFile: File = mCacheManager.createTempFile(extension)
                    // `use` closes the stream even if the write throws; an IOException is then
                    // caught at the bottom of the method.
                    FileOutputStream(tmpFile).use { fos -> fos.write(data) }

                    uri = "file://" + tmpFile.absoluteFile
                    // The decoded MIME type replaces any HTML flag taken from the options.
                    isHTML = mimeType.contains("text/html")

                    // Inline PDFs stay in the app unless the style is "sharesheet". Every other
                    // type, and sharesheet PDFs, go to the share sheet from the temp file, and the
                    // method ends right after reporting success.
                    if (mimeType.contains("pdf") &&
                        (style == null || style != "sharesheet") && !isHTML
                    ) {
                        isPDF = true
                    } else {
                        AppLog.debug(TAG, "Handing data URI with external application")
                        mADPDocumentManager.shareFile(tmpFile, mimeType)

                        context?.success()
                        return
                    }
                } else {
                    // The data URI is left in `uri` unchanged and falls through to the URL
                    // resolution below.
                    AppLog.warning(TAG, "Mime type for data URL is null, not sure what to do with it")
                }
            }

            // http and file URIs are used as is, and a non-empty baseURL is prefixed otherwise.
            // Failing both, "/l2" paths use the API base URL and all others the API server URL.
            // For example, "/l2/doc" becomes base + "/l2/doc" and "/docs/a" becomes server +
            // "/docs/a".
            val url = when {
                uri.trim { it <= ' ' }.startsWith("http") -> {
                    uri
                }

                uri.trim { it <= ' ' }.startsWith("file:") -> {
                    uri
                }

                baseURL.isNotEmpty() -> baseURL + uri
                else -> {
                    if (uri.trim { it <= ' ' }.startsWith("/l2")) {
                        mSessionManager.getApiBaseUrl() + uri
                    } else {
                        mSessionManager.getApiServerUrl() + uri
                    }
                }
            }

            // A URI containing ".pdf", in any case, also counts as a PDF. The check looks at the
            // original `uri`, not the resolved `url`.
            isPDF = if (!isPDF) {
                uri.lowercase(Locale.getDefault()).contains(".pdf")
            } else {
                true
            }

            // Checked in order: non-HTML sharesheet, then non-HTML PDF, then everything else in
            // WebPageActivity.
            if (style == "sharesheet" && !isHTML) {
                mADPDocumentManager.shareUrl(url, headerMap)
            } else if (isPDF && !isHTML) {
                AppLog.debug(TAG, "In the PDF flow ... ")
                // When AccessChecker allows the URI, an ElevatedAuthActivity runs first, and its
                // 1111 result opens the PDF without the parsed headers. Otherwise the PDF opens
                // directly on the UI thread with the headers.
                if (AccessChecker.isAllowed(mSessionManager, uri)) {
                    val intent = Intent(cordova.activity, ElevatedAuthActivity::class.java)
                    intent.putExtra("pdfurl", url)
                    intent.putExtra("title", title)
                    cordova.startActivityForResult(
                        this,
                        intent,
                        1111
                    )
                } else {
                    cordova.activity.runOnUiThread { openPdfFromUi(this, url, title, headerMap) }
                }
            } else {
                val webPageIntent: Intent

                webPageIntent = Intent(cordova.activity, WebPageActivity::class.java)
                webPageIntent.putExtra("url", url)
                webPageIntent.putExtra("title", title)
                webPageIntent.putExtra("orientation", orientation)

                // The headers extra is added only when at least one header was parsed.
                if (headerMap.isNotEmpty())
                    webPageIntent.putExtra("headers", headerMap)
                // Registering this plugin and passing the callback id lets the 3333 branch of
                // `onActivityResult` answer the callback when the page closes. The return skips
                // the immediate success.
                if (callbackAfterDismiss) {
                    cordova.setActivityResultCallback(this)
                    webPageIntent.putExtra("callback-id", context?.callbackId)
                    cordova.activity.startActivityForResult(
                        webPageIntent,
                        3333
                    )
                    return
                } else
                    cordova.context.startActivity(webPageIntent)
            }
        } catch (e: JSONException) {
            AppLog.error(TAG, "openWebPageAction :$e")
            context?.error(e.message)
        } catch (e: NullPointerException) {
            AppLog.error(TAG, "openWebPageAction :$e")
            context?.error(e.message)
        } catch (e: IllegalArgumentException) {
            AppLog.error(TAG, "openWebPageAction :$e")
            context?.error(e.message)
        } catch (e: IOException) {
            AppLog.error(TAG, "openWebPageAction :$e")
            context?.error(e.message)
        }
        context?.success()
    }

    /**
     * Turns [{"name":"X-A","value":"1"}] into {X-A=1}. When a name repeats, the later value wins.
     * An empty array gives an empty map because the range 0..-1 is empty. An entry without name or
     * value stops parsing, and the headers read before it are kept.
     */
    private fun parseHeaders(headersArray: JSONArray): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        try {
            for (i in 0..headersArray.length().minus(1)) {
                val headerJson = headersArray.getJSONObject(i)
                val key = headerJson.getString("name")
                val value = headerJson.getString("value")
                headerMap[key] = value
            }
        } catch (e: JSONException) {
            // This should never happen
            AppLog.errorWithThrowable(
                TAG,
                "Unexpected JSONException parsing the requested hears!", e
            )
        }
        return headerMap
    }

    /**
     * Re-parses the "model" JSON with Gson because ActionController takes a Gson JsonObject, then
     * runs it against the hosting activity. That activity must implement ActivityInterface, or the
     * cast throws. A missing "identifier" or "model" throws JSONException.
     */
    private fun openActionController(jsonObjectJson: JSONObject): Boolean {
        val actionJson = jsonObjectJson.getJSONObject("ActionController")
        val identifier = actionJson.getString("identifier")
        val modelJson = actionJson.getJSONObject("model")
        val model = JsonParser.parseString(modelJson.toString())
        val ac: Controller = ActionController("", identifier, model.asJsonObject, null, false)
        ac.invoke(cordova.activity as ActivityInterface)
        return true
    }

    /**
     * The `as?` cast makes this do nothing when the activity is not a ControlHost, and the action
     * still reports success.
     */
    private fun reloadJourney(): Boolean {
        (cordova.activity as? ControlHost)?.refreshMasterJourney()
        return true
    }

    /**
     * Applies "title" and "titleColor" from the View object on the main dispatcher. The
     * unqualified `launch` requires the plugin itself to be a CoroutineScope. The method returns
     * true before that coroutine runs, so the result does not show whether the title or color was
     * applied.
     */
    private fun updateTitle(jsonObjectJson: JSONObject): Boolean {
        val activity = cordova.activity
        AppLog.info(TAG, "updateTitleAction :" + jsonObjectJson)
        val updateTitleJson: JSONObject? = jsonObjectJson.optJSONObject("UpdateTitleAction")
        if (updateTitleJson != null) {
            val viewJson: JSONObject? = updateTitleJson.optJSONObject("View")

            if (viewJson != null) {
                try {
                    launch(Dispatchers.Main) {
                        if (viewJson.has("title")) {
                            val title = viewJson.getString("title")
                            activity.setTitle(title)
                        }

                        if (viewJson.has("titleColor")) {
                            val hexcolor = viewJson.getString("titleColor")
                            // The color is applied only for MainActivity. parseColor accepts forms
                            // such as "#FF0000" or "#80FF0000"; any unparsable string throws
                            // IllegalArgumentException, which is logged and leaves the color
                            // unchanged.
                            if (activity is MainActivity) {
                                try {
                                    (cordova.activity as MainActivity).postDelayedOperation(
                                        Color.parseColor(
                                            hexcolor
                                        )
                                    )
                                } catch (e: IllegalArgumentException) {
                                    AppLog.errorWithThrowable(TAG, "Invalid title colour: $hexcolor", e)
                                }
                            }
                        }
                    }
                } catch (e: JSONException) {
                    AppLog.errorWithThrowable(TAG, "JSONException while processing action", e)
                    return false
                }
            }
        }
        return true
    }

    /**
     * The activity's CordovaCloseInterceptor gets the first chance to handle closing. Only when it
     * is absent or returns false is the activity finished with RESULT_OK and an empty intent.
     */
    private fun closeApp(): Boolean {
        AppLog.debug(TAG, "closeAppAction()")

        val handledClose: Boolean = if (cordova.activity is CordovaCloseInterceptor) {
            (cordova.activity as CordovaCloseInterceptor).close()
        } else {
            false
        }

        if (!handledClose) {
            val mainIntent = Intent()
            cordova.activity.setResult(Activity.RESULT_OK, mainIntent)
            cordova.activity.finish()
        }
        return true
    }

    /**
     * Passes the whole action object to the activity when it is a JourneyInterceptor, and reports
     * success either way.
     */
    private fun configureBrowser(jsonObjectJson: JSONObject): Boolean {
        val activity = cordova.activity
        if (activity is JourneyInterceptor) {
            (cordova.activity as JourneyInterceptor).onJsonEvent(jsonObjectJson)
        }
        return true
    }

    /**
     * Each known key runs its handler and overwrites `successful`, so with several keys the last
     * handled one decides the result. Unknown keys are skipped, so an object with no known key
     * yields ERROR. Handlers receive the whole object and read their own key. A null context means
     * no reply is sent.
     */
    fun processAction(jsonObject: JSONObject, context: CallbackContext?) {
        var successful = false
        val keyIterator: Iterator<String?> = jsonObject.keys()
        while (keyIterator.hasNext()) {
            // loop to get the dynamic key
            val key: String? = keyIterator.next()
            AppLog.debug(TAG, "key = $key")
            if (key != null) {
                when (key) {
                    "ActionController" -> {
                        successful = openActionController(jsonObject)
                    }

                    "CloseAppAction" -> {
                        successful = closeApp()
                    }

                    "ConfigureBrowserAction" -> {
                        successful = configureBrowser(jsonObject)
                    }

                    "ReloadJourneyAction",
                    "RefreshJourneyAction"
                    -> {
                        successful = reloadJourney()
                    }

                    "ExternalResourceAction" -> {
                        successful = handleExternalResource(jsonObject)
                    }

                    "OpenAppAction" -> {
                        successful = openApp(jsonObject)
                    }

                    "OpenCordovaPageAction" -> {
                        successful = openCordovaPage(jsonObject)
                    }

                    "OpenVideoAction" -> {
                        successful = openVideo(jsonObject, context)
                    }

                    "OpenExternalAppAction" -> {
                        successful = openExternalApp(jsonObject)
                    }

                    "OpenSelraTorAction" -> {
                        successful = openSelraTor()
                    }

                    "UpdateTitleAction" -> {
                        successful = updateTitle(jsonObject)
                    }

                    "OpenWebPageAction" -> {
                        openWebPage(jsonObject, context)
                        // openWebPage has already answered the callback, so any keys after this
                        // one are not processed and no second result is sent.
                        return
                    }
                }
            }
        } // end-while
        val result = if (successful) {
            PluginResult(PluginResult.Status.OK)
        } else {
            PluginResult(PluginResult.Status.ERROR)
        }
        context?.sendPluginResult(result)
    }

    /**
     * Only ConfigureBrowserAction is acted on; other keys are logged and ignored. No plugin result
     * is sent from here.
     */
    fun processActionWithCallBack(jsonObject: JSONObject, callbackContext: CallbackContext) {

        val keyIterator: Iterator<String?> = jsonObject.keys()
        while (keyIterator.hasNext()) {
            // loop to get the dynamic key
            val key: String? = keyIterator.next()
            AppLog.debug(TAG, "key = $key")
            if (key == "ConfigureBrowserAction") {
                configureBrowserFromJson2(jsonObject, callbackContext)
            }
        } // end-while
    }

    @Throws(JSONException::class)
    override fun execute(action: String, rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        // toString(4) pretty-prints the arguments with four-space indents for the log.
        AppLog.debug(TAG, "in execute() action: $action  | args: ${rawArgs.toString(4)}")

        val plugin = this
        // The work runs on Cordova's thread pool, so the calling thread is not blocked; true is
        // returned at once, and unsupported action names are reported later by `runAction`.
        cordova.threadPool.execute { runAction(action, plugin, rawArgs, callbackContext) }

        return true
    }

    /**
     * For handling the return of the elevated auth, media player and web page activities.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A null intent ends processing with no reply for any request code, including a cancelled
        // page that returned no data.
        AppLog.debug(TAG, "onActivityResult() requestCode = $requestCode resultCode = $resultCode")
        if (intent == null) return

        var callbackId: String? = null
        if (intent.hasExtra("callback-id")) {
            callbackId = intent.getStringExtra("callback-id")
        }

        when (requestCode) {
            // Media player result. Progress and completion arrays become JSON arrays; for example,
            // doubles [12.5, 30.0] and booleans [true] give
            // {"videoProgress":[12.5,30.0],"playbackCompleted":[true]}. An extra that is absent
            // leaves its key out.
            2222 -> {
                val jsonResult: JSONObject = JSONObject()

                try {
                    // Checking to make sure the progress and completion extras are present
                    if (intent.hasExtra("videoProgress")) {
                        val progressJsonArray: JSONArray = JSONArray()
                        intent.getDoubleArrayExtra("videoProgress")?.forEach {
                            progressJsonArray.put(it)
                        }

                        jsonResult.put("videoProgress", progressJsonArray)
                    }

                    if (intent.hasExtra("playbackCompleted")) {
                        val completionJsonArray: JSONArray = JSONArray()
                        intent.getBooleanArrayExtra("playbackCompleted")
                            ?.forEach { completion ->
                                completionJsonArray.put(completion)
                            }

                        jsonResult.put("playbackCompleted", completionJsonArray)
                    }

                    // Returning the JSON object with the extras set accordingly
                    CallbackContext(callbackId, webView).success(jsonResult)
                } catch (jsonException: JSONException) {
                    jsonException.printStackTrace()
                    // Failed to parse data to JSON execute an error status
                    CallbackContext(callbackId, webView)
                        .error("There was an error trying to send JSON response:" + jsonException.message)
                }
            }

            // Elevated authentication finished. Only on RESULT_OK is the PDF opened, through
            // `rewriteUrl` and with no extra headers.
            1111 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val url = intent.getStringExtra("pdfurl")
                    val title = intent.getStringExtra("title")
                    url?.let { openPdf(it, title, HashMap<String, String>()) }
                }
            }

            // Web page closed. On RESULT_OK the "did-finish" string is parsed and returned as an
            // object, and a parse failure still reports success with no payload. Any other result
            // code reports an error. Without a callback id nothing is sent.
            3333 -> {
                if (resultCode == Activity.RESULT_OK && callbackId != null) {
                    // The webpage activity passes back a JSONObject stringified in one field
                    try {
                        val stringRep = intent.getStringExtra("did-finish")
                        val didFinishObj = JSONObject(stringRep!!)
                        CallbackContext(callbackId, webView).success(didFinishObj)
                    } catch (e: JSONException) {
                        AppLog.errorWithThrowable(TAG, "Error parsing JSONObject: ", e)
                        CallbackContext(callbackId, webView).success()
                    }
                } else if (callbackId != null) {
                    CallbackContext(callbackId, webView).error("Something went wrong opening the webpage")
                }
            }
        }
    }

    /**
     * The activity is checked once here, when Cordova initializes the plugin, not on each action.
     */
    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.debug(TAG, "pluginInitialize()")

        if (cordova.activity is UserSessionProxy) {
            authNotifier = cordova.activity as UserSessionProxy
        } else {
            AppLog.warning(
                TAG,
                "The current activity does not implement AuthenticationListener!" +
                    " This may be by design, but the developer should be aware of this."
            )
        }
    }

    /**
     * Runs on the UI thread when hideAlert skips the confirmation dialog.
     */
    private fun startBrowserIntent(activity: Activity, browserIntent: Intent) {
        activity.startActivity(browserIntent)
    }

    /**
     * Bound to the dialog's negative button; the button index is not used.
     */
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Bound to the dialog's positive button; the dialog and button index are not used.
     */
    private fun startBrowserFromDialog(
        plugin: ActionPlugin,
        browserIntent: Intent,
        dialog: DialogInterface,
        which: Int
    ) {
        plugin.cordova.activity.startActivity(browserIntent)
    }

    /**
     * Request code 529 is used only for Cordova pages opened by `openCordovaPage`.
     */
    private fun launchCordovaPageForResult(activity: Activity, intent: Intent) {
        activity.startActivityForResult(
            intent,
            529
        )
    }

    /**
     * Posted to the UI thread from the PDF branch of `openWebPage`, keeping the parsed headers.
     */
    private fun openPdfFromUi(
        plugin: ActionPlugin,
        url: String,
        title: String?,
        headers: HashMap<String, String>
    ) {
        plugin.openPdf(url, title, headers)
    }

    companion object {
        private const val TAG = "ActionPlugin"

        /**
         * A package counts as installed when getPackageInfo finds it. NameNotFoundException is the
         * "not installed" answer and leaves the result false.
         */
        private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
            var isInstalled = false
            try {
                packageManager.getPackageInfo(packageName, 0)
                isInstalled = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
            return isInstalled
        }
    }
}
