package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solsaren.poweredby.ui.common.BrandInfoViewHolderHelper
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * A brand of a vertical section: logo, name, cash back, the instant offer icon and the lock of a
 * locked feed, drawn by the shared brand row. A tap follows the brand's action.
 */
class BrandInfoViewHolder(private val helper: BrandInfoViewHolderHelper) :
    ImpressionTrackingViewHolder<FeedItemWrapper.BrandInfo, FeedListener>(helper.itemView) {

    override fun bind(wrapperItem: FeedItemWrapper.BrandInfo, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        helper.bind(item, wrapperItem.instantOffersIconFeatureAllowed, wrapperItem.locked)
        itemView.setOnClickListener { listener.onFeedItemActionClicked(item.urlAction, item.analytics) }
    }

    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): BrandInfoViewHolder =
            BrandInfoViewHolder(BrandInfoViewHolderHelper(layoutInflater, parent))
    }
}
