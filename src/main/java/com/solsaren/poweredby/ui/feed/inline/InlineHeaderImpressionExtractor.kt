/*
 * Gives the impression tracker the impressions of one inline header row by asking that row's
 * on-screen view holder for what it currently shows. The key is used both as an index into the
 * adapter's items and as a layout position in the RecyclerView.
 */
package com.solsaren.poweredby.ui.feed.inline

import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import com.solsaren.poweredby.ui.tracking.viewtrackers.RecyclerViewImpressionExtractor

import dosh.cae.event.ImpressionMetadata

internal class InlineHeaderImpressionExtractor(private val recyclerView: RecyclerView, private val inlineHeaderFeedAdapter: InlineHeaderFeedAdapter) : RecyclerViewImpressionExtractor {

    override fun getTrackingInfo(key: Int): List<ImpressionMetadata> {
        val trackingInfo = mutableListOf<ImpressionMetadata>()
        // A key with no item, such as an index past the end, gives an empty list.
        inlineHeaderFeedAdapter.items.getOrNull(key) ?: return trackingInfo
        (recyclerView.findViewHolderForLayoutPosition(key) as? ImpressionTrackingViewHolder<*, *>)
            ?.getVisibleImpressions()
            ?.let { trackingInfo.addAll(it) }
        return trackingInfo
    }
}
