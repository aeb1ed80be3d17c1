/*
 * Base for view-specific trackers that report which impressions are on screen. Subclasses supply
 * visibleImpressions and start and stop tracking, trackContentChanges pushes that list to the
 * listener, and the companion helper decides whether a view counts as visible.
 */
package com.solsaren.poweredby.ui.tracking

import android.graphics.Rect
import android.view.View
import dosh.cae.event.ImpressionMetadata

abstract class ImpressionViewTracker {

    abstract val visibleImpressions: List<ImpressionMetadata>

    var impressionTrackerListener: ImpressionTrackerListener? = null

    abstract fun startTracking()

    abstract fun stopTracking()

    fun trackContentChanges() {
        impressionTrackerListener?.onVisibleContentChanged(visibleImpressions);
    }

    companion object {

        private val clipRect: Rect = Rect()

        /**
         * A 100x100 view with a 60x100 visible part gives 6000/10000 = 0.6, which passes the
         * default 0.5. clipRect is one shared instance that every call overwrites.
         */
        fun isViewVisibleForTracking(view: View, minPercentageVisible: Float = 0.5F): Boolean {
            if (!view.getGlobalVisibleRect(clipRect)) {
                return false
            }

            val visibleArea = (clipRect.width() * clipRect.height()).toDouble()
            val totalArea = view.width * view.height
            val percentVisible = visibleArea / totalArea

            return percentVisible >= minPercentageVisible
        }
    }

}
