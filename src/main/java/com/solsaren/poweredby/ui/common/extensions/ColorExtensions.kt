/*
 * Compares two packed RGB colors by their mean per-channel difference on a 0 to 1 scale, ignoring
 * alpha.
 */
package com.solsaren.poweredby.ui.common.extensions

import kotlin.math.abs

fun Int.equalTo(color: Int, tolerance: Double = 0.0): Boolean {
    val iR: Int = (this shr 16) and 0xff
    val iG: Int = (this shr 8) and 0xff
    val iB: Int = this and 0xff
    val oR: Int = (color shr 16) and 0xff
    val oG: Int = (color shr 8) and 0xff
    val oB: Int = color and 0xff

    // Example: 0xFF0000 against 0xFE0000 gives (1/255)/3, about 0.0013, so the default tolerance
    // accepts only identical RGB values.
    return (abs(iR - oR).toFloat() / 255 +
            abs(iG - oG).toFloat() / 255 +
            abs(iB - oB).toFloat() / 255) / 3 <= tolerance
}
