package com.solsaren.poweredby.ui.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * An animator listener whose [onAnimatorEnd] runs only when the animation ended on its own: an
 * animation that was cancelled (cancel also ends it) does not reach it.
 */
open class CancellableAnimatorListener : AnimatorListenerAdapter() {

    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) {
            onAnimatorEnd(animation)
        }
    }

    open fun onAnimatorEnd(animator: Animator) {
    }
}
