/*
 * Builds the entrance animation for the offers search screen from the end scene's view. The cancel
 * text fades in while sliding into place, the search hint colour fades in, and the location field
 * fades in while sliding down from the search term field's position. All three play together, and
 * when the combined set ends the keyboard opens on the field that should take input. The start and
 * end captures store only a marker under one key, 0 and then 1.
 */
package com.solsaren.poweredby.ui.feed.search

import android.animation.Animator
import android.animation.AnimatorSet
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.utils.AbstractAnimatorListener
import com.solsaren.poweredby.ui.utils.SpringInterpolator
import com.solsaren.poweredby.ui.utils.UiUtil

internal class OffersSearchEnterTransition : Transition() {

    /**
     * Slides from -20dp to 0 while fading in over 300 ms. If there is no cancel text, an empty set
     * is returned rather than null, so it still joins the list.
     */
    private fun cancelTextAnimator(target: View): Animator =
        AnimatorSet().also { animatorSet ->
            target.findViewById<TextView>(ResourceIds.cancelText)?.let {
                animatorSet.playTogether(
                    SearchAnimatorHelper.createAlphaAnimator(it, false),
                    SearchAnimatorHelper.createTranslateAnimatorX(it, (-20).dp, true)
                )
                animatorSet.duration = 300
            }
        }

    // Focuses the search term field while it is empty, otherwise the location field.
    internal fun handleAnimationEnd(endScene: View?) {
        // A null endScene leaves editText null, so no keyboard is shown.
        val editText: EditText? =
            if (endScene?.findViewById<EditText>(ResourceIds.searchTermEditText)?.text?.isEmpty() == true) endScene.findViewById(
                ResourceIds.searchTermEditText
            ) else endScene?.findViewById(ResourceIds.locationEditText)
        editText?.let { UiUtil.showKeyboard(it) }
    }

    /**
     * The field starts offset onto the search term field and moves to 0. For example, with
     * searchTermField.top 40 and locationField.top 120, it goes from translationY -80 to 0. It
     * starts 80 ms in, with a spring interpolator.
     */
    private fun locationFieldAnimator(target: View): Animator =
        AnimatorSet().also { animatorSet ->
            target.findViewById<LinearLayout>(ResourceIds.locationField)?.let { locationField ->
                target.findViewById<LinearLayout>(ResourceIds.searchTermField).let { locationFieldFinal ->
                    animatorSet.playTogether(
                        SearchAnimatorHelper.createAlphaAnimator(locationField, false),
                        SearchAnimatorHelper.createTranslateAnimatorY(locationField, locationFieldFinal.top - locationField.top, true)
                    )
                    animatorSet.startDelay = 80
                    animatorSet.duration = 300
                    animatorSet.interpolator = SpringInterpolator(0.8f)
                }
            }
        }

    /**
     * Moves the hint from transparent to the hint colour, starting 130 ms in. This is null when
     * the EditText is missing, and filterNotNull then drops it.
     */
    private fun searchFieldAnimator(target: View): Animator? = target.findViewById<EditText>(ResourceIds.searchTermEditText)?.let {
        SearchAnimatorHelper.createHintColorAnimator(it, false, ColorResources.searchHintColor).apply {
            startDelay = 130
            duration = 320
        }
    }

    /**
     * Returns null, so nothing animates, when the end values or their view are missing.
     */
    override fun createAnimator(sceneRoot: ViewGroup?, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        return endValues?.view?.let {
            val animators =
                listOf(cancelTextAnimator(it), searchFieldAnimator(it), locationFieldAnimator(it)).filterNotNull()
                    .toList()

            return AnimatorSet().apply {
                playTogether(animators)
                addListener(object : AbstractAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        handleAnimationEnd(it)
                    }
                })
            }
        }
    }

    /**
     * Only this marker is recorded, so start and end differ by it alone.
     */
    override fun captureEndValues(transitionValues: TransitionValues?) {
        transitionValues?.values?.put("OffersSearchEnterTransition", 1f)
    }

    override fun captureStartValues(transitionValues: TransitionValues?) {
        transitionValues?.values?.put("OffersSearchEnterTransition", 0f)
    }
}
