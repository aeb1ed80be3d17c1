/*
 * Creates three buttons once and stacks them with equal weight. Callers set labels and click
 * handlers, then call refreshUI, which is the only place visibility changes. Setting or clearing a
 * label alone never shows or hides a button, so refreshUI must follow any label change.
 */
package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout

/**
 * The row (or column) of up to three buttons at the foot of a modal. A button shows once it has a
 * label and refreshUI has run; one without a label stays hidden.
 */
class ActionButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * setOrientation maps this onto LinearLayout's own constants.
     */
    enum class Orientation { HORIZONTAL, VERTICAL }

    private val primaryButton = Button(context)
    private val secondaryButton = Button(context)
    private val tertiaryButton = Button(context)

    init {
        orientation = VERTICAL
        listOf(primaryButton, secondaryButton, tertiaryButton).forEach {
            // Weight 1 lets the visible buttons share the space equally along the chosen
            // direction.
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1f))
        }
        // All labels are still empty here, so this hides all three buttons until labels are set
        // and refreshUI runs again.
        refreshUI()
    }

    fun setOrientation(orientation: Orientation) {
        // Changes only the direction; labels, handlers and visibility stay as they are.
        this.orientation = if (orientation == Orientation.HORIZONTAL) HORIZONTAL else VERTICAL
    }

    fun setPrimaryButtonText(text: String?) {
        primaryButton.text = text
    }

    fun setSecondaryButtonText(text: String?) {
        secondaryButton.text = text
    }

    fun setTertiaryButtonText(text: String?) {
        tertiaryButton.text = text
    }

    fun setOnPrimaryButtonClick(onClick: () -> Unit) {
        // Replaces any earlier handler; the clicked view is not passed on.
        primaryButton.setOnClickListener { onClick() }
    }

    fun setOnSecondaryButtonClick(onClick: () -> Unit) {
        secondaryButton.setOnClickListener { onClick() }
    }

    fun setOnTertiaryButtonClick(onClick: () -> Unit) {
        tertiaryButton.setOnClickListener { onClick() }
    }

    fun refreshUI() {
        listOf(primaryButton, secondaryButton, tertiaryButton).forEach {
            // Null, empty or whitespace-only text hides the button. GONE also drops it from the
            // weight sharing, so two labelled buttons in a horizontal row split it in halves.
            it.visibility = if (it.text.isNullOrBlank()) GONE else VISIBLE
        }
    }
}
