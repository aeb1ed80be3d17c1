/*
 * Reverses the search entrance on the start scene's view when it disappears. The cancel text fades
 * out in 170 ms while sliding 20dp left over 300 ms. The hint colour fades to transparent in 110
 * ms. The location field fades out in 110 ms while moving up onto the search term field's position
 * over 300 ms. The keyboard is hidden as soon as the combined set starts, and unlike the entrance
 * no delays or interpolator are set.
 */
package com.solsaren.poweredby.ui.feed.search

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.utils.AbstractAnimatorListener
import com.solsaren.poweredby.ui.utils.UiUtil

internal class OffersSearchReturnTransition : Visibility() {
    init {
        mode = 2
    }

    /**
     * Goes from translationX 0 to -20dp and alpha 1 to 0. This is an empty set when the view is
     * missing.
     */
    private fun cancelTextAnimator(target: View): Animator =
        AnimatorSet().also { animatorSet ->
            target.findViewById<TextView>(ResourceIds.cancelText)?.let {
                animatorSet.playTogether(
                    SearchAnimatorHelper.createAlphaAnimator(it, true).apply { duration = 170 },
                    SearchAnimatorHelper.createTranslateAnimatorX(it, (-20).dp, false).apply { duration = 300 },
                )
            }
        }

    /**
     * Moves from 0 to searchTermField.top minus locationField.top, for example 0 to -80 when those
     * tops are 40 and 120.
     */
    private fun locationFieldAnimator(target: View): Animator =
        AnimatorSet().also { animatorSet ->
            target.findViewById<LinearLayout>(ResourceIds.locationField)?.let { locationField ->
                target.findViewById<LinearLayout>(ResourceIds.searchTermField).let { locationFieldFinal ->
                    animatorSet.playTogether(
                        SearchAnimatorHelper.createAlphaAnimator(locationField, true).apply { duration = 110 },
                        SearchAnimatorHelper.createTranslateAnimatorY(locationField, locationFieldFinal.top - locationField.top, false).apply {
                            duration = 300
                        },
                    )
                }
            }
        }

    /**
     * Moves the hint from the hint colour to transparent, and is null when the EditText is absent.
     */
    private fun searchFieldAnimator(target: View): Animator? = target.findViewById<EditText>(ResourceIds.searchTermEditText)?.let {
        SearchAnimatorHelper.createHintColorAnimator(it, true, ColorResources.searchHintColor).apply {
            duration = 110
        }
    }

    /**
     * Returns null when the start values carry no view.
     */
    override fun onDisappear(sceneRoot: ViewGroup?, view: View?, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        return startValues?.view?.let {
            val animators =
                listOf(cancelTextAnimator(it), searchFieldAnimator(it), locationFieldAnimator(it)).filterNotNull()
                    .toList()

            return AnimatorSet().apply {
                playTogether(animators)
                addListener(object : AbstractAnimatorListener() {
                    // The keyboard is hidden only when the view's context is itself an Activity.
                    override fun onAnimationStart(animation: Animator) {
                        (it.context as? Activity)?.let(UiUtil::hideKeyboard)
                    }
                })
            }
        }
    }
}
