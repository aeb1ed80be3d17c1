/*
 * Shows an offer's venues as rows inside a feed card and grows the list one page at a time. `bind`
 * sets the starting count on the wrapper. `showVenues` rebuilds every row from that count and
 * decides whether the load-more text shows. The load-more click raises the count and calls
 * `showVenues` again. Impressions are reported once for the whole card, from the last bound
 * wrapper.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.BrandInfoViewHolderHelper
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * An offer's venues, each drawn by the shared brand row (address and cash back). The first
 * [VENUES_PAGE] show; the item's load-more title shows [VENUES_PAGE] more. The wrapper keeps the
 * count shown, so a rebind keeps it.
 */
class VenuesViewHolder(itemView: View) : ImpressionTrackingViewHolder<FeedItemWrapper.Venues, FeedListener>(itemView) {
    private val venuesList = itemView.findViewById<LinearLayout>(R.id.feedVenuesList)
    private val loadMore = itemView.findViewById<TextView>(R.id.feedVenuesLoadMore)

    override fun bind(wrapperItem: FeedItemWrapper.Venues, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        // Zero means the count has not been set yet. A total of 7 starts at 3, and a total of 2
        // starts at 2. With no venues the count stays 0 and is worked out again on each bind.
        if (wrapperItem.venuesCurrentlyShowing == 0) {
            wrapperItem.venuesCurrentlyShowing = minOf(VENUES_PAGE, wrapperItem.venuesTotalSize)
        }
        showVenues(wrapperItem)
        loadMore.setOnClickListener {
            // The listener is replaced on every bind, so it always updates the wrapper bound now.
            // With 6 of 7 shown, a tap gives min(9, 7) = 7, and the load-more text then hides.
            wrapperItem.venuesCurrentlyShowing = minOf(wrapperItem.venuesCurrentlyShowing + VENUES_PAGE, wrapperItem.venuesTotalSize)
            showVenues(wrapperItem)
        }
    }

    private fun showVenues(wrapperItem: FeedItemWrapper.Venues) {
        // Rows are rebuilt rather than appended, so every call inflates all of the shown rows
        // again.
        venuesList.removeAllViews()
        wrapperItem.item.items.take(wrapperItem.venuesCurrentlyShowing).forEach { venue ->
            val helper = BrandInfoViewHolderHelper(LayoutInflater.from(itemView.context), venuesList)
            helper.bind(venue, wrapperItem.instantIconEnabled)
            venuesList.addView(helper.itemView)
        }
        val loadMoreTitle = wrapperItem.item.loadMoreTitle
        // The text shows only while venues are still hidden and the item has a title. With 7 of 7
        // shown, or with no title, it is gone.
        if (loadMoreTitle != null && wrapperItem.venuesCurrentlyShowing < wrapperItem.venuesTotalSize) {
            loadMore.text = loadMoreTitle
            loadMore.visible()
        } else {
            loadMore.gone()
        }
    }

    /**
     * Null until something has been bound. After that it is a single impression for the card, not
     * one per venue.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        private const val VENUES_PAGE = 3

        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): VenuesViewHolder =
            VenuesViewHolder(layoutInflater.inflate(R.layout.feed_venues, parent, false))
    }
}
