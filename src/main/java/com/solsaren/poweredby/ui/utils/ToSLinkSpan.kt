/*
 * A clickable link span drawn without underline in a set font and link color, which forwards taps
 * to the given handler. It also declares itself parcelable, but its parcel methods write nothing.
 */
package com.solsaren.poweredby.ui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Parcel
import android.text.ParcelableSpan
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.FontResources

open class ToSLinkSpan(
    private val context: Context,
    private val onClickHandler: () -> Unit
) : ClickableSpan(), ParcelableSpan {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        var typeface: Typeface? = null
        try {
            // If the font resource is missing, the default typeface is used instead.
            typeface = ResourcesCompat.getFont(context, FontResources.TOS_FONT)
        } catch (e: Resources.NotFoundException) {
            typeface = Typeface.DEFAULT
        }
        ds.setTypeface(typeface)
        // The color is read from the context on every draw pass.
        ds.color = ContextCompat.getColor(context, ColorResources.LINK_COLOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getSpanTypeId(): Int {
        return 996
    }

    override fun getSpanTypeIdInternal(): Int {
        return 999
    }

    /**
     * Nothing is written, so a parceled copy carries neither the context nor the click handler.
     */
    override fun writeToParcelInternal(dest: Parcel, flags: Int) {}

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun onClick(widget: View) {
        onClickHandler()
    }
}
