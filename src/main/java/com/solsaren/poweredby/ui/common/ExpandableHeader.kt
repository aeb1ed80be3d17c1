package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A header over a section that can be shown or hidden; its arrow points down while collapsed
 * and up while expanded.
 */
class ExpandableHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var isExpanded: Boolean = false

    init {
        showArrow()
    }

    fun expand() {
        isExpanded = true
        showArrow()
    }

    fun collapse() {
        isExpanded = false
        showArrow()
    }

    private fun showArrow() {
        setCompoundDrawablesWithIntrinsicBounds(
            0, 0,
            if (isExpanded) android.R.drawable.arrow_up_float else android.R.drawable.arrow_down_float,
            0
        )
    }
}
