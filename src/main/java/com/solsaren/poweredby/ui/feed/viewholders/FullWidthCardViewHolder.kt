/*
 * Shows a single image as wide as the list. The image's height comes from the item's aspect ratio
 * through ConstraintLayout's dimensionRatio. Glide loads the image URL into the view. Tapping the
 * whole row reports the item's action and analytics. An impression is reported for the bound item.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata

/**
 * A card image the width of the list, at the item's aspect ratio. A tap follows its action.
 */
class FullWidthCardViewHolder(itemView: View) : ImpressionTrackingViewHolder<FeedItemWrapper.FullWidthCard, FeedListener>(itemView) {
    private val image = itemView.findViewById<ImageView>(R.id.feedFullWidthImage)

    override fun bind(wrapperItem: FeedItemWrapper.FullWidthCard, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        (image.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "${item.aspectRatio.width}:${item.aspectRatio.height}"
        // The Glide request is tied to the image view, so loading into a recycled view replaces
        // that view's earlier request.
        Glide.with(image).load(item.imageUrl.url).into(image)
        itemView.setOnClickListener { listener.onFeedItemActionClicked(item.action, item.analytics) }
    }

    /**
     * One impression for the bound item, or null before the first bind.
     */
    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): FullWidthCardViewHolder =
            FullWidthCardViewHolder(layoutInflater.inflate(R.layout.feed_full_width_card, parent, false))
    }
}
