/*
 * Binds the six card-like section item types to one image, title and subtitle layout through show.
 * TimeBasedCard also schedules the expire runnable on the item view for when its boost interval
 * ends. The runnable reads the holder's current wrapperItem and listener when it fires, not at
 * bind time. It is removed on every bind and on recycle, so a pending timer never outlives the
 * item it was posted for.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.feed.FeedItemWrapper.SectionItem
import com.solsaren.poweredby.ui.feed.FeedListener
import dosh.core.extensions.timeToEnd
import dosh.core.model.Image
import dosh.core.model.UrlAction
import dosh.core.model.feed.Analytic
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * An item of a horizontal section shown as a card (a card, icon title, small logo, large icon,
 * image card or time-based card): image, title and subtitle. A tap follows the item's action; a
 * time-based card whose time runs out expires its section.
 */
class SectionCardViewHolder(itemView: View) : GenericViewHolder<SectionItem<*>, FeedListener>(itemView) {
    private val imageView = itemView.findViewById<ImageView>(R.id.feedCardImage)
    private val titleView = itemView.findViewById<TextView>(R.id.feedCardTitle)
    private val subtitleView = itemView.findViewById<TextView>(R.id.feedCardSubtitle)

    /**
     * It only calls onFeedSectionExpired when the bound item is a TimeBasedCard flagged
     * shouldBeRemoved; the listener may be null.
     */
    private val expire = Runnable {
        (wrapperItem as? SectionItem.TimeBasedCard)?.takeIf { it.shouldBeRemoved }?.let { listener?.onFeedSectionExpired(it.sectionId) }
    }

    override fun bind(wrapperItem: SectionItem<*>, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        // Cancels a timer posted for the previously bound item before the new item is bound.
        itemView.removeCallbacks(expire)
        // IconTitle and ImageCard have no subtitle, and ImageCard takes its title from cardText.
        when (wrapperItem) {
            is SectionItem.Card -> wrapperItem.item.run { show(cardImage, title, subtitle, urlAction, analytics, listener) }
            is SectionItem.IconTitle -> wrapperItem.item.run { show(iconUrl, title, null, urlAction, analytics, listener) }
            is SectionItem.SmallLogo -> wrapperItem.item.run { show(logoUrl, title, subtitle, urlAction, analytics, listener) }
            is SectionItem.LargeIcon -> wrapperItem.item.run { show(iconUrl, title, subtitle, urlAction, analytics, listener) }
            is SectionItem.ImageCard -> wrapperItem.item.run { show(imageUrl, cardText?.text, null, action, analytics, listener) }
            is SectionItem.TimeBasedCard -> wrapperItem.item.run {
                // The plain subtitle wins; formattedSubtitle's plain text is used only when
                // subtitle is null.
                show(imageUrl, title, subtitle ?: formattedSubtitle?.plainText, urlAction, analytics, listener)
                // A card without an interval posts no timer.
                cashBackAmplifiedDetails?.interval?.let { itemView.postDelayed(expire, it.timeToEnd()) }
            }
            else -> Unit
        }
    }

    private fun show(image: Image, title: String?, subtitle: String?, action: UrlAction?, analytics: List<Analytic>?, listener: FeedListener) {
        titleView.text = title
        // A null subtitle clears any text left from a recycled item.
        subtitleView.text = subtitle
        Glide.with(imageView).load(image.url).into(imageView)
        // The action may be null; it is passed to the listener as it is.
        itemView.setOnClickListener { listener.onFeedItemActionClicked(action, analytics) }
    }

    override fun recycle() {
        // The timer is removed before the base recycle, so a recycled view does not expire a
        // section it no longer shows.
        itemView.removeCallbacks(expire)
        super.recycle()
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SectionCardViewHolder {
            val view = layoutInflater.inflate(R.layout.feed_card, parent, false)
            (view.layoutParams as ViewGroup.MarginLayoutParams).apply { width = 160.dp; marginEnd = 12.dp }
            return SectionCardViewHolder(view)
        }
    }
}
