/*
 * Supports only RecyclerView: it wraps the view and its extractor in a RecyclerViewTracker and
 * returns it as the base type that ImpressionTrackerManager accepts.
 */
package com.solsaren.poweredby.ui.tracking

import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.ui.tracking.viewtrackers.RecyclerViewImpressionExtractor
import com.solsaren.poweredby.ui.tracking.viewtrackers.RecyclerViewTracker

/**
 * Factory that returns view specific impression trackers
 */
internal object ImpressionViewTrackerFactory {

    fun getImpressionViewTracker(view: RecyclerView, trackingAnalyticsExtractor: RecyclerViewImpressionExtractor): ImpressionViewTracker {
        return RecyclerViewTracker(view, trackingAnalyticsExtractor);
    }

}
