/*
 * Binds an inline offer row. The cash back text comes from the offer, and the title and
 * description go through setTextOrGone. The more-info link is shown only when the item has
 * moreInfo. The action button's URL goes to the listener as a deep link. An impression is reported
 * for the bound item.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.IconActionButtonView
import com.solsaren.poweredby.ui.common.extensions.applyCashBackRepresentableDetails
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * An inline offer: its cash back, title and description, the link to its more info (the offer's
 * terms) and its action button.
 */
class InlineOfferViewHolder(itemView: View) :
    ImpressionTrackingViewHolder<FeedItemWrapper.InlineOffer, FeedListener>(itemView) {
    private val cashBack = itemView.findViewById<TextView>(R.id.inlineOfferCashBack)
    private val title = itemView.findViewById<TextView>(R.id.inlineOfferTitle)
    private val description = itemView.findViewById<TextView>(R.id.inlineOfferDescription)
    private val moreInfo = itemView.findViewById<TextView>(R.id.inlineOfferMoreInfo)
    private val actionButton = itemView.findViewById<IconActionButtonView>(R.id.inlineOfferAction)

    override fun bind(wrapperItem: FeedItemWrapper.InlineOffer, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        // The cash back text comes from the offer's cashBack, not from the inline item itself.
        cashBack.applyCashBackRepresentableDetails(item.offer.cashBack)
        title.setTextOrGone(item.title)
        description.setTextOrGone(item.description)
        val info = item.moreInfo
        // A recycled holder may have hidden the link earlier, so the else branch makes it visible
        // again explicitly.
        if (info == null) {
            moreInfo.gone()
        } else {
            moreInfo.visible()
            moreInfo.text = info.title
            // The whole item is passed so the listener has the offer and its more-info data
            // together.
            moreInfo.setOnClickListener { listener.displayOfferMoreInfo(item) }
        }
        // The button's callback hands back a UrlAction, which is sent on as a deep link.
        actionButton.bind(item.actionButton) { urlAction -> listener.onDeepLinkAction(urlAction) }
    }

    /**
     * One impression for the bound item, or null before the first bind.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): InlineOfferViewHolder =
            InlineOfferViewHolder(layoutInflater.inflate(R.layout.feed_inline_offer, parent, false))
    }
}
