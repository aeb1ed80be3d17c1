/*
 * Creates single-property animators for the search transitions. Each one sets the view to its
 * start value at once, so the view already shows that state during any start delay. Durations,
 * delays and starting are left to the caller.
 */
package com.solsaren.poweredby.ui.feed.search

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal object SearchAnimatorHelper {

    fun createAlphaAnimator(view: View, toTransparent: Boolean): Animator =
        view.run {
            val alphaFrom = if (toTransparent) 1f else 0f
            val alphaTo = if (toTransparent) 0f else 1f
            this.alpha = alphaFrom

            ObjectAnimator.ofFloat(this, View.ALPHA, alphaFrom, alphaTo)
        }

    /**
     * Zero is fully transparent, and ofArgb interpolates every channel including alpha, so the
     * hint fades rather than changing hue.
     */
    fun createHintColorAnimator(textView: TextView, toTransparent: Boolean, @ColorRes hintColor: Int): Animator {
        val (colorFrom, colorTo) = if (toTransparent) {
            ContextCompat.getColor(textView.context, hintColor) to 0
        } else {
            0 to ContextCompat.getColor(textView.context, hintColor)
        }

        textView.setHintTextColor(colorFrom)

        return ValueAnimator.ofArgb(colorFrom, colorTo).apply {
            addUpdateListener { animator -> textView.setHintTextColor(animator.animatedValue as Int) }
        }
    }

    /**
     * With toOriginalScale true the scale goes 0 to 1, and with false it goes 1 to 0, applied to
     * both axes.
     */
    fun createScaleAnimator(view: View, toOriginalScale: Boolean): Animator {
        val (scaleFrom, scaleTo) = if (toOriginalScale) 0f to 1f else 1f to 0f

        view.run {
            scaleX = scaleFrom
            scaleY = scaleFrom
        }
        return ValueAnimator.ofFloat(scaleFrom, scaleTo).apply {
            addUpdateListener { animator ->
                (animator.animatedValue as? Float)?.let { scale ->
                    view.scaleX = scale
                    view.scaleY = scale
                }
            }
        }
    }

    /**
     * With toOriginalPosition true the view moves from translation to 0, and with false from 0 to
     * translation; for example, -20dp means 20dp to the left.
     */
    fun createTranslateAnimatorX(view: View, translation: Int, toOriginalPosition: Boolean): Animator {
        val (translateFrom, translateTo) = if (toOriginalPosition) translation.toFloat() to 0f else 0f to translation.toFloat()
        view.translationX = translateFrom
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translateFrom, translateTo)
    }

    fun createTranslateAnimatorY(view: View, translation: Int, toOriginalPosition: Boolean): Animator {
        val (translateFrom, translateTo) = if (toOriginalPosition) translation.toFloat() to 0f else 0f to translation.toFloat()
        view.translationY = translateFrom
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, translateFrom, translateTo)
    }
}
