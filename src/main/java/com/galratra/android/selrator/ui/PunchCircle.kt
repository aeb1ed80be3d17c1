/*
 * Draws a stroked arc over a filled circle, both sized from the view's width. Callers change
 * startAngle, sweepAngle and color and then redraw, which is how SweepAnimation animates the arc.
 */
package com.galratra.android.selrator.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.welnolor.wiselymobile.R

class PunchCircle(context: Context, attrs: AttributeSet) : View(context, attrs) {
	private var arcBounds: RectF? = null
	private val arcPaint = Paint()
	private val circlePaint = Paint()
	/**
	 * Setting color also sets arcPaint's colour, so the new value shows on the next draw.
	 */
	var color = 0
		set(value) {
			field = value
			arcPaint.color = value
		}
	private var strokeWidth: Float
	var startAngle = 90f
	var sweepAngle = 0f
	var background_color = 0

	init {
		val array = context.obtainStyledAttributes(attrs, R.styleable.punchCircle)
		strokeWidth = array.getFloat(4, 14f)
		array.getInt(2, 460)
		color = array.getColor(1, context.resources.getColor(R.color.accent_1))
		startAngle = array.getFloat(3, startAngle)
		sweepAngle = array.getFloat(5, sweepAngle)
		background_color = array.getColor(0, Color.WHITE)
		arcPaint.isAntiAlias = true
		arcPaint.style = Paint.Style.STROKE
		arcPaint.strokeWidth = strokeWidth
		arcPaint.color = color
		circlePaint.style = Paint.Style.FILL
		circlePaint.color = background_color

		array.recycle()
	}

	override fun onDraw(canvas: Canvas) {
		super.onDraw(canvas)

		//If dimensions are not square, blindly use the width value
		val arcRight = width - strokeWidth
		val arcBottom = width - strokeWidth
		// The bounds are built on the first draw and kept after that, so later width changes don't
		// move them. For example, width 200 with stroke 14 gives an arc box from 14 to 186 on both
		// axes.
		if (arcBounds == null) {
			arcBounds = RectF(strokeWidth, strokeWidth, arcRight, arcBottom)
		}

		arcBounds?.let { rect ->
			canvas.drawArc(rect, startAngle, sweepAngle, false, arcPaint)
			canvas.drawCircle(rect.centerX(), rect.centerY(), rect.right / 2 - 18, circlePaint)
		}
	}
}
