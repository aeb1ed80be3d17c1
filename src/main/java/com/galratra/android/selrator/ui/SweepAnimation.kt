/*
 * Moves a PunchCircle's sweepAngle from its value when constructed to targetSweep as interpolated
 * time runs from 0 to 1, requesting layout each step.
 */
package com.galratra.android.selrator.ui

import android.view.animation.Animation
import android.view.animation.Transformation

class SweepAnimation(private val circle: PunchCircle, private val targetSweep: Float) : Animation() {
	private val startSweep: Float

	override fun applyTransformation(interpolatedTime: Float, transformation: Transformation) {
		circle.sweepAngle = startSweep + (targetSweep - startSweep) * interpolatedTime
		circle.requestLayout()
	}

	init {
		startSweep = circle.sweepAngle
	}
}
