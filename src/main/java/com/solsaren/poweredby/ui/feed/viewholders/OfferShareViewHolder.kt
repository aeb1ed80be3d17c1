/*
 * Binds a feed row holding a share button for an offer. The button's label comes from the item,
 * and a click hands the item to FeedListener.onShareClicked. getVisibleImpressions reports a
 * single content-feed view impression built from the item's id and analytics.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.ShareButton
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

class OfferShareViewHolder(itemView: View) :
    ImpressionTrackingViewHolder<FeedItemWrapper.OfferShare, FeedListener>(itemView) {
    private val shareButton = itemView.findViewById<ShareButton>(ResourceIds.offer_share_view)

    override fun bind(wrapperItem: FeedItemWrapper.OfferShare, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val offerShareItem = wrapperItem.item

        // A null buttonText is shown as empty text instead of being passed on as null.
        shareButton.updateShareButtonText(offerShareItem.buttonText.orEmpty())
        // The listener is set again on each bind, so it captures the offerShareItem currently
        // bound.
        shareButton.setOnShareButtonClickListener {
            listener.onShareClicked(offerShareItem)
        }
    }

    override fun getVisibleImpressions(): List<ImpressionMetadata>? {
        // Unlike the map row, this returns null rather than an empty list when there is no item to
        // report.
        return lastWrapperItem?.item?.let {
            listOf(
                ImpressionMetadata(
                    id = it.id,
                    eventName = CONTENT_FEED_ITEM_VIEW_EVENT_NAME,
                    eventAttributes = null,
                    analytics = it.analytics
                )
            )
        }
    }

    companion object {
        /**
         * The layout is inflated with attachToRoot false, because the RecyclerView attaches the
         * row itself.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): OfferShareViewHolder {
            val itemView = layoutInflater.inflate(
                LayoutIds.offer_share_item_view, parent, false
            )
            return OfferShareViewHolder(itemView)
        }
    }
}
