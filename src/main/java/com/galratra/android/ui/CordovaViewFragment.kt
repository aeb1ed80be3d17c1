/*
 * Hosts a Cordova web view (mADPWebView) in a fragment and passes lifecycle, options-menu,
 * permission and activity-result callbacks to it and to cordovaInterface. A URL comes from the
 * "url" argument or from openUrl. URLs that match the mini-app .maff pattern are fetched by
 * MaffManager on the IO dispatcher inside a main-thread coroutine scope, and the index.html of the
 * returned path is then loaded as a file URL. The @Inject fields are filled at the start of
 * onCreate, and the first page is loaded in onCreateView.
 */
package com.galratra.android.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.welnolor.wiselymobile.R
import app.di.WebViewComponent
import app.security.prefs.SplitSharedPreferences
import app.util2.AppLog
import app.util2.PreferenceHelper
import biometric.BiometricManager
import com.galratra.android.GalraTraApplication
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.auth.ui.AuthAppActivity
import com.galratra.android.maffmanager.MaffLoadException
import com.galratra.android.maffmanager.MaffManager
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.webview.ADPWebView
import app.session.SessionManager
import localization.LocalizationManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.apache.cordova.CordovaInterfaceImpl
import org.json.JSONException
import java.util.regex.Pattern
import javax.inject.Inject

open class CordovaViewFragment : Fragment() {
    lateinit var mADPWebView: ADPWebView
    @Inject lateinit var sharedPreferencesManager: SplitSharedPreferences
    lateinit var cordovaInterface: CordovaInterfaceImpl
    /**
     * True from startActivityForResult until onActivityResult, so that onPause keeps the web view
     * running while the launched activity is in front.
     */
    private var resultPending = false
    @Inject lateinit var maffManager: MaffManager
    @Inject lateinit var sessionManager: SessionManager
    @Inject lateinit var localizationManager: LocalizationManager
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject lateinit var mBiometricManager: BiometricManager
    @Inject lateinit var networkManager: ADPNetworkManager

    /**
     * Needs at least one character between "/mini-apps/" and ".maff", so "/mini-apps/a.maff"
     * matches and "/mini-apps/.maff" does not.
     */
    private val maffPattern = Pattern.compile("/mini-apps/.+\\.maff")

    private var initialUrl = ""
    /**
     * Starts true; passed to handleResume and, together with resultPending, to handlePause.
     */
    private var active = true
    /**
     * MainScope runs on the main thread with a SupervisorJob, so one failed request does not
     * cancel the others; uncaught exceptions go to CoroutineErrorHandler, and onDestroy cancels
     * the scope.
     */
    private val scope = MainScope() + CoroutineName("CordovaFragScope") + CoroutineErrorHandler()
    /**
     * After a successful .maff load this holds that .maff URL; any later non-blank load through
     * initWebView resets it to "".
     */
    protected var pendingUrl: String = ""
    /**
     * Kept so that onDestroyView removes the same listener instance it added.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Logs any exception that escapes a coroutine launched in this fragment's scope
    private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            AppLog.logger.logThrowable(TAG, exception)
        }
    }

    companion object {
        const val TAG = "CordovaViewFragment"
        const val EXTRA_KEY_URL = "url"
    }

    /**
     * Sends the host BaseActivity back before showing the dialog; the dialog cannot be cancelled,
     * and its single button retries the same .maff URL and clears the busy state; each text is
     * looked up by key, with a string resource as fallback.
     */
    fun showNetworkErrorDialog(maffUrl: String) {
        (activity as? BaseActivity)?.goBack()
        val message = localizationManager.getLocalizedStringById("AND_noNetworkConnection", R.string.no_valid_network_connection)
        val title = localizationManager.getLocalizedStringById("AND_NetworkError", R.string.Network_Error)
        val retry = localizationManager.getLocalizedStringById("AND_retry", R.string.Retry)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setNeutralButton(retry) { _, _ ->
                loadMaffUrl(maffUrl)
                (activity as? BaseActivity)?.setBusy(false)
            }
            .show()
        analyticsManager.sendEventWithoutValue("Alert", "Network Error", message)
    }

