package com.solsaren.poweredby.ui.tracking.viewtrackers

import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.ui.tracking.ImpressionViewTracker
import dosh.cae.event.ImpressionMetadata

/**
 * Tracks the impressions of a list: the rows at least half on screen, each asked of the extractor
 * by its layout position, reported whenever the list scrolls.
 */
class RecyclerViewTracker(
    private val recyclerView: RecyclerView,
    private val extractor: RecyclerViewImpressionExtractor
) : ImpressionViewTracker() {

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            trackContentChanges()
        }
    }

    override val visibleImpressions: List<ImpressionMetadata>
        get() = (0 until recyclerView.childCount)
            .map { recyclerView.getChildAt(it) }
            .filter { isViewVisibleForTracking(it) }
            .map { recyclerView.getChildLayoutPosition(it) }
            .filter { it != RecyclerView.NO_POSITION }
            .flatMap { extractor.getTrackingInfo(it) }

    override fun startTracking() {
        recyclerView.removeOnScrollListener(scrollListener)
        recyclerView.addOnScrollListener(scrollListener)
        trackContentChanges()
    }

    override fun stopTracking() {
        recyclerView.removeOnScrollListener(scrollListener)
    }
}
