/*
 * Builds its views in code: a title row of icon and text, the body, then two full-width buttons
 * stacked below. Each setter binds one part and shows or hides it according to whether its model
 * is null, so the card can be rebound with new content. A button's label, click target and
 * visibility are set together in bindButton.
 */
package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setFormattedText
import com.solsaren.poweredby.ui.common.extensions.setImageBase64
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.solsaren.poweredby.ui.common.extensions.visible
import dosh.core.model.ActionButton
import dosh.core.model.Base64Image
import dosh.core.model.FormattedText
import dosh.core.model.UrlAction

/**
 * A card floating over a feed or brand screen: an optional icon and title, a body text and up to
 * two action buttons. A button without an action button model stays hidden.
 */
class ActionCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleIcon = ImageView(context)
    private val titleText = TextView(context)
    private val bodyText = TextView(context)
    private val primaryButton = Button(context)
    private val secondaryButton = Button(context)

    init {
        orientation = VERTICAL
        val titleRow = LinearLayout(context).apply {
            orientation = HORIZONTAL
            addView(titleIcon)
            addView(titleText)
        }
        addView(titleRow)
        addView(bodyText)
        addView(primaryButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(secondaryButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // The icon and buttons start gone so an unbound card shows no empty image or blank
        // buttons; the title and body views start visible.
        titleIcon.gone()
        primaryButton.gone()
        secondaryButton.gone()
    }

    fun setTitleText(title: String?) = titleText.setTextOrGone(title)

    fun setTitleIcon(icon: Base64Image?) {
        // A null icon hides the view but leaves its previous drawable in place.
        if (icon == null) {
            titleIcon.gone()
        } else {
            titleIcon.setImageBase64(icon)
            titleIcon.visible()
        }
    }

    fun setBodyText(body: FormattedText?) = bodyText.setFormattedText(body)

    /**
     * The handler receives the button model's UrlAction rather than the view, so the caller
     * decides what the action does.
     */
    fun setPrimaryActionButton(actionButton: ActionButton?, onClick: (UrlAction) -> Unit) =
        bindButton(primaryButton, actionButton, onClick)

    fun setSecondaryActionButton(actionButton: ActionButton?, onClick: (UrlAction) -> Unit) =
        bindButton(secondaryButton, actionButton, onClick)

    private fun bindButton(button: Button, actionButton: ActionButton?, onClick: (UrlAction) -> Unit) {
        if (actionButton == null) {
            button.gone()
            // The listener is cleared as well, so a hidden button never keeps a handler from an
            // earlier bind.
            button.setOnClickListener(null)
            return
        }
        button.text = actionButton.title
        // The lambda captures this call's actionButton; a later bind replaces the listener with
        // the new action.
        button.setOnClickListener { onClick(actionButton.action) }
        button.visible()
    }
}
