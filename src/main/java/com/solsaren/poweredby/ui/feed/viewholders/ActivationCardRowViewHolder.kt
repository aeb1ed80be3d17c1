/*
 * Builds a horizontal row of activation cards afresh on each bind and reports one impression per
 * card in the row.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import com.solsaren.poweredby.ui.offers.ActivationCardView
import dosh.cae.event.ImpressionMetadata

/**
 * A row of activation cards, [FeedItemWrapper.ActivationCardRow.columnSpacing] apart. Boosting a
 * card activates its offer; a tap on a card follows its action.
 */
class ActivationCardRowViewHolder(private val row: LinearLayout) :
    ImpressionTrackingViewHolder<FeedItemWrapper.ActivationCardRow, FeedListener>(row) {

    override fun bind(wrapperItem: FeedItemWrapper.ActivationCardRow, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        // Clears the cards of the item bound before, so a holder bound again does not stack old
        // cards in front of the new ones.
        row.removeAllViews()
        wrapperItem.items.forEachIndexed { index, item ->
            val card = ActivationCardView(row.context)
            card.bind(item, wrapperItem.locked) { listener.onBoost(item.activationDetails) }
            card.setOnClickListener { listener.onFeedItemActionClicked(item.urlAction, item.analytics) }
            // Each card gets the fixed column width, and only cards after the first get a start
            // margin; three cards with spacing 16 get margins 0, 16 and 16.
            row.addView(card, LinearLayout.LayoutParams(ActivationCardView.COLUMN_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                if (index > 0) marginStart = wrapperItem.columnSpacing
            })
        }
    }

    /**
     * Null until an item is held; otherwise there is one entry per card, built from each card's id
     * and analytics.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.items?.map { ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics) }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): ActivationCardRowViewHolder =
            ActivationCardRowViewHolder(layoutInflater.inflate(R.layout.feed_activation_card_row, parent, false) as LinearLayout)
    }
}
