package com.solsaren.poweredby.ui.utils

import android.animation.Animator

/**
 * An animator listener that does nothing, so callers override only the events they need.
 */
abstract class AbstractAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
