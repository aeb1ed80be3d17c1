/*
 * Implements drag-to-confirm: the user drags an indicator along a background track, and releasing
 * it close to the far end fires onSlideCompletedListener. One touch listener on the whole view
 * routes down, move, up and cancel events. The first down records initialX, the anchor from which
 * every offset and the resting position are measured. Moves reposition the indicator and fade the
 * label, and a short release animates both back. After completion further drags and releases are
 * ignored until reset() is called. With reversed true the indicator rests at the END edge and
 * progress is measured toward smaller x.
 */
package com.solsaren.poweredby.ui.common.sliders

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.extensions.dp

/**
 * Slider that the user can move, when the indicator reach the end, it will trigger the complete event
 */
internal class SliderView : FrameLayout {

  /**
   * Resting edge of the indicator, captured on the first touch; while it is null every offset is 0
   * and the resting x is 0.
   */
  private var initialX: Float? = null
  private var reversed = true
  /**
   * False after completion, so moves and releases are ignored until reset sets it true again.
   */
  private var active = true

  /**
   * Listener triggered when user moves the indicator through the complete line
   */
  var onSlideCompletedListener: (() -> Unit)? = null

  private val buttonTouchListener: (View, MotionEvent) -> Boolean = { _, event ->
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // Captured once and only while the view is shown, so later drags keep the same anchor.
        if (isShown && initialX == null) initialX = getInitialX()
        true
      }
      MotionEvent.ACTION_MOVE -> {
        onMoveAction(event)
        true
      }
      MotionEvent.ACTION_UP -> {
        onReleaseAction(event)
        true
      }
      MotionEvent.ACTION_CANCEL -> {
        // A cancelled gesture returns the indicator only if the slider has not already completed.
        if (active) moveIndicatorBack()
        true
      }
      else -> false
    }
  }

  constructor(context: Context) : super(context) {
    this.init(context)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    this.init(context)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context, attrs, defStyleAttr
  ) {
    this.init(context)
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
  ) : super(context, attrs, defStyleAttr, defStyleRes) {
    this.init(context)
  }

  /**
   * Move the indicator back to the initial position and animate the label to alpha 1
   */
  private fun moveIndicatorBack() {
    active = true
    val scrollerAnimator = ValueAnimator.ofFloat(
      findViewById<ImageView>(ResourceIds.sliderIndicator).x,
      getInitialPositionX()
    )
    scrollerAnimator.interpolator = AccelerateDecelerateInterpolator()
    scrollerAnimator.addUpdateListener {
      val value = scrollerAnimator.animatedValue as Float
      findViewById<ImageView>(ResourceIds.sliderIndicator).x = value
    }
    val labelFadeAnimator = ValueAnimator.ofFloat(
      findViewById<TextView>(ResourceIds.txtText).alpha,
      1f
    )
    labelFadeAnimator.addUpdateListener {
      findViewById<TextView>(ResourceIds.txtText).alpha = (it.animatedValue as Float)
    }
    scrollerAnimator.duration = ANIMATION_TIME
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(labelFadeAnimator, scrollerAnimator)
    animatorSet.start()
  }

  private fun init(context: Context) {
    LayoutInflater.from(context).inflate(LayoutIds.sliderLayout, this)
    // initialX stays null until the first touch; it is read from the laid-out indicator then.
    initialX = null
    val params = LayoutParams(INDICATOR_SIZE, INDICATOR_SIZE)
    // The square indicator is pinned to the edge chosen by reversed, and getInitialX reads its
    // position from this starting spot.
    params.gravity = if (reversed) Gravity.END else Gravity.START
    findViewById<ImageView>(ResourceIds.sliderIndicator).layoutParams = params
    this.setOnTouchListener { v, event -> buttonTouchListener(v, event) }
  }

  private fun getOffset(event: MotionEvent): Float {
    var offset = 0F
    if (initialX != null) {
      // Example, reversed with initialX 300: a pointer at 250 gives 50 of progress, while one at
      // 320 gives -20, which is clamped to 0 below.
      offset = if (reversed) {
        (initialX!!).toFloat() - event.x
      } else {
        event.x - (initialX!!).toFloat()
      }

      if (offset < 0) {
        // the pointer is behind the starting point, so there is no progress
        offset = 0F
      }
    }
    return offset
  }

  private fun getInitialPositionX(): Float {
    return if (initialX != null) {
      if (reversed) {
        // The reversed anchor is the indicator's right edge, so subtracting its width gives its
        // resting left x, e.g. 300 - 40 = 260.
        initialX!!.minus(
          findViewById<ImageView>(ResourceIds.sliderIndicator).width
        ).toFloat()
      } else {
        initialX!!.toFloat()
      }
    } else 0F
  }

  private fun getInitialX(): Float {
    return if (reversed) {
      findViewById<ImageView>(ResourceIds.sliderIndicator).x + findViewById<ImageView>(ResourceIds.sliderIndicator).width
    } else {
      findViewById<ImageView>(ResourceIds.sliderIndicator).x
    }
  }

  private fun getSliderRadio(): Int {
    // Half the indicator width; adding it to an offset measures progress to the indicator's
    // centre.
    return findViewById<ImageView>(ResourceIds.sliderIndicator).width / 2
  }

  private fun getWidthToSlide(): Int {
    // Track length inside the background's padding, the distance the indicator can travel.
    return findViewById<FrameLayout>(ResourceIds.sliderBackground).width - findViewById<FrameLayout>(ResourceIds.sliderBackground).paddingEnd - findViewById<FrameLayout>(ResourceIds.sliderBackground).paddingStart
  }

  private fun isThresholdReached(event: MotionEvent): Boolean {
    // Release completes past 98% of the track: with a track of 400 and a radius of 20, the offset
    // must exceed 372.
    return getOffset(event) + getSliderRadio() > (getWidthToSlide() * THRESHOLD_FACTOR_TO_REVEAL)
  }

  private fun onMoveAction(event: MotionEvent) {
    if (!active) return

    val offset = getOffset(event)
    // Inside the track the indicator is centred under the finger and the label fades with
    // progress: offset 100, width 40 and track 400 give alpha 1 - 140/400 = 0.65.
    if (offset > getSliderRadio() && getSliderRadio() + offset < getWidthToSlide()) {
      findViewById<ImageView>(ResourceIds.sliderIndicator).x = event.x - getSliderRadio()
      findViewById<TextView>(ResourceIds.txtText).alpha =
        (1 - ((offset + findViewById<ImageView>(ResourceIds.sliderIndicator).width) * 1f) / (getWidthToSlide()))
    }
    // Past the track end the indicator is pinned at the end position instead of following the
    // finger.
    if (getSliderRadio() + offset > getWidthToSlide()) {
      findViewById<ImageView>(ResourceIds.sliderIndicator).x = (getEndPositionX())
    }
    // Less than half an indicator of progress keeps it at rest.
    if (offset < getSliderRadio()) {
      findViewById<ImageView>(ResourceIds.sliderIndicator).x = getInitialPositionX()
    }
  }

  private fun onReleaseAction(ev: MotionEvent) {
    if (!active) return

    // Below the threshold the indicator springs back, so a partial drag never completes.
    if (isThresholdReached(ev)) {
      emitCompleted()
    } else {
      moveIndicatorBack()
    }
  }

  /**
   *  Reset Slider to its initial state: enabled
   */
  fun reset() {
    // Only a completed slider is restored, and it jumps back without animation with the label
    // fully shown.
    if (!active) {
      active = true
      findViewById<ImageView>(ResourceIds.sliderIndicator).x = getInitialPositionX()
      findViewById<TextView>(ResourceIds.txtText).alpha = 1F
    }
  }

  private fun emitCompleted() {
    if (active) {
      // The listener runs before active is cleared, and the active check keeps any second release
      // from emitting again.
      onSlideCompletedListener?.invoke()
      active = false
    }
  }

  private fun getEndPositionX(): Float {
    return if (reversed) {
      (findViewById<FrameLayout>(ResourceIds.sliderBackground).x + findViewById<FrameLayout>(ResourceIds.sliderBackground).paddingStart)
    } else {
      val size = getWidthToSlide()
      // The forward end is the left x at which the indicator's right edge meets the end of the
      // padded track.
      size - findViewById<ImageView>(ResourceIds.sliderIndicator).width + findViewById<FrameLayout>(ResourceIds.sliderBackground).paddingStart
    }.toFloat()
  }

  companion object {
    private const val ALPHA_PROPERTY_NAME = "alpha"
    /**
     * Fraction of the track the indicator centre must pass on release to count as completed.
     */
    private const val THRESHOLD_FACTOR_TO_REVEAL = 0.98F
    private const val ANIMATION_TIME = 200L
    private val INDICATOR_SIZE = 40.dp
  }
}
