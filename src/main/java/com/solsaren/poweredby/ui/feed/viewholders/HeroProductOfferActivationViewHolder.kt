/*
 * Binds a hero product offer activation feed item, whose only visible content is its description
 * text. It reports one impression per bound item, built from the item's id and analytics, like the
 * other hero holders. Instances are normally made through create.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

internal class HeroProductOfferActivationViewHolder(itemView: View) : ImpressionTrackingViewHolder<FeedItemWrapper.HeroProductOfferActivation, FeedListener>(itemView) {

    /**
     * Looked up once when the holder is constructed and reused across binds.
     */
    val descriptionText: TextView = itemView.findViewById(ResourceIds.descriptionText)

    /**
     * Returns null until super.bind has supplied an item, otherwise a single impression carrying
     * the feed view event name.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? {
            val impressionMetadata = lastWrapperItem?.item?.let {
                ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)
            }
            return impressionMetadata?.let { listOf(it) }
        }

    override fun bind(wrapperItem: FeedItemWrapper.HeroProductOfferActivation, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        // Only the description is bound. The layout's other content stays as inflated.
        descriptionText.text = item.description
    }

    companion object {
        /**
         * Inflates the activation layout without attaching it, since the RecyclerView attaches
         * holder views itself.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): HeroProductOfferActivationViewHolder {
            val view = layoutInflater.inflate(LayoutIds.viewholder_layout_hero_product_offer_activation, parent, false)
            return HeroProductOfferActivationViewHolder(view)
        }
    }
}
