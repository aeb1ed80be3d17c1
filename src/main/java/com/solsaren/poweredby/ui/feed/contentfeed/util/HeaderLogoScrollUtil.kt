/*
 * Drives header effects from the app bar's collapse offset. Each offset change measures the nav
 * bar, header, logo and cutout, then shrinks the brand logo and slides the static header's nav bar
 * in, both in proportion to scroll past a threshold. When the bar's slide reaches the top window
 * inset, a latch flips once. Flipping it changes the system UI style, animates the back button's
 * background, tint and padding, and fades the tooltip out. Sliding back below the inset undoes the
 * style and back button but leaves the tooltip hidden.
 */
package com.solsaren.poweredby.ui.feed.contentfeed.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.math.MathUtils
import androidx.core.view.WindowInsetsCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.NavigationBarLayout
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.utils.WindowInsetCache
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.floor
import systemui.SystemUiHelper

internal class HeaderLogoScrollUtil(
    private val view: View,
    private val staticHeader: View,
    private val systemUiHelper: SystemUiHelper?,
    private val defaultDarkIcons: Boolean,
) : AppBarLayout.OnOffsetChangedListener {

    private val navBarInterpolator = FastOutSlowInInterpolator()

    /**
     * Records which side of the top inset the nav bar was on, so style changes and animations run
     * once per crossing rather than on every offset.
     */
    private var lightNavBarSet = false

    private val argbEvaluator = ArgbEvaluator()

    @SuppressLint("PrivateResource")
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // AppBarLayout reports offsets as zero or negative while collapsing, so negating gives a
        // scroll distance that grows as the user scrolls up.
        val scrollY = -verticalOffset
        // Uses 0 when no insets have been cached yet.
        val topInset = WindowInsetCache.lastWindowInset?.let { WindowInsetsCompat.toWindowInsetsCompat(it).systemWindowInsetTop } ?: 0

        val navBarLayoutParams = staticHeader.findViewById<NavigationBarLayout>(ResourceIds.navBarLayout).layoutParams as ConstraintLayout.LayoutParams
        // The bottom margin is included so the bar can slide far enough to clear its own margin.
        val navBarHeight = staticHeader.findViewById<NavigationBarLayout>(ResourceIds.navBarLayout).height + navBarLayoutParams.bottomMargin
        val headerHeight = appBarLayout.height

        // The cutout's y position is the scroll distance at which the nav bar starts to slide in.
        val clearThreshold = view.findViewById<ImageView>(ResourceIds.offerDetailCutout).y.toInt()

        // The logo shrinks over the smaller of the header height and its own height.
        val scaleMaxScroll = minOf(headerHeight, view.findViewById<DoshLogoImageView>(ResourceIds.image).height)
        scaleBrandLogo(scrollY, clearThreshold, scaleMaxScroll)

        val translateMaxScroll = minOf(headerHeight, navBarHeight)
        translateNavBar(scrollY, clearThreshold, translateMaxScroll, navBarHeight, topInset)
    }

    private fun scaleBrandLogo(scrollY: Int, clearThreshold: Int, maxScrollAvailable: Int) {
        // Scaling starts at three quarters of the cutout position, ahead of the nav bar. For
        // example, clearThreshold 400 and max 200 give the range 300 to 500. Scroll 400 gives 0.5
        // and scale 0.5. Scroll 100 gives -1, which clamps to scale 1.
        val scaleThreshold = clearThreshold * 0.75f
        val scrollPercent = getPercentage(scrollY, scaleThreshold, scaleThreshold + maxScrollAvailable)
        val scale = MathUtils.clamp(1f - scrollPercent, 0f, 1f)
        view.findViewById<DoshLogoImageView>(ResourceIds.image).scaleX = scale
        view.findViewById<DoshLogoImageView>(ResourceIds.image).scaleY = scale
    }

    private fun translateNavBar(scrollY: Int, clearThreshold: Int, maxScrollAvailable: Int, navBarHeight: Int, topInset: Int) {
        val scrollPercent = getPercentage(scrollY, clearThreshold.toFloat(), clearThreshold + maxScrollAvailable.toFloat())

        val interpolatedScrollPercentage = navBarInterpolator.getInterpolation(scrollPercent)

        // The clamp keeps the slide between 0 and navBarHeight before one dp is subtracted. For
        // example, a height of 60 with an interpolated value of 0.5 gives floor(30), so 30 minus
        // one dp.
        val translation = MathUtils.clamp(floor(navBarHeight.toFloat() * interpolatedScrollPercentage), 0f, navBarHeight.toFloat()) - getDp(1)

        staticHeader.findViewById<NavigationBarLayout>(ResourceIds.navBarLayout).translationY = translation

        // The stored translationY is read back and compared with the top inset. Checking
        // lightNavBarSet in both branches makes each switch happen only when the inset is crossed.
        if (staticHeader.findViewById<NavigationBarLayout>(ResourceIds.navBarLayout).translationY >= topInset && !lightNavBarSet) {
            lightNavBarSet = true
            systemUiHelper?.applyStyle(0, true)
            animateBackButton(true)
            animateToolTipOut()
        } else if (staticHeader.findViewById<NavigationBarLayout>(ResourceIds.navBarLayout).translationY < topInset && lightNavBarSet) {
            lightNavBarSet = false
            systemUiHelper?.applyStyle(0, defaultDarkIcons)
            animateBackButton(false)
        }
    }

    @SuppressLint("Recycle")
    private fun animateToolTipOut() {
        // Skipped once alpha is already 0. After the fade ends the tooltip stays at alpha 0, so
        // later crossings do not restart it.
        if (staticHeader.findViewById<TextView>(ResourceIds.tooltip).alpha != 0f) {

            val tooltipAnimator = ObjectAnimator.ofFloat(staticHeader.findViewById(ResourceIds.tooltip), "alpha", 1f, 0f).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                        addListener(object : Animator.AnimatorListener {
                            override fun onAnimationCancel(animator: Animator) {
                            }

                            override fun onAnimationEnd(animator: Animator) {
                                staticHeader.findViewById<TextView>(ResourceIds.tooltip)?.gone()
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }

                            override fun onAnimationStart(animator: Animator) {
                            }
                        })
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    // Once the fade finishes, the tooltip is removed from the layout with gone.
                    override fun onAnimationEnd(animator: Animator) {
                        staticHeader.findViewById<TextView>(ResourceIds.tooltip)?.gone()
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
            }

            tooltipAnimator.start()
        }
    }

    @SuppressLint("Recycle")
    private fun animateBackButton(fromInvert: Boolean) {
        // Nothing is animated if the header has no context.
        staticHeader.context?.let { context ->
            val primaryColor = ContextCompat.getColor(context, ColorResources.backButtonColor)
            val invertedPrimaryColor = ContextCompat.getColor(context, ColorResources.primaryColor)

            val backgroundAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener {
                    // When fromInvert is true, the background fades from 255 to 0 while the tint
                    // moves from backButtonColor to primaryColor. When it is false, both run the
                    // other way.
                    val alpha = if (fromInvert) (1f - it.animatedFraction) else it.animatedFraction
                    staticHeader.findViewById<ImageView>(ResourceIds.backButton)?.background?.alpha = (alpha * 255).toInt()

                    val animatedFraction = if (fromInvert) it.animatedFraction else (1f - it.animatedFraction)
                    val evaluated = argbEvaluator.evaluate(
                        animatedFraction,
                        primaryColor,
                        invertedPrimaryColor
                    ) as Int
                    staticHeader.findViewById<ImageView>(ResourceIds.backButton)?.setColorFilter(evaluated, PorterDuff.Mode.SRC_IN)
                }
            }

            // Padding shrinks from 8 dp to 6 dp on the way to the inverted look, and grows back on
            // return.
            val paddingAnimator = ValueAnimator.ofInt(
                if (fromInvert) getDp(8) else getDp(6),
                if (fromInvert) getDp(6) else getDp(8)
            ).apply {
                addUpdateListener {
                    val animatedValue = it.animatedValue as Int
                    staticHeader.findViewById<ImageView>(ResourceIds.backButton)?.setPadding(
                        animatedValue,
                        animatedValue,
                        animatedValue,
                        animatedValue
                    )
                }
            }

            AnimatorSet().apply {
                // Background, tint and padding run together over 300 ms.
                duration = 300
                playTogether(
                    backgroundAnimator,
                    paddingAnimator
                )
                start()
            }
        }
    }

    /**
     * Gives input's linear position between min and max without clamping, so values below min are
     * negative and values beyond max exceed 1.
     */
    private fun getPercentage(input: Int, min: Float, max: Float) =
        (input - min) / (max - min)
}
