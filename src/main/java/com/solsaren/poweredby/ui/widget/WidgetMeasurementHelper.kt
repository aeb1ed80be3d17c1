/*
 * Works out how many activation card columns fit within a maximum widget width, and the spacing
 * between them, then packages both as view bounds.
 */
package com.solsaren.poweredby.ui.widget

import android.content.Context
import com.solsaren.poweredby.ui.offers.ActivationCardView

internal class WidgetMeasurementHelper(private val context: Context, private val widgetMaxWidth: Int) {
    fun calculateWidgetViewBounds(): WidgetViewBounds {
        val (cols,
             spacingBetweenCols) = ActivationCardView.calculateColumnsDefinition(context, widgetMaxWidth)
        return WidgetViewBounds(WidgetViewBounds.ActivationCardViewBounds(cols, spacingBetweenCols))
    }
}
