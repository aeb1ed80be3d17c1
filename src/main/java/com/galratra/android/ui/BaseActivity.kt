package com.galratra.android.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.di.activityComponent
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import com.galratra.android.FeatureManager
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.session.SessionService
import localization.LocalizationManager

/**
 * Base of the app's screens: takes its services from the app component, tells the session
 * service of each user interaction (the idle timer), shows the busy indicator and the
 * "continue session" dialog, and opens the home screen after sign-in.
 */
open class BaseActivity : AppCompatActivity() {
    lateinit var localizedStrings: LocalizationManager
    lateinit var authService: SessionManager
    lateinit var analyticsTracker: AnalyticsManager
    lateinit var networkClient: ADPNetworkManager
    lateinit var userPreferences: SplitSharedPreferences
    lateinit var featureManager: FeatureManager

    lateinit var continueSessionDialog: Dialog
    private var busyDialog: Dialog? = null
    private val activityResultListeners = mutableListOf<ActivityResultListener>()

    /** Told of the results this activity receives, for helpers that start activities for it. */
    interface ActivityResultListener {
        fun onActivityResult2(context: Context, requestCode: Int, resultCode: Int, intent: Intent?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        activityComponent().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onUserInteraction() {
        super.onUserInteraction()
        // Each touch or key restarts the idle timer of a signed-in session.
        if (authService.isSessionActive()) {
            SessionService.startServiceUserInteraction(this)
        }
    }

    fun addActivityResultListener(listener: ActivityResultListener) {
        activityResultListeners.add(listener)
    }

    fun removeActivityResultListener(listener: ActivityResultListener) {
        activityResultListeners.remove(listener)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        activityResultListeners.toList().forEach { it.onActivityResult2(this, requestCode, resultCode, data) }
    }

    /** Shows (true) or hides (false) the busy indicator over the screen, on the UI thread. */
    open fun setBusy(busy: Boolean) = runOnUiThread {
        if (busy) {
            if (busyDialog?.isShowing == true || isFinishing) {
                return@runOnUiThread
            }
            busyDialog = Dialog(this).apply {
                setContentView(ProgressBar(this@BaseActivity))
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCancelable(false)
                show()
            }
        } else {
            hideProgress()
        }
    }

    fun hideProgress() = runOnUiThread {
        busyDialog?.dismiss()
        busyDialog = null
    }

    /** Takes the busy indicator down again (its callers show it while a request runs). */
    fun goBack() {
        hideProgress()
    }

    /** True when any of the permissions is not granted yet. */
    fun needsPermissionRequest(permissions: Array<String>): Boolean =
        permissions.any { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }

    /**
     * The idle warning: Continue keeps the session (an interaction for the session service),
     * Sign out ends it and opens the sign-in screen, as the idle logout does.
     */
    fun createContinueSessionDialog2() {
        continueSessionDialog = AlertDialog.Builder(this)
            .setTitle(localizedStrings.getLocalizedString("session_timeout_title", "Are you still there?"))
            .setMessage(localizedStrings.getLocalizedString("session_timeout_message",
                "Your session is about to expire. Do you want to continue?"))
            .setPositiveButton(localizedStrings.getLocalizedString("session_timeout_continue", "Continue")) { dialog, _ ->
                SessionService.startServiceUserInteraction(this)
                dialog.dismiss()
            }
            .setNegativeButton(localizedStrings.getLocalizedString("session_timeout_logout", "Sign Out")) { dialog, _ ->
                authService.logout(networkClient, true)
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
        continueSessionDialog.show()
    }

    /** Opens the home screen after sign-in and leaves this screen. */
    open fun openMainActivity() {
        val intent = Intent().setClassName(this, MAIN_ACTIVITY)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    companion object {
        private const val MAIN_ACTIVITY = "com.galratra.android.ui.MainActivity"

        /** Before the home screen opens: the keyboard goes and the session keep-alive starts. */
        @JvmStatic
        fun prepareMainLaunch(activity: Activity) {
            hideSoftKeyboard(activity)
            SessionService.startSessionService(activity)
        }

        @JvmStatic
        fun hideSoftKeyboard(activity: Activity?) {
            val view = activity?.currentFocus ?: return
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
