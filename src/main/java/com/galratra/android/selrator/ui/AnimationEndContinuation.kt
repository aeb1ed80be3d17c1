/*
 * Resumes the held continuation with the animation when it ends, so a suspended caller waits for
 * the end; start and repeat events do nothing.
 */
package com.galratra.android.selrator.ui

import android.view.animation.Animation
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AnimationEndContinuation internal constructor(
    private val continuation: Continuation<Animation>
) : Animation.AnimationListener {

    override fun onAnimationEnd(animation: Animation) = continuation.resume(animation)

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationStart(animation: Animation) {
    }

}
