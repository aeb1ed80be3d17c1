/*
 * Extends CaptureWindow with state for animating it: a localizer, a display mode that starts at
 * Replace, and two animations built when the object is created.
 */
package com.welnolor.mobileocr.ui

import android.content.Context
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import com.welnolor.mobileocr.OcrLocalizer
import emc.captiva.mobile.sdk.CaptureWindow

class AnimatedCaptureWindow(
    context: Context?,
    pref: String?,
    appParams: Map<String, Any>?,
    localize: OcrLocalizer
) : CaptureWindow(){
    private val localizer = localize
    private var mode = DisplayMode.Replace;
    private enum class DisplayMode {
        Replace,
        Extend,
        None
    }
    /**
     * Shrinks both axes from full size to zero around the view's own centre, with a pivot of 0.5
     * by 0.5 relative to itself.
     */
    private val scaleAnimation = ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
        Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f)
    /**
     * Fades from fully transparent (0.0) to fully opaque (1.0).
     */
    private val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
    private var initialized = true;

    companion object {
        /**
         * Kept in the companion, so one value is shared by every instance.
         */
        private var windowIndex = 11;
        private val TAG = AnimatedCaptureWindow::class.java.simpleName
    }
}
