/*
 * Resumes the held continuation with the animation when it starts, so a suspended caller continues
 * while the animation still runs; end and repeat do nothing.
 */
package com.galratra.android.selrator.ui

import android.view.animation.Animation
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AnimationStartContinuation internal constructor(
    private val continuation: Continuation<Animation>
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) = continuation.resume(animation)

}
