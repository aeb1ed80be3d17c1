/*
 * The constructor installs an outline that spans the whole view and turns clipping on, so all four
 * corners of the map round by 8 dp.
 */
package com.solsaren.poweredby.ui.common

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.gms.maps.MapView
import com.solsaren.poweredby.ui.common.extensions.getDp

/**
 * A Google MapView clipped to rounded corners.
 */
class RoundedCornersMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MapView(context, attrs, defStyleAttr) {

    init {
        // The radius is turned into pixels once, at construction, from the display density.
        val radius = getDp(CORNER_RADIUS_DP).toFloat()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }

    companion object {
        private const val CORNER_RADIUS_DP = 8
    }
}
