/*
 * Builds the background drawable that sits behind a loaded logo or avatar. It picks a drawable
 * resource from LogoImageLoader's current settings and mutates it. When the injected
 * LogoBitmapChecker reports the bitmap uniform, it tints that drawable with the bitmap's own
 * colour.
 */
package com.solsaren.poweredby.ui.common.logo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Factory for building logo backgrounds based on bitmap properties.
 */
class LogoBackgroundFactory(private val bitmapChecker: LogoBitmapChecker = LogoBitmapChecker()) {
    
    fun buildBackgroundFrom(
        context: Context, 
        bitmap: Bitmap, 
        isLogo: Boolean,
        isMapLogo: Boolean = false
    ): Drawable? {
        // isLogo is checked first, so a call with both flags true gets the logo background. The
        // avatar background is used only when both flags are false.
        val backgroundRes = when {
            isLogo -> LogoImageLoader.logoBackground.first
            isMapLogo -> LogoImageLoader.mapLogoBackground()
            else -> LogoImageLoader.avatarBackground.first
        }
        
        // mutate() gives this drawable its own state, so the tint below does not spread to other
        // users of the same resource. A null from getDrawable gives a null result with no tint.
        val drawable = ContextCompat.getDrawable(context, backgroundRes)?.mutate()
        if (bitmapChecker.isUniform(bitmap)) {
            // A uniform bitmap tints the background with its own colour
            val pixelColor = bitmap.getPixel(5, 5)
            drawable?.let { DrawableCompat.setTint(it, pixelColor) }
        }
        return drawable
    }
}
