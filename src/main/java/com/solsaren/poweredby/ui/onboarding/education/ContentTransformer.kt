/*
 * Animates ViewPager pages so each stays fixed horizontally while it fades and drifts downward as
 * it moves away from the center.
 */
package com.solsaren.poweredby.ui.onboarding.education

import android.view.View

import androidx.viewpager.widget.ViewPager

class ContentTransformer : ViewPager.PageTransformer {
    companion object {
        private const val LEFT_WEIGHT = 0.6f
        private const val RIGHT_WEIGHT = 0.8f
        private const val VERTICAL_WEIGHT = 0.3f
    }

    override fun transformPage(view: View, position: Float) {
        val width = view.width.toFloat()
        val height = view.height.toFloat()
        val negativePosition = -position

        // Cancels the pager's own slide: at position 1 the page is shifted back by one full width.
        view.translationX = negativePosition * width

        when {
            position <= 0 -> {
                view.alpha = when {
                    // Left of center, alpha falls linearly to zero at -0.6; for example, -0.3
                    // gives (-0.3 + 0.6) / 0.6 = 0.5.
                    position < -LEFT_WEIGHT -> 0f
                    else -> (position + LEFT_WEIGHT) / LEFT_WEIGHT
                }
                // The offset is positive for negative positions, so the page moves down by 30% of
                // its height per unit of position, as it does in the other branch.
                view.translationY = negativePosition * height * VERTICAL_WEIGHT
            }
            else -> {
                view.alpha = when {
                    position > RIGHT_WEIGHT -> 0f
                    else -> (RIGHT_WEIGHT - position) / RIGHT_WEIGHT
                }
                view.translationY = position * height * VERTICAL_WEIGHT
            }
        }
    }
}
