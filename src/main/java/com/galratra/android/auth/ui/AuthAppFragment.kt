/*
 * Hosts the authentication mini-app inside an ADPWebView and forwards the fragment's lifecycle
 * events to it. onCreate runs injection, which must fill the lateinit fields before anything reads
 * them, and then attaches the fragment to mPresenter as its AuthListener. Through that listener,
 * onMessage loads a local index.html and onConfirm shows a retry dialog. Results of activities
 * launched from the web view come back through onActivityResult. The keyboard layout listener
 * registered in onCreateView is removed again in onDestroyView.
 */
package com.galratra.android.auth.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.Fragment
import app.auth.di.AuthFactory
import injection.fragmentComponent
import app.util2.AppLog
import com.welnolor.wiselymobile.R
import com.galratra.android.auth.AuthComponent
import com.galratra.android.auth.AuthListener
import com.galratra.android.ui.BaseActivity
import com.galratra.android.webview.ADPWebView
import org.apache.cordova.CordovaInterfaceImpl

class AuthAppFragment : Fragment(), AuthListener {

    /**
     * Set only by the injection in onCreate. If no activity is attached there, it stays
     * uninitialized and the attachView call throws UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: AuthComponent
    lateinit var mADPWebView: ADPWebView
    /**
     * Set to true just before each launch and cleared only if that launch throws. onPause passes
     * it to handlePause.
     */
    private var activityResultPending: Boolean = false
    private var resumed: Boolean = true
    /**
     * Kept so that onDestroyView can unregister it. Otherwise the activity's content view would go
     * on calling checkKeyboard after this fragment's view is gone.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    lateinit var cordovaInterface: CordovaInterfaceImpl

    companion object {
        /**
         * Stores fromLogout under "tag_from_logout" and stores "url" only when it is non-null, so
         * a reader of the arguments gets null for a missing url.
         */
        fun newInstance(
            fromLogout: Boolean,
            url: String? = null
        ): AuthAppFragment {
            val fragment = AuthAppFragment()
            val bundle = Bundle()
            bundle.putBoolean("tag_from_logout", fromLogout)
            url?.let { bundle.putString("url", it) }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        // Only request code 531 is handled here; every code still reaches super below.
        if (requestCode == 531) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Tells the page that its modal was dismissed. A reload follows only when the
                    // intent carries offlineReload=true, and a null intent compares as not true.
                    mADPWebView.fireEvent(
                        "CORDOVAPAGE",
                        "{ \"Event\":{\"CORDOVAPAGE\": { \"actionID\": \"MODALDISMISSED\"}, \"type\": \"CORDOVAPAGE\"} } "
                    )
                    if (intent?.getBooleanExtra(
                            "offlineReload",
                            false
                        ) == true
                    ) {
                        mADPWebView.url?.let { mADPWebView.loadUrl(it) }
                    }
                }

                // On cancel, the current page is reloaded. If the web view has no url, nothing is
                // loaded.
                Activity.RESULT_CANCELED -> {
                    mADPWebView.url?.let { mADPWebView.loadUrl(it) }
                }
            }
        }
        super.onActivityResult(
            requestCode,
            resultCode,
            intent
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection needs the host activity, so it is skipped when the fragment has none.
        activity?.let {
            app.auth.di.AuthComponent.builder()
                .create(
                    fragmentComponent(this),
                    it
                )
                .createFragmentSubcomponent(AuthFactory(it))
                .inject(this)
        }
        AppLog.logger.debug("AuthAppFragment", "onCreate of AuthAppFragment!")
        // This must follow injection, because the presenter is only set at that point.
        mPresenter.attachView(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        AppLog.logger.debug(
            "AuthAppFragment",
            "onCreateView() called"
        )
        val webContainer = inflater.inflate(
            R.layout.webview,
            container,
            false
        ) as ViewGroup

        activity?.let {
            it.window.setFlags(
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN
            )

            val fragment = this
            // Runs on every global layout of the activity's content view and lets the web view
            // compare its layout with webContainer to detect the keyboard.
            val listener = ViewTreeObserver.OnGlobalLayoutListener {
                fragment.mADPWebView.checkKeyboard(webContainer)
            }
            keyboardLayoutListener = listener
            it.findViewById<View>(android.R.id.content).viewTreeObserver.addOnGlobalLayoutListener(listener)
        }

        val webViewView = mADPWebView.view
        // The web view is added invisible with a transparent background. If it has no view, the
        // container is returned empty.
        webViewView?.visibility = View.INVISIBLE
        webViewView?.setBackgroundColor(
            webViewView.resources.getColor(
                android.R.color.transparent,
                null
            )
        )
        webViewView?.let { webContainer.addView(it) }

        return webContainer
    }

    override fun onDestroyView() {
        // If the activity is already gone, the listener cannot be unregistered, but the reference
        // is still dropped.
        keyboardLayoutListener?.let { listener ->
            activity?.findViewById<View>(android.R.id.content)?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The presenter is unsubscribed first. Then removeAllViews clears every child of the web
        // view's parent, not only the web view, before the web view is destroyed.
        mPresenter.unsubscribe()
        mADPWebView.let {
            val viewParent = it.view.parent as ViewGroup
            viewParent.removeAllViews()
            it.handleDestroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The web view is told to treat the pause as resumable whenever resumed is true or a
        // launched activity's result is pending.
        mADPWebView.handlePause(resumed || activityResultPending)
    }

    override fun onResume() {
        super.onResume()
        mADPWebView.handleResume(resumed)
    }

    override fun onStart() {
        super.onStart()
        mADPWebView.handleStart()
    }

    override fun onStop() {
        super.onStop()
        mADPWebView.handleStop()
    }

    /**
     * The pending flag is set before launch, and cordovaInterface receives the request code before
     * super starts the activity. If the launch throws a RuntimeException, the flag is reset and
     * the exception is rethrown to the caller.
     */
    override fun startActivityForResult(
        intent: Intent,
        requestCode: Int,
        options: Bundle?
    ) {
        activityResultPending = true
        try {
            cordovaInterface.setActivityResultRequestCode(requestCode)
            super.startActivityForResult(
                intent,
                requestCode,
                options
            )
        } catch (e: RuntimeException) {
            activityResultPending = false
            throw e
        }
    }

    override fun onMessage(miniAppPath: String, s: String?) {
        AppLog.logger.debug(
            "AuthAppFragment",
            "initWebViewWithAuthMiniAppPath() miniAppPath = $miniAppPath"
        )
        val url = buildString{
            append("file://")
            append(miniAppPath)
            append("/index.html")
            if(s != null) {
                append(s)
            }
        }
        if (url.isBlank()) {
            throw RuntimeException("A blank URL was passed to the AuthAppFragment webview! Cannot proceed.")
        }
        AppLog.logger.debug(
            "AuthAppFragment",
            "initWebViewWithURL = $url"
        )
        mADPWebView.loadUrl(url)
    }

    override fun onConfirm(
        message: String,
        buttonText: String,
        retryAction: () -> Unit
    ) {
        // The host activity is cast to BaseActivity and sent back first. The dialog's single
        // neutral button then dismisses the dialog before calling retryAction.
        activity?.let {
            (it as BaseActivity).goBack()
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setNeutralButton(buttonText) { dialog, _ ->
                    dialog.dismiss()
                    retryAction()
                }
                .show()
        }
    }

    /**
     * Returns whatever the web view's back-button handling reports.
     */
    fun isWebViewReady(): Boolean {
        return mADPWebView.handleBackButton()
    }
}
