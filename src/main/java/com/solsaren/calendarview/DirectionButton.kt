/*
 * An image button that takes its background from the theme's borderless selectable attribute,
 * resolved once when constructed, with a tint method and an enabled state shown through opacity.
 */
package com.solsaren.calendarview

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.util.TypedValue

import androidx.appcompat.widget.AppCompatImageView

/**
 * A button that uses 'selectableItemBackgroundBorderless' for background (on 5.0+)
 */
class DirectionButton(context: Context) : AppCompatImageView(context) {

    init {
        setBackgroundResource(resolveSelectableBackground(context))
    }

    private fun resolveSelectableBackground(context: Context): Int {
        // The name is looked up in the app's own package first, so an app-defined attribute takes
        // priority; getIdentifier returns 0 when no such attribute exists.
        var selectableItemBackgroundBorderless = context.resources
            .getIdentifier("selectableItemBackgroundBorderless", "attr", context.packageName)

        if (selectableItemBackgroundBorderless == 0) {
            // Fall back to the framework attribute; the borderless one only exists on API 21+.
            selectableItemBackgroundBorderless = if (Build.VERSION.SDK_INT >= 21) {
                android.R.attr.selectableItemBackgroundBorderless
            } else {
                android.R.attr.selectableItemBackground
            }
        }

        val outValue = TypedValue()
        context.theme.resolveAttribute(
            selectableItemBackgroundBorderless, outValue, true
        )
        // With resolveRefs true the theme reference is followed to a drawable id; if the theme
        // lacks the attribute, resourceId stays 0 and setBackgroundResource(0) removes the
        // background.
        return outValue.resourceId
    }

    fun setColor(color: Int) {
        // SRC_ATOP tints only the image's drawn pixels, so the icon keeps its shape and
        // transparency.
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        // A disabled button stays in the layout and remains visible at 10% opacity instead of
        // being hidden.
        alpha = if (enabled) 1f else 0.1f
    }

}
