/*
 * Animates three dots in turn: each step bounces one circle and flashes its TransitionDrawable
 * background on and back off. When a bounce ends, the same step repeats 900 ms later for as long
 * as animating is true. Every callback goes through one Handler, so stopAnimating cancels all
 * pending steps at once. reset restarts the cycle after every 15 steps and whenever the view is
 * attached.
 */
package com.welnolor.mobilechat.ui

import android.content.Context
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.welnolor.mobilechat.R

class TypingIndicatorView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    internal var animating = false
    internal var circleIndex = 0

    /**
     * The no-argument Handler binds to the constructing thread's looper, which is the UI thread
     * for views.
     */
    internal var animationHandler: Handler = Handler()

    // Must be initialized before init, which starts the animation
    private val animate = Runnable {
        val bounce = AnimationUtils.loadAnimation(context, R.anim.chat_bubble_bounce)
        // circleIndex is shared by all steps, so the three initial posts pick circles 0, 1 and 2
        // in order.
        val circle = circles[circleIndex % 3]
        bounce.setAnimationListener(object: Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // This listener belongs to one bounce, so its chain keeps re-bouncing the same
            // captured circle. Each step adds one to the shared counter.
            override fun onAnimationEnd(animation: Animation?) {
                if (animating) {
                    animationHandler.postDelayed({
                        circle.startAnimation(bounce)
                        // Each circle's background in the layout must be a TransitionDrawable, or
                        // this cast throws.
                        val drawable = circle.background as TransitionDrawable
                        drawable.startTransition(500)
                        animationHandler.postDelayed({
                            drawable.reverseTransition(500)
                        }, 500)
                        circleIndex += 1

                        // 15 steps is five rounds of three circles. Example: at index 15 the
                        // restart begins again from circle 15 % 3 = 0.
                        if (circleIndex % 15 == 0) {
                            reset()
                        }
                    }, 900)
                }
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }

        })
        circle.startAnimation(bounce)
        val drawable = circle.background as TransitionDrawable
        drawable.startTransition(500)
        animationHandler.postDelayed({
            drawable.reverseTransition(500)
        }, 500)
        circleIndex += 1
    }

    /**
     * Assigned in init right after inflation; animate only reads it when the Runnable runs later.
     */
    private lateinit var circles: Array<View>

    init {

        LayoutInflater.from(context).inflate(R.layout.typing_indicator, this, true)

        val circle1 = this.findViewById<View>(R.id.circle1)
        val circle2 = this.findViewById<View>(R.id.circle2)
        val circle3 = this.findViewById<View>(R.id.circle3)

        this.circles = arrayOf(circle1, circle2, circle3)

        this.startAnimating()
    }

    /**
     * Clears every pending step and reverse transition before scheduling a fresh set.
     */
    internal fun reset() {
        this.stopAnimating()
        this.startAnimating()
    }

    /**
     * init has already started animating, so attaching restarts the timing from scratch.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.reset()
    }

    fun startAnimating() {
        this.animating = true
        // The delays come out as 2, 3 and 4 times 300, so the three circles start at 600, 900 and
        // 1200 ms.
        var delay = 2L

        for(circle in circles) {
            this.animationHandler.postDelayed(animate, delay*300)
            delay += 1L
        }
    }

    fun stopAnimating() {
        // A null token removes every pending callback and message on this handler.
        this.animationHandler.removeCallbacksAndMessages(null)
        this.animating = false
    }
}
