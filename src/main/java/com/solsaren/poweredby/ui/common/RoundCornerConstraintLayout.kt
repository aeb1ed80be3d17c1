package com.solsaren.poweredby.ui.common

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.solsaren.poweredby.ui.common.extensions.getDp

/**
 * A ConstraintLayout that clips its content to rounded top corners while showRoundCorners is on.
 */
class RoundCornerConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val cornerRadius = getDp(CORNER_RADIUS_DP).toFloat()

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The rectangle reaches one radius below the bottom edge, so only the top corners
                // are rounded.
                outline.setRoundRect(0, 0, view.width, view.height + cornerRadius.toInt(), cornerRadius)
            }
        }
    }

    fun setShowRoundCorners(showRoundCorners: Boolean) {
        clipToOutline = showRoundCorners
        invalidateOutline()
    }

    companion object {
        private const val CORNER_RADIUS_DP = 16
    }
}
