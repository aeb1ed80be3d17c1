/*
 * onInterceptTouchEvent watches each gesture from its ACTION_DOWN and takes it over once the
 * finger moves toward the hiding edge while the content is already scrolled to that end. From then
 * on, onTouchEvent moves the whole view by translationY and, on release, starts a slide-out or a
 * spring-back. dragStartY and dragging are the state these two handlers share; both are reset on
 * each ACTION_DOWN and dragging is cleared on release. Drags and the public animators all use the
 * companion's ObjectAnimators, which move translationY between 0 and one view height in the sense
 * set by direction, so the same helpers also slide a plain View, which is treated as DOWN.
 */
package com.solsaren.poweredby.ui.common

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ScrollView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A scroll view that slides in and out from one screen edge and that the user can drag away: a
 * drag past a third of its height slides it out, a shorter one springs it back. Listeners hear of
 * each move (as the shown fraction, 1 fully in, 0 out) and of finished slides.
 */
open class DraggableScrollView : ScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    enum class Direction { UP, DOWN }

    interface SlideListener {
        fun onSlideInFinished()
        fun onSlideOutFinished()
    }

    interface MovementListener {
        fun onMoved(percentage: Float)
    }

    /**
     * The property would otherwise generate a JVM setter named setDirection, clashing with the
     * explicit setDirection(Direction) below.
     */
    @set:JvmName("updateDirection")
    var direction: Direction = Direction.DOWN

    private var draggable = true
    private var slideListener: SlideListener? = null
    private var movementListener: MovementListener? = null
    /**
     * Raw screen Y of the last ACTION_DOWN; rawY is used because the view itself moves during a
     * drag, so view-relative y would drift.
     */
    private var dragStartY = 0f
    /**
     * Set only by onInterceptTouchEvent and cleared on ACTION_DOWN and on release; while false,
     * onTouchEvent leaves touches to ScrollView.
     */
    private var dragging = false

    fun setDirection(direction: Direction) {
        this.direction = direction
    }

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    fun setSlideListener(listener: SlideListener?) {
        slideListener = listener
    }

    fun setMovementListener(listener: MovementListener?) {
        movementListener = listener
    }

    /** Rounds the two corners on the side the view slides from. */
    fun setTopCornerClipRadius(radius: Float) {
        // The provider reads direction each time the outline is computed. DOWN hides downward, so
        // the rectangle reaches r below the bottom and only the top corners round; UP starts r
        // above the top and rounds only the bottom corners.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val r = radius.toInt()
                if (direction == Direction.DOWN) {
                    outline.setRoundRect(0, 0, view.width, view.height + r, radius)
                } else {
                    outline.setRoundRect(0, -r, view.width, view.height, radius)
                }
            }
        }
        clipToOutline = true
    }

    fun slideInAnimator(): Animator = slideInAnimator(this).also {
        it.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                slideListener?.onSlideInFinished()
            }
        })
    }

    /** Slides the view out; the slide listener hears of it only when a drag slid it out. */
    fun slideOutAnimator(): Animator = slideOutAnimator(this)

    private fun hiddenOffset(): Float {
        // Before layout height is 0, so measuredHeight is used; if both are 0 the offset is 0.
        val size = (if (height > 0) height else measuredHeight).toFloat()
        return if (direction == Direction.DOWN) size else -size
    }

    private fun shownFraction(): Float {
        val offset = abs(hiddenOffset())
        // A zero offset counts as fully shown, avoiding a division by zero. Example: height 600,
        // translationY 200 gives 1 - 200/600 ≈ 0.67.
        return if (offset == 0f) 1f else 1f - min(1f, abs(translationY) / offset)
    }

    /**
     * DOWN dismisses by dragging down, which only starts when the content cannot scroll further up
     * (it is at its top); UP mirrors this at the bottom.
     */
    private fun atDragEdge(): Boolean =
        if (direction == Direction.DOWN) !canScrollVertically(-1) else !canScrollVertically(1)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!draggable) return super.onInterceptTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragStartY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - dragStartY
                val towardsEdge = if (direction == Direction.DOWN) dy > 0 else dy < 0
                if (towardsEdge && atDragEdge()) {
                    dragging = true
                    // Returning true takes the gesture from the children, so the following events
                    // reach onTouchEvent.
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!draggable || !dragging) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dy = ev.rawY - dragStartY
                // Clamped so the view never moves past its resting place; for DOWN, a finger 50 px
                // above the start leaves translationY at 0.
                translationY = if (direction == Direction.DOWN) max(0f, dy) else min(0f, dy)
                movementListener?.onMoved(shownFraction())
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Example: with height 600, a release beyond 200 px slides out and anything up to
                // 200 px springs back.
                val animator = if (abs(translationY) > abs(hiddenOffset()) / 3) slideOutAnimator().also {
                    it.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            slideListener?.onSlideOutFinished()
                        }
                    })
                } else slideInAnimator()
                (animator as ObjectAnimator).addUpdateListener { movementListener?.onMoved(shownFraction()) }
                animator.start()
            }
        }
        // Every event is consumed while dragging, so ScrollView does not scroll the content under
        // the finger.
        return true
    }

    companion object {
        private const val SLIDE_DURATION = 300L

        /** Moves the view from beyond its edge to its place. */
        @JvmStatic
        fun slideInAnimator(view: View): ObjectAnimator {
            // A nonzero translation means a drag left the view partway, so the spring-back
            // continues from there; at rest it starts from fully hidden.
            val from = if (view.translationY != 0f) view.translationY else offsetOf(view)
            return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, 0f).setDuration(SLIDE_DURATION)
        }

        /** Moves the view from where it is to beyond its edge. */
        @JvmStatic
        fun slideOutAnimator(view: View): ObjectAnimator =
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, offsetOf(view)).setDuration(SLIDE_DURATION)

        private fun offsetOf(view: View): Float {
            val size = (if (view.height > 0) view.height else view.measuredHeight).toFloat()
            // Any other view, or a DOWN one, gets a positive offset and hides downward.
            val up = (view as? DraggableScrollView)?.direction == Direction.UP
            return if (up) -size else size
        }
    }
}
