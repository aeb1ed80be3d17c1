/*
 * Fills a two-card row: the left card is always bound, and the right one only when the item has
 * it. Reports an impression for each card present.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata
import dosh.core.SectionContentItem

/**
 * Two offer cards side by side (the right one may be missing): image, title and subtitle. A tap
 * on a card follows its action.
 */
class CardRowViewHolder(itemView: View) : ImpressionTrackingViewHolder<FeedItemWrapper.CardRow, FeedListener>(itemView) {
    /**
     * Both cards come from the same row layout and are found once per holder; bindCard then looks
     * up their inner views by the same ids inside each card.
     */
    private val left = itemView.findViewById<View>(R.id.feedCardLeft)
    private val right = itemView.findViewById<View>(R.id.feedCardRight)

    override fun bind(wrapperItem: FeedItemWrapper.CardRow, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        bindCard(left, wrapperItem.left, listener)
        val rightCard = wrapperItem.right
        if (rightCard == null) {
            // INVISIBLE rather than GONE keeps the right card's space in the layout.
            right.visibility = View.INVISIBLE
        } else {
            right.visibility = View.VISIBLE
            bindCard(right, rightCard, listener)
        }
    }

    private fun bindCard(card: View, item: SectionContentItem.ContentFeedItemCard, listener: FeedListener) {
        card.findViewById<TextView>(R.id.feedCardTitle).text = item.title
        card.findViewById<TextView>(R.id.feedCardSubtitle).text = item.subtitle
        val image = card.findViewById<ImageView>(R.id.feedCardImage)
        // Glide loads the card image into the view asynchronously, tied to the image view's
        // lifecycle.
        Glide.with(image).load(item.cardImage.url).into(image)
        card.setOnClickListener { listener.onFeedItemActionClicked(item.urlAction, item.analytics) }
    }

    /**
     * Null until an item is held; otherwise there is one entry for the left card and one for the
     * right card if present, so a row with only a left card reports one impression.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.let { row ->
            listOfNotNull(row.left, row.right).map { ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics) }
        }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): CardRowViewHolder =
            CardRowViewHolder(layoutInflater.inflate(R.layout.feed_card_row, parent, false))
    }
}
