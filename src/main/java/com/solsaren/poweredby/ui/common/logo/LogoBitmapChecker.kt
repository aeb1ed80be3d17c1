package com.solsaren.poweredby.ui.common.logo

import android.graphics.Bitmap

/**
 * Tells whether a logo bitmap is uniform: its four corners carry the same colour, so the logo
 * fills its own background.
 */
class LogoBitmapChecker {
    fun isUniform(bitmap: Bitmap): Boolean {
        // The background tint samples (5, 5), so smaller bitmaps never count as uniform.
        if (bitmap.width <= 5 || bitmap.height <= 5) return false
        val right = bitmap.width - 1
        val bottom = bitmap.height - 1
        val corner = bitmap.getPixel(0, 0)
        return bitmap.getPixel(right, 0) == corner &&
            bitmap.getPixel(0, bottom) == corner &&
            bitmap.getPixel(right, bottom) == corner
    }
}
