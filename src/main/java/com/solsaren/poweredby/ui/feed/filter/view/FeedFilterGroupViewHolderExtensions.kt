/*
 * Gives every filter check box and radio button the same look: 16 sp text, the filter font, the
 * filter text color, a checked/unchecked tint and equal padding.
 */
package com.solsaren.poweredby.ui.feed.filter.view

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.widget.CompoundButton

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.FontResources
import com.solsaren.poweredby.ui.common.extensions.dp

fun CompoundButton.styleButtonForFeedFilter() {
    textSize = 16f
    typeface =
        try {
            ResourcesCompat.getFont(context, FontResources.feedFilterFont)
        } catch (e: Resources.NotFoundException) {
            Typeface.DEFAULT
        }

    val context = context
    setTextColor(ContextCompat.getColor(context, ColorResources.feedFilterText))
    // States are matched in order: the first row, negated state_checked, matches any unchecked
    // button and gets the unchecked tint, and every checked button gets the checked tint.
    buttonTintList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ),
        intArrayOf(
            ContextCompat.getColor(context, ColorResources.feedFilterTintUnchecked),
            ContextCompat.getColor(context, ColorResources.feedFilterTintChecked)
        )
    )

    // The same 10.dp value goes on all four sides.
    10.dp.let {
        setPadding(it, it, it, it)
    }
}
