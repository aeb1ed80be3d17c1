/*
 * A draggable toast card that slides upward and takes its text and colors from a ToastInfo. Init
 * inflates the layout into this view, sets the UP direction, and gives the root card to an insets
 * helper without padding. bind marks the view invisible and then picks one of two styles. Alert
 * toasts get a shown bold title, a formatted body and light colors. Other toasts show or hide the
 * title and take their colors from the theme.
 */
package com.solsaren.poweredby.ui.toast

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.DraggableScrollView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.invisible
import com.solsaren.poweredby.ui.common.extensions.markOtBold
import com.solsaren.poweredby.ui.common.extensions.setFormattedText
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.utils.WindowInsetsHelper
import dosh.core.model.ToastTheme
import dosh.core.model.toast.AlertToastInfo
import dosh.core.model.toast.ToastInfo

class ToastView : DraggableScrollView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(context, LayoutIds.toastLayout, this)
        direction = Direction.UP
        WindowInsetsHelper().apply {
            setTopViewForInsets(findViewById<CardView>(ResourceIds.rootCard))
            handleInsets(this@ToastView, padding = false)
        }
    }

    /**
     * The same view is rebound for each queued toast. Each branch therefore sets the visibility
     * and colors it relies on rather than trusting the previous toast's state.
     */
    fun bind(toastInfo: ToastInfo) {

        this.invisible()

        // This branch does not check the title for null, and it uses formattedBody rather than
        // body.
        if (toastInfo is AlertToastInfo) {
            findViewById<TextView>(ResourceIds.title).apply {
                // Needed because an earlier plain toast without a title may have hidden this view.
                visible()
                text = toastInfo.title
                markOtBold()
                setTextColor(ContextCompat.getColor(context, ColorResources.alertToastTitle))
            }
            findViewById<TextView>(ResourceIds.toastBody).apply {
                setTextColor(ContextCompat.getColor(context, ColorResources.alertToastBody))
                setFormattedText(toastInfo.formattedBody)
            }
            findViewById<CardView>(ResourceIds.rootCard).apply {
                setCardBackgroundColor(ContextCompat.getColor(context, ColorResources.toastLight))
            }
        } else {
            // The title view is shown or hidden per toast, since a previous toast may have left it
            // in either state.
            if (toastInfo.title != null) {
                findViewById<TextView>(ResourceIds.title).apply {
                    visible()
                    text = toastInfo.title
                }
            } else {
                findViewById<TextView>(ResourceIds.title).gone()
            }

            val bodyTextView = findViewById<TextView>(ResourceIds.toastBody)
            bodyTextView.text = toastInfo.body

            // Both branches color the title even when it is hidden, so a later toast that shows
            // the title does not inherit stale colors.
            when (toastInfo.theme) {
                ToastTheme.LIGHT -> {
                    bodyTextView.setTextColor(ContextCompat.getColor(context, ColorResources.toastLightThemeText))
                    findViewById<TextView>(ResourceIds.title).setTextColor(ContextCompat.getColor(context, ColorResources.toastLightThemeText))
                    findViewById<CardView>(ResourceIds.rootCard).setCardBackgroundColor(ContextCompat.getColor(context, ColorResources.toastLight))
                }
                ToastTheme.DARK -> {
                    bodyTextView.setTextColor(ContextCompat.getColor(context, ColorResources.toastLight))
                    findViewById<TextView>(ResourceIds.title).setTextColor(ContextCompat.getColor(context, ColorResources.toastLight))
                    findViewById<CardView>(ResourceIds.rootCard).setCardBackgroundColor(ContextCompat.getColor(context, ColorResources.toastDarkThemeBackground))
                }
            }
        }
    }
}
