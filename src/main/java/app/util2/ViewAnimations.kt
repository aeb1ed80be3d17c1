/*
 * Shows and hides views with animations: fadeIn plays the fade_in resource and marks the view
 * visible, and slideOutAndHide slides the view up by its own height, then marks it GONE when the
 * animator ends.
 */
package app.util2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import dosh.core.arch.R

class ViewAnimations {

    companion object AnimationOps {

        private fun startAndShow(view: View, animation: Animation) {
            view.startAnimation(animation)
            view.visibility = View.VISIBLE
        }

        fun fadeIn(view: View, ctx: Activity) {
            val fadeInAnimation = AnimationUtils.loadAnimation(ctx, R.anim.fade_in)
            // The animation is loaded on the calling thread, while starting it and changing
            // visibility are posted to the UI thread.
            ctx.runOnUiThread { startAndShow(view, fadeInAnimation) }
        }

        fun slideOutAndHide(view: View, duration: Long = 1000L) {
            // Height is read at call time, so a view not yet laid out has height 0, does not move,
            // and is still hidden once the duration ends.
            val height: Int = view.height
            val objAnim: ObjectAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f, -height.toFloat()).apply {
                setDuration(duration)
                addListener(HideOnEndListener(view))
            }
            objAnim.start()
        }

        // Simple class to hide the view once a Animation operation is finished
        private class HideOnEndListener(val view: View) :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // translationY stays at -height afterwards, so making the view VISIBLE again shows
                // it still shifted up unless translationY is reset.
                view.visibility = View.GONE
            }
        }
    }
}
