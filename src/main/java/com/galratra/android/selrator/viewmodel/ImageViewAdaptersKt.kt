/*
 * Data-binding adapter that lets layouts set an ImageView's bitmap through a "bitmap" attribute.
 */
package com.galratra.android.selrator.viewmodel

import android.graphics.Bitmap
import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("bitmap")
fun bindBitmap(iv: ImageView, bitmap: Bitmap) {
    iv.setImageBitmap(bitmap)
}
