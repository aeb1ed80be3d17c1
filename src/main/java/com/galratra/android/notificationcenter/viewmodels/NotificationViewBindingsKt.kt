/*
 * Data-binding adapters for notification rows: one switches a TextView between bold and normal
 * style, and the other loads a drawable whose resource name comes from an icon file name.
 */
package com.galratra.android.notificationcenter.viewmodels

import android.graphics.Typeface
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter

/**
 * Databinding adapter for bolding text
 * e.g
 * <TextView
 *  ...
 *  app:setboldfont="@{notificationviewmodel.read}"/>
 *
 */
@BindingAdapter("setboldfont")
fun setBold(view: TextView, bold : Boolean) {
    if (bold) {
        view.setTypeface(null, Typeface.BOLD)
    }
    else {
        view.setTypeface(null, Typeface.NORMAL)
    }
}


@BindingAdapter("iconSrc")
fun setImageFromName(imageView: ImageView, imageName: String) {
    // The name must contain a dot; for example, "Alert.png" becomes the drawable name "alert".
    val extension = imageName.indexOf(".")
    val convertedName = imageName.substring(0, extension).lowercase()
    val res = imageView.resources.getIdentifier(convertedName, "drawable", imageView.context.packageName)
    imageView.setImageResource(res)
}
