/*
 * An interpolator that overshoots and settles like a spring.
 */
package com.solsaren.poweredby.ui.utils

import android.view.animation.Interpolator
import kotlin.math.pow
import kotlin.math.sin

class SpringInterpolator(val factor: Float = 0.3f) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        // A decaying sine around 1 with a period of factor: input 0 gives 0, and by input 1 the
        // swing has shrunk to about 0.001.
        return (2.0.pow((-10 * input).toDouble()) * sin((input - factor / 4) * (2 * Math.PI) / factor)
            + 1).toFloat()
    }
}
