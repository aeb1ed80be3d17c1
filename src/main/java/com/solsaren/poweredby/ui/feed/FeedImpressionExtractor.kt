/*
 * Turns a tracker key into the impressions currently visible for one feed row. The key is used as
 * an adapter index and as a layout position.
 */
package com.solsaren.poweredby.ui.feed

import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.ui.tracking.viewtrackers.RecyclerViewImpressionExtractor
import dosh.cae.event.ImpressionMetadata
import dosh.core.ui.common.adapter.GenericAdapter

/**
 * Extracts the visible impressions of the feed item shown at the given layout position.
 */
class FeedImpressionExtractor(
    private val recyclerView: RecyclerView,
    private val adapter: GenericAdapter<*, *>
) : RecyclerViewImpressionExtractor {

    /**
     * The result is always a new list and never null. If the index is out of range, if no holder
     * is laid out at that position, or if the holder is not an ImpressionTrackingViewHolder, the
     * list is empty. For example, key 3 with only two adapter items returns an empty list.
     */
    override fun getTrackingInfo(key: Int): List<ImpressionMetadata> {
        val impressionsItems = mutableListOf<ImpressionMetadata>()
        val itemPosition = key

        if (adapter.items.getOrNull(itemPosition) != null) {
            val viewHolder =
                recyclerView.findViewHolderForLayoutPosition(itemPosition) as? ImpressionTrackingViewHolder<*, *>
            val itemImpressions = viewHolder?.getVisibleImpressions()
            itemImpressions?.let {
                impressionsItems.addAll(it)
            }
        }

        return impressionsItems
    }
}
