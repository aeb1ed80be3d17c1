/*
 * Sets or clears an ImageView's padding for a loaded logo. LogoImageLoader calls one of the two
 * methods after each successful bitmap load.
 */
package com.solsaren.poweredby.ui.common.logo

import android.graphics.Bitmap
import android.widget.ImageView

/**
 * Handles padding adjustments for logo images.
 */
class LogoPaddingAdjuster(private val imageView: ImageView) {
  
  fun adjustPaddingFor(bitmap: Bitmap) {
    // Padding is taken from the bitmap's pixels, not the view's size. For example, a 200x100
    // bitmap gives 20px left and right and 10px top and bottom.
    val horizontalPadding = bitmap.width / 10
    val verticalPadding = bitmap.height / 10
    imageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
  }
  
  fun resetPadding() {
    imageView.setPadding(0, 0, 0, 0)
    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
  }
}
