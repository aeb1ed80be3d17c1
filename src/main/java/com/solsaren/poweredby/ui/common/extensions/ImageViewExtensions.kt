/*
 * Decodes a Base64Image's icon text into a bitmap and rescales it from its own scale factor to the
 * device density. It then shows the bitmap on the ImageView, tinted when a tint color is set.
 */
package com.solsaren.poweredby.ui.common.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.widget.ImageView

import dosh.core.log.DoshLogger
import dosh.core.model.Base64Image

fun ImageView.setImageBase64(base64Image: Base64Image) {
    try {
        val data = Base64.decode(base64Image.icon, Base64.DEFAULT)
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)

        // A scaleFactor of 2 on a 3.0 density screen gives 1.5, so a 40 px bitmap becomes 60 px.
        val multiplier: Float = Resources.getSystem().displayMetrics.density / base64Image.scaleFactor

        val width: Int = (bitmap.width * multiplier).toInt()
        val height: Int = (bitmap.height * multiplier).toInt()
        val resizedBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
        base64Image.tintColor?.let { color ->
            val drawable = BitmapDrawable(resources, resizedBitmap)
            drawable.setTint(color.color(context))
            setImageDrawable(drawable)
        } ?: run {
            setImageBitmap(resizedBitmap)
        }
    } catch (e: Exception) {
        // Any failure, such as bad Base64 or bytes that won't decode, is only logged, and the view
        // keeps its previous image.
        DoshLogger.d("Failed to decode Base64Image: $base64Image")
    }
}
