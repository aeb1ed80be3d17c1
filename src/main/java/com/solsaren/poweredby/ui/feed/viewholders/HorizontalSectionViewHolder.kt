/*
 * Puts a sideways-scrolling RecyclerView inside one feed row. The horizontal layout manager is set
 * once, when the holder is built. The nested adapter is created on the first bind and kept
 * afterwards; later binds only swap its item list. The nested adapter maps each section item class
 * to one of two holder factories. getVisibleImpressions reports every item of the last bound
 * section, whether or not it has been scrolled into view.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import dosh.cae.event.ImpressionMetadata
import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * A horizontal section: its items (cards, icons, logos, image and time-based cards, activations) in
 * a list that scrolls sideways.
 */
class HorizontalSectionViewHolder(itemView: View) :
    ImpressionTrackingViewHolder<FeedItemWrapper.HorizontalSectionContent, FeedListener>(itemView) {
    private val list = itemView.findViewById<RecyclerView>(R.id.horizontalSectionList).apply {
        // reverseLayout is false, so items run left to right in list order.
        layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun bind(wrapperItem: FeedItemWrapper.HorizontalSectionContent, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        // The adapter is built with the listener of the first bind and reused after that, so later
        // binds keep that first listener for the nested items.
        val adapter = list.adapter as? SectionItemsAdapter ?: SectionItemsAdapter(itemView.context, listener).also { list.adapter = it }
        // Only the data changes on rebind; the nested adapter object stays the same.
        adapter.items = wrapperItem.items
    }

    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.items?.map { ImpressionMetadata(it.item.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.item.analytics) }

    /**
     * Adapter for the section's own items; the creators map is keyed by wrapper class.
     */
    private class SectionItemsAdapter(context: Context, listener: FeedListener) : GenericAdapter<FeedItemWrapper, FeedListener>(context, listener) {
        override val viewHolderCreators: Map<Class<out FeedItemWrapper>, (parent: ViewGroup) -> GenericViewHolder<out FeedItemWrapper, out FeedListener>> =
            HashMap<Class<out FeedItemWrapper>, (parent: ViewGroup) -> GenericViewHolder<out FeedItemWrapper, out FeedListener>>().apply {
                // These six card-like types all share SectionCardViewHolder, which chooses what to
                // show in its own bind.
                listOf(
                    FeedItemWrapper.SectionItem.Card::class.java, FeedItemWrapper.SectionItem.IconTitle::class.java,
                    FeedItemWrapper.SectionItem.SmallLogo::class.java, FeedItemWrapper.SectionItem.LargeIcon::class.java,
                    FeedItemWrapper.SectionItem.ImageCard::class.java, FeedItemWrapper.SectionItem.TimeBasedCard::class.java
                ).forEach { put(it) { parent -> SectionCardViewHolder.create(layoutInflater, parent) } }
                // Both activation kinds share SectionActivationViewHolder, whose bind branches on
                // the exact type.
                put(FeedItemWrapper.SectionItem.Activation::class.java) { parent -> SectionActivationViewHolder.create(parent) }
                put(FeedItemWrapper.SectionItem.ProductOfferActivation::class.java) { parent -> SectionActivationViewHolder.create(parent) }
            }
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): HorizontalSectionViewHolder =
            HorizontalSectionViewHolder(layoutInflater.inflate(R.layout.feed_horizontal_section, parent, false))
    }
}
