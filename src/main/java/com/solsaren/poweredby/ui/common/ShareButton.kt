/*
 * Compound share control that inflates its layout into itself and exposes setters for the label
 * text and colour, the click action and two visibility groups. Each member looks its child view up
 * again by id on every call instead of keeping references. The two Boolean properties switch their
 * group of children between the visible and gone extensions.
 */
package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

class ShareButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaches the inflated children directly to this view, which every findViewById below
        // depends on.
        ViewGroup.inflate(context, LayoutIds.shareButton, this)
    }

    fun updateShareButtonTextColor(colorRes: Int) {
        // Resolves the colour resource against this view's context; an id that is not a colour
        // resource makes getColor throw.
        val textColor = ContextCompat.getColor(context, colorRes)
        findViewById<TextView>(ResourceIds.shareButtonText).setTextColor(textColor)
    }

    fun hideShareIcon() {
        findViewById<ImageView>(ResourceIds.shareButtonIcon).gone()
    }

    fun setOnShareButtonClickListener(onClick: () -> Unit) {
        // Only the frame receives clicks, and each call replaces the frame's previous listener.
        findViewById<FrameLayout>(ResourceIds.shareButtonFrame).setOnClickListener { onClick() }
    }

    fun updateShareButtonText(shareText: String) {
        findViewById<TextView>(ResourceIds.shareButtonText).text = shareText
    }

    /**
     * The initializer sets only the backing field and does not run the setter, so the children
     * keep their layout-defined visibility until the first assignment; setting true also re-shows
     * an icon hidden by hideShareIcon.
     */
    var isShareButtonVisible: Boolean = true
        set(value) {
            field = value
            if (value) {
                findViewById<FrameLayout>(ResourceIds.shareButtonFrame).visible()
                findViewById<TextView>(ResourceIds.shareButtonText).visible()
                findViewById<ImageView>(ResourceIds.shareButtonIcon).visible()
            } else {
                findViewById<FrameLayout>(ResourceIds.shareButtonFrame).gone()
                findViewById<TextView>(ResourceIds.shareButtonText).gone()
                findViewById<ImageView>(ResourceIds.shareButtonIcon).gone()
            }
        }

    var isShareDescriptionVisible: Boolean = false
        set(value) {
            field = value
            if (value) {
                findViewById<View>(ResourceIds.shareBottomDivider).visible()
                findViewById<TextView>(ResourceIds.shareTitle).visible()
                findViewById<TextView>(ResourceIds.shareDescription).visible()
            } else {
                findViewById<View>(ResourceIds.shareBottomDivider).gone()
                findViewById<TextView>(ResourceIds.shareTitle).gone()
                findViewById<TextView>(ResourceIds.shareDescription).gone()
            }
        }
}
