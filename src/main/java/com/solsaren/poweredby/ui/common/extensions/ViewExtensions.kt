package com.solsaren.poweredby.ui.common.extensions

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import kotlin.math.roundToInt

/**
 * View helpers the offers screens share: visibility, dp sizes, fades, scale, margins.
 */
fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun gone(vararg views: View?) = views.forEach { it?.gone() }

fun visible(vararg views: View?) = views.forEach { it?.visible() }

/** This many dp, in pixels of the current display. */
val Int.dp: Int
    @JvmName("dpOf")
    get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()

@JvmName("toDp")
fun Int.getDp(): Int = dp

fun getDp(value: Int): Int = value.dp

fun View.fadeIn(duration: Long = FADE_DURATION) {
    if (visibility == View.VISIBLE && alpha == 1f) return
    alpha = 0f
    visible()
    animate().alpha(1f).setDuration(duration).setListener(null)
}

fun View.fadeOut(duration: Long = FADE_DURATION, visibility: Int = View.GONE) {
    if (this.visibility != View.VISIBLE) return
    animate().alpha(0f).setDuration(duration).withEndAction {
        this.visibility = visibility
        alpha = 1f
    }
}

fun View.setEvenScale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

/** Sets the given margins and keeps the others. */
fun View.updateMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left ?: it.leftMargin, top ?: it.topMargin, right ?: it.rightMargin, bottom ?: it.bottomMargin)
        layoutParams = it
    }
}

/** A borderless circular ripple behind the view when it is pressed. */
fun View.addCircleRipple() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

/** The view as it draws now, at its laid-out size. */
fun ImageView.toBitmap(): Bitmap {
    val w = if (width > 0) width else measuredWidth.coerceAtLeast(1)
    val h = if (height > 0) height else measuredHeight.coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    draw(Canvas(bitmap))
    return bitmap
}

private const val FADE_DURATION = 200L
