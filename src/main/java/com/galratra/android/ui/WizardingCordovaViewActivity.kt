package com.galratra.android.ui

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.di.DependencyGraph
import app.util2.AppLog
import app.util2.PreferenceHelper
import app.wizard.slides.WizardAlertBuilder
import com.galratra.android.exception.WizardInitializationException
import com.galratra.android.models.wizard.Slide
import com.galratra.android.models.wizard.targets.AlertView
import com.google.gson.Gson
import app.di.activityComponent
import navigation.AppNavigator
import wizard.TargetHandler
import wizard.WizardFlow
import wizard.WizardHost
import wizard.Wizardry

/**
 * A Cordova page with a wizard over it (ActionPlugin's OpenCordovaPageAction with "wizardMeta"):
 * the wizard comes from assets/wizard/<WizardFile>, its slides show in WizardFragments over the
 * page, and the Wizard plugin drives it (Wizardry). With a user id check, the wizard starts at
 * "AvailableDest" when a user id is saved and at "NotAvailableDest" when not.
 */
class WizardingCordovaViewActivity : CordovaViewActivity(), Wizardry, WizardHost, WizardFlow.WizardActionListener {

    /** The wizard's Gson (WizardGsonModule), set by injection. */
    lateinit var gson: Gson

    private var wizardFlow: WizardFlow? = null
    private lateinit var wizardFrame: FrameLayout

    private var targetClientVersion = ""
    private var targetClientUrl = ""
    private var targetClientId = ""
    private var preloadedUri: Uri? = null

    /** The wizard's targets, handled as AuthAppActivity handles them: an alert, the terms. */
    private val targetHandler = TargetHandler()
        .registerType("AlertView") { _, _, target -> showAlertView(target as AlertView) }
        .registerId("AcceptTerms") { _, _, _ ->
            networkClient.updateTermsAndConditionsFlag("${authService.getApiServerUrl()}/auth/v1/tncAccepted")
            authService.getServerSession()?.tncAccepted = true
            wizardFrame.visibility = View.GONE
        }
        .registerId("DeclineTerms") { _, _, _ -> AppNavigator.restart(this@WizardingCordovaViewActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        DependencyGraph.factory().create(activityComponent(), this).injectWizardingActivity(this)
        super.onCreate(savedInstanceState)

        wizardFrame = FrameLayout(this).apply { id = R_ID_WIZARD_FRAME }
        addContentView(
            wizardFrame,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )

        val wizardFile = intent.getStringExtra(EXTRA_WIZARD_FILE) ?: return
        try {
            val wizard = WizardFlow.WizardLoader.loadWizard(this, userPreferences, wizardFile, gson)
            val flow = WizardFlow(wizard, this, analyticsTracker).apply { addTargetHandler(targetHandler) }
            wizardFlow = flow
            val availableDest = intent.getStringExtra(EXTRA_AVAILABLE_DEST)
            val notAvailableDest = intent.getStringExtra(EXTRA_NOT_AVAILABLE_DEST)
            if (!availableDest.isNullOrEmpty() || !notAvailableDest.isNullOrEmpty()) {
                val userId = PreferenceHelper.getUserId(authService, userPreferences)
                val dest = if (userId.isNullOrEmpty()) notAvailableDest else availableDest
                if (!dest.isNullOrEmpty()) {
                    flow.navigateTo(dest, clear = true)
                    return
                }
            }
            navigateToSlide(flow.currentSlide()?.id ?: "", true)
        } catch (e: WizardInitializationException) {
            AppLog.errorWithThrowable(TAG, "Wizard $wizardFile could not be loaded", e)
            wizardFrame.visibility = View.GONE
        }
    }

    // Wizardry

    override fun getWizardFlow(): WizardFlow =
        wizardFlow ?: throw IllegalStateException("No wizard loaded")

    override fun setTargetClient(version: String, url: String, clientId: String) {
        targetClientVersion = version
        targetClientUrl = url
        targetClientId = clientId
    }

    /** Keeps the page the wizard will open next; only web pages can be loaded ahead. */
    override fun mayLaunchUrl(uri: Uri): Boolean {
        val scheme = uri.scheme ?: return false
        if (scheme != "http" && scheme != "https") {
            return false
        }
        preloadedUri = uri
        return true
    }

    // WizardHost

    override fun currentWizardFlow(): WizardFlow = getWizardFlow()

    /** Shows the slide in a new WizardFragment over the page; an empty name shows the current slide. */
    override fun navigateToSlide(slideName: String, forward: Boolean) {
        wizardFrame.visibility = View.VISIBLE
        val fragment = WizardFragment()
        if (slideName.isNotEmpty() && slideName != wizardFlow?.currentSlide()?.id) {
            fragment.arguments = Bundle().apply { putString(WizardFragment.ARG_PRELOAD_SLIDE, slideName) }
        }
        supportFragmentManager.beginTransaction()
            .replace(R_ID_WIZARD_FRAME, fragment, slideName)
            .commitAllowingStateLoss()
    }

    // WizardFlow.WizardActionListener

    override fun onPreloadSlide(slide: Slide) {
        AppLog.debug(TAG, "Preload slide ${slide.id}")
    }

    override fun onSlideChanged(wizardFlow: WizardFlow, slide: Slide) {
        navigateToSlide(slide.id, true)
    }

    /** A destination that is no slide is a target of the wizard (an alert, a page, the exit). */
    override fun onSlideNotFound(wizardFlow: WizardFlow, slideName: String) {
        if (wizardFlow.getTarget(slideName) != null) {
            wizardFlow.executeTarget(this, slideName)
        } else {
            // Leaving the wizard shows the page under it.
            wizardFrame.visibility = View.GONE
        }
    }

    /** The alert's button goes on to its destination, when it names one. */
    private fun showAlertView(target: AlertView) {
        val alert = WizardAlertBuilder()
        val dialog = AlertDialog.Builder(this).setView(alert.createView(this, target)).create()
        alert.setListener(object : WizardAlertBuilder.AlertActionListener {
            override fun close() {
                dialog.cancel()
                target.dest?.takeIf { it.isNotEmpty() }?.let { getWizardFlow().navigateTo(it) }
            }

            override fun cancel() = dialog.cancel()
        })
        dialog.show()
    }

    override fun onBackPressed() {
        val flow = wizardFlow
        if (flow != null && wizardFrame.visibility == View.VISIBLE && flow.popSlide()) {
            navigateToSlide(flow.currentSlide()?.id ?: "", false)
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val TAG = "WizardingCordovaView"
        const val EXTRA_WIZARD_FILE = "WizardFile"
        const val EXTRA_AVAILABLE_DEST = "AvailableDest"
        const val EXTRA_NOT_AVAILABLE_DEST = "NotAvailableDest"
        private val R_ID_WIZARD_FRAME = View.generateViewId()
    }
}
