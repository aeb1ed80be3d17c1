/*
 * start drives a repeating linear 0 to 1 animator; each frame stores its value in phase and
 * redraws, and onDraw places every dot from phase. stop cancels the animator, resets phase to 0
 * and redraws the dots at rest. Detaching from the window calls stop, so the animator does not
 * outlive the view. Calling start while it is already running does nothing.
 */
package com.solsaren.poweredby.ui.common

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.ui.common.extensions.dp
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.sin

/**
 * A loading indicator: three dots bouncing one after another while started.
 */
class BouncingDotsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, ColorResources.primaryColorDefault)
    }
    private var phase = 0f
    private var animator: ValueAnimator? = null

    fun start() {
        if (animator?.isRunning == true) return
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = CYCLE_MS
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                phase = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        animator = null
        phase = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Asks for 3 × 8 × 2 = 48dp by 8 × 3 = 24dp, unless the parent's measure specs constrain
        // it.
        val w = resolveSize((DOT_COUNT * DOT_SIZE * 2).dp, widthMeasureSpec)
        val h = resolveSize((DOT_SIZE * 3).dp, heightMeasureSpec)
        setMeasuredDimension(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = DOT_SIZE.dp / 2f
        val step = width / DOT_COUNT.toFloat()
        for (i in 0 until DOT_COUNT) {
            // Each dot lags the previous one by 1/6 of a cycle, and the + 1 keeps the value
            // positive before % 1. For example, at phase 0.1 dot 0 is at 0.1, dot 1 at (0.1 −
            // 0.167 + 1) % 1 ≈ 0.933 and dot 2 at ≈ 0.767.
            val dotPhase = (phase - i / DOT_COUNT.toFloat() / 2f + 1f) % 1f
            // sin over 0..π rises to 1 at half a cycle and falls back. A dot therefore goes from
            // resting on the bottom edge to touching the top edge at dotPhase 0.5.
            val lift = abs(sin(dotPhase * PI)).toFloat() * (height - 2 * radius)
            // Dots sit at the centres of three equal columns across the measured width.
            canvas.drawCircle(step * i + step / 2f, height - radius - lift, radius, paint)
        }
    }

    private companion object {
        const val DOT_COUNT = 3
        const val DOT_SIZE = 8
        const val CYCLE_MS = 900L
    }
}
