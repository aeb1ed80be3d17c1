/*
 * A small rounded label that shows a feed section pill's text and is hidden when there is no pill.
 * Each of the three constructors applies the same styling: 6dp horizontal and 2dp vertical
 * padding, a GradientDrawable background with rounded corners, the pill font, and a 10sp text
 * size. bind then sets visibility, text and colors for each pill.
 */
package com.solsaren.poweredby.ui.feed.contentfeed.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.solsaren.poweredby.FontResources
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import dosh.core.model.feed.ContentFeedSectionPill

class ContentFeedSectionPillView : AppCompatTextView {

    constructor(context: Context) : super(context) {
        setPadding(6.getDp(), 2.getDp(), 6.getDp(), 2.getDp())
        background = GradientDrawable().apply { cornerRadius = CORNER_RADIUS.toFloat() }

        // Only Resources.NotFoundException is caught, which falls back to the default typeface;
        // other failures propagate out of the constructor.
        val font: Typeface? = try {
            ResourcesCompat.getFont(context, FontResources.pillFont)
        } catch (e: Resources.NotFoundException) {
            Typeface.DEFAULT
        }
        typeface = font
        textSize = TEXT_SIZE

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setPadding(6.getDp(), 2.getDp(), 6.getDp(), 2.getDp())
        background = GradientDrawable().apply { cornerRadius = CORNER_RADIUS.toFloat() }

        val font: Typeface? = try {
            ResourcesCompat.getFont(context, FontResources.pillFont)
        } catch (e: Resources.NotFoundException) {
            Typeface.DEFAULT
        }
        typeface = font
        textSize = TEXT_SIZE
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setPadding(6.getDp(), 2.getDp(), 6.getDp(), 2.getDp())
        background = GradientDrawable().apply { cornerRadius = CORNER_RADIUS.toFloat() }

        val font: Typeface? = try {
            ResourcesCompat.getFont(context, FontResources.pillFont)
        } catch (e: Resources.NotFoundException) {
            Typeface.DEFAULT
        }
        typeface = font
        textSize = TEXT_SIZE
    }

    /**
     * Colors are applied only when the pill supplies them, so a missing textColor or
     * backgroundColor leaves whatever an earlier bind set on this view. The background is tinted
     * only while it is still a GradientDrawable.
     */
    private fun updateStyle(pill: ContentFeedSectionPill) {
        pill.textColor?.let {
            setTextColor(it.color(context))
        }
        pill.backgroundColor?.let {
            (background as? GradientDrawable)?.setColor(it.color(context))
        }
    }

    fun bind(pill: ContentFeedSectionPill?) {
        if (pill != null) {
            visible()
            text = pill.text
            updateStyle(pill)
        } else {
            gone()
        }
    }

    companion object {
        private const val TEXT_SIZE = 10f
        /**
         * Converted once when the companion is initialised and reused by every instance.
         */
        private val CORNER_RADIUS = 5.getDp()
    }
}