    /**
     * True only when url is non-null, fingerprint auth is enabled for that URL in preferences, and
     * biometric auth is enrolled for it under "FED2".
     */
    fun isFederatedUrl(url: String?): Boolean {
        return url != null &&
            PreferenceHelper.isFingerprintAuthEnabled(url, sharedPreferencesManager) &&
            mBiometricManager.isAuthEnrolled(url, "FED2")
    }

    protected fun loadMaffIndex(maffPath: String?, query: String?) {
        AppLog.logger.log(TAG, "MAFF Path = $maffPath")
        var url = "file://$maffPath/index.html"
        if (query != null) {
            url = String.format("%s%s", url, query)
        }
        initWebView(url)
    }

    fun openUrl(url: String) {
        // find() searches for the pattern anywhere in the URL, so a host prefix or a trailing
        // query does not stop a match.
        val match = maffPattern.matcher(url).find()
        if (match) {
            loadMaffUrl(url)
        } else {
            initWebView(url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        AppLog.logger.log(TAG, "onActivityResult() requestCode = $requestCode resultCode = $resultCode")

        // Cleared before the result is dispatched, so the next onPause no longer keeps the web
        // view running on this result's account.
        resultPending = false

        // Cordova gets the result first; only results it does not claim reach the when, where
        // codes 529, 530 and 531 with RESULT_OK and a visible web view fire MODALDISMISSED to the
        // page, and every unclaimed result also goes to super.
        if (!cordovaInterface.onActivityResult(requestCode, resultCode, intent)) {
            when (requestCode) {
                529, 530, 531 -> {
                    if (resultCode == Activity.RESULT_OK && mADPWebView.view.visibility == View.VISIBLE) { // Fire event when a modal is dismissed
                        val json = "{ \"Event\":{\"CORDOVAPAGE\": { \"actionID\": \"MODALDISMISSED\"}, \"type\": \"CORDOVAPAGE\"} } "
                        mADPWebView.fireEvent("CORDOVAPAGE", json)
                    }
                    super.onActivityResult(requestCode, resultCode, intent)
                }
                else -> super.onActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mADPWebView.getPluginManager()?.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the @Inject fields are set for the rest of onCreate and
        // later callbacks; with no attached activity, injection is skipped.
        activity?.let { WebViewComponent.factory().create(GalraTraApplication.getAppComponent(), it).inject(this) }
        super.onCreate(savedInstanceState)
        AppLog.logger.log(TAG, "onCreate()")

        // Restores the Cordova state written by onSaveInstanceState after the fragment is
        // recreated.
        if (savedInstanceState != null) {
            cordovaInterface.restoreInstanceState(savedInstanceState)
        }

        arguments?.let {
            // A missing key yields "", which initWebView later skips.
            initialUrl = it.getString(EXTRA_KEY_URL, "")
        }
        resultPending = false
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Menu callbacks go to Cordova plugins via postMessage; onOptionsItemSelected returns
        // true, so it reports every item as handled.
        mADPWebView.getPluginManager().postMessage("onCreateOptionsMenu", menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        AppLog.logger.log(TAG, "onCreateView()")
        activity?.let { host ->
            val window = host.getWindow()
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )
            // On every global layout pass of the activity content view, the web view checks the
            // keyboard state against the container.
            val listener = ViewTreeObserver.OnGlobalLayoutListener { mADPWebView.checkKeyboard(container) }
            layoutListener = listener
            host.findViewById<View>(android.R.id.content)
                .viewTreeObserver
                .addOnGlobalLayoutListener(listener)
        }

        // A blank initialUrl loads nothing, but the web view's view is still returned.
        initWebView(initialUrl)
        return mADPWebView.getView()
    }

    override fun onDestroyView() {
        layoutListener?.let {
            // Removes the listener from the activity content view; without an activity the
            // reference is simply dropped below.
            activity?.findViewById<View>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        layoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        AppLog.logger.log(TAG, "CordovaActivity.onDestroy()")
        // Cancelling first stops in-flight .maff requests before the web view is destroyed, so
        // none of them loads into it afterwards.
        scope.cancel()
        super.onDestroy()
        mADPWebView.handleDestroy()
    }

    override fun onPause() {
        super.onPause()
        AppLog.logger.log(TAG, "onPause()")
        // When true, the web view is told to keep running through the pause.
        val keepRunning = active || resultPending
        mADPWebView.handlePause(keepRunning)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        try {
            // A JSONException raised while passing the permission result to Cordova is logged
            // instead of propagated.
            cordovaInterface.onRequestPermissionResult(requestCode, permissions, grantResults)
        } catch (e: JSONException) {
            AppLog.logger.log(TAG, "JSONException: Parameters fed into the method are not valid")
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        AppLog.logger.log(TAG, "onResume()")
        activity?.let { host ->
            val window = host.getWindow()
            if (window != null) {
                val decorView = window.decorView
                // Gives focus back to the window's decor view on each resume.
                decorView?.requestFocus()
            }
        }
        mADPWebView.handleResume(active)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        cordovaInterface.onSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        AppLog.logger.log(TAG, "onStart()")
        mADPWebView.handleStart()
    }

    override fun onStop() {
        super.onStop()
        AppLog.logger.log(TAG, "onStop()")
        mADPWebView.handleStop()
    }

    @SuppressLint("NewApi")
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // Set before the launch, so a pause caused by the new activity already sees a pending
        // result.
        resultPending = true
        try {
            // Records the request code with Cordova so that onActivityResult can hand the result
            // back to it.
            cordovaInterface.setActivityResultRequestCode(requestCode)
            super.startActivityForResult(intent, requestCode, options)
        } catch (e: RuntimeException) {
            // A failed launch delivers no result, so the flag is reset and the caller is told
            // through the exception.
            resultPending = false
            throw e
        }
    }

    fun loadMaffUrl(maffUrlString: String) {
        doMaffRequest(maffUrlString, null)
    }

    open fun doMaffRequest(maffUrlString: String, query: String?) {
        // The coroutine starts on the main thread, loads on IO, and resumes on the main thread to
        // touch the web view; only MaffLoadException is caught here, other errors reach
        // CoroutineErrorHandler, and the retry dialog is shown only when the host is an
        // AuthAppActivity.
        scope.launch {
            try {
                val maffPath = withContext(Dispatchers.IO) {
                    return@withContext maffManager.loadMaffFromUrl(maffUrlString, scope)
                }
                AppLog.logger.log(TAG, "onSuccess() maffPath = $maffPath")
                loadMaffIndex(maffPath, query)

                // Must follow loadMaffIndex, because initWebView resets pendingUrl and would erase
                // this value if the order were reversed.
                pendingUrl = maffUrlString
            } catch (e: MaffLoadException) {
                AppLog.logger.logError(TAG, "Problem with maff request: ", e)
                if (activity is AuthAppActivity) {
                    showNetworkErrorDialog(maffUrlString)
                }
            }
        }
    }

    private fun initWebView(url: String) {
        // Empty or whitespace-only URLs are skipped and pendingUrl is left unchanged.
        if (url.isNotBlank()) {
            AppLog.logger.log(TAG, "initWebViewWithURL = $url")
            mADPWebView.loadUrl(url)
            pendingUrl = ""
        } else {
            AppLog.logger.log(TAG, "initWebViewWithURL called with null or empty string, skipping.. ")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        mADPWebView.getPluginManager().postMessage("onOptionsItemSelected", item)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        mADPWebView.getPluginManager().postMessage("onPrepareOptionsMenu", menu)
    }
}
