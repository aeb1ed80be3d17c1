/*
 * Builds the heart tap animation without starting it: two scale animators from
 * SearchAnimatorHelper, played together.
 */
package com.solsaren.poweredby.ui.favorites

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import com.solsaren.poweredby.ui.feed.search.SearchAnimatorHelper
import com.solsaren.poweredby.ui.utils.SpringInterpolator

object HeartAnimatorHelper {
    fun getHeartAnimatorSet(view: View): AnimatorSet {
        val firstAnimator = SearchAnimatorHelper.createScaleAnimator(view, false) as ValueAnimator
        val secondAnimator = SearchAnimatorHelper.createScaleAnimator(view, true)
        val interpolator = SpringInterpolator(0.5f)

        val animatorSet = AnimatorSet()
        // Setting the duration and interpolator on the set applies them to both children, so each
        // runs for 1300 ms with the spring easing.
        animatorSet.duration = 1300
        animatorSet.playTogether(firstAnimator, secondAnimator)
        animatorSet.interpolator = interpolator

        return animatorSet
    }

}
