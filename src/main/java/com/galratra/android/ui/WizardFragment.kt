package com.galratra.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galratra.android.exception.WizardSlideFailureException
import com.galratra.android.webview.ADPWebView
import wizard.WizardHost

/**
 * One slide of a wizard. The host activity (a WizardHost) holds the flow; the fragment builds the
 * flow's current slide, or the slide named by the "preloadSlide" argument, into its frame. A
 * Cordova slide shows the fragment's own web view.
 */
class WizardFragment : CordovaViewFragment() {

    /** The frame the slide sits in; components positioned "top..." are placed on it. */
    lateinit var wizardFrameLayout: FrameLayout
        private set

    val adpWebView: ADPWebView
        get() = mADPWebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Sets up the web view (keyboard watch, initial url) as any Cordova fragment does.
        super.onCreateView(inflater, container, savedInstanceState)
        wizardFrameLayout = FrameLayout(inflater.context)

        val host = activity as? WizardHost
            ?: throw WizardSlideFailureException("WizardFragment needs a WizardHost activity")
        val flow = host.currentWizardFlow()
        val slideName = arguments?.getString(ARG_PRELOAD_SLIDE)
        val slideView = if (slideName != null) {
            flow.buildSlideViewByName(this, slideName)
        } else {
            flow.createCurrentSlideView(this)
        } ?: throw WizardSlideFailureException("No view for slide ${slideName ?: flow.currentSlide()?.id}")

        (slideView.parent as? ViewGroup)?.removeView(slideView)
        wizardFrameLayout.addView(
            slideView, 0,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        return wizardFrameLayout
    }

    companion object {
        const val ARG_PRELOAD_SLIDE = "preloadSlide"
    }
}
