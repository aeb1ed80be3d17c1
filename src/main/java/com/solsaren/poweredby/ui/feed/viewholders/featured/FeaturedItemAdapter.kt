/*
 * Supplies the looping pager with featured cards and serves impression data for each adapter
 * position. `viewHolderCreators` maps the one wrapper type, Item, to ItemViewHolder.
 * `getTrackingInfo` turns a position into that item's impression. ItemViewHolder fills the card's
 * texts, icon and background, and picks the boost toggle's state from the item's cash-back
 * activation info. It then forwards boosts and card taps to Listener, which the host implements.
 */
package com.solsaren.poweredby.ui.feed.viewholders.featured

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.boost.BoostToggle
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.pager.LoopRecyclerViewPager
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import com.solsaren.poweredby.ui.tracking.viewtrackers.RecyclerViewImpressionExtractor
import dosh.cae.event.ImpressionMetadata
import dosh.core.SectionContentItem
import dosh.core.model.UrlAction
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.ContentFeedItemFeaturedDetails
import dosh.core.model.feed.FeedItemFeaturedBackground
import dosh.core.ui.common.adapter.GenericListener
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * The looping pages of a featured section: one card per featured item (background, icon, title,
 * subtitle and, for a cash-back item that can be activated, a boost toggle). A tap on a card
 * reports the item's action; a boost reports the item.
 */
class FeaturedItemAdapter(context: Context, listener: Listener) :
    LoopRecyclerViewPager.PagerAdapter<FeaturedItemWrapper, FeaturedItemAdapter.Listener>(context, listener),
    RecyclerViewImpressionExtractor {

    /**
     * `onBoost` receives the whole featured item. `onClicked` receives only the item's URL action
     * and analytics, and either may be null.
     */
    interface Listener : GenericListener<FeaturedItemWrapper> {
        fun onBoost(item: SectionContentItem.ContentFeedItemFeatured)
        fun onClicked(action: UrlAction?, analytics: List<Analytic>?)
    }

    /**
     * Item is the only wrapper type given a creator, and it inflates through the adapter's
     * layoutInflater.
     */
    override val viewHolderCreators: Map<Class<out FeaturedItemWrapper>, (ViewGroup) -> GenericViewHolder<out FeaturedItemWrapper, out Listener>> =
        mapOf(FeaturedItemWrapper.Item::class.java to { parent: ViewGroup -> ItemViewHolder.create(layoutInflater, parent) })

    /**
     * `key` is an adapter position; the padded copies at the edges report the item they copy.
     */
    override fun getTrackingInfo(key: Int): List<ImpressionMetadata> {
        // A position outside the list, or a wrapper that is not an Item, gives an empty list
        // rather than an error.
        val item = (items.getOrNull(key) as? FeaturedItemWrapper.Item)?.item ?: return emptyList()
        // One impression per item, made of the item's id, the shared feed-item view event name,
        // null for the third field, and the item's analytics.
        return listOf(ImpressionMetadata(item.id, ImpressionTrackingViewHolder.CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, item.analytics))
    }

    class ItemViewHolder(itemView: View) : GenericViewHolder<FeaturedItemWrapper.Item, Listener>(itemView) {
        private val background = itemView.findViewById<ImageView>(R.id.featuredItemBackground)
        private val icon = itemView.findViewById<DoshLogoImageView>(R.id.featuredItemIcon)
        private val title = itemView.findViewById<TextView>(R.id.featuredItemTitle)
        private val subtitle = itemView.findViewById<TextView>(R.id.featuredItemSubtitle)
        private val boostToggle = itemView.findViewById<BoostToggle>(R.id.featuredItemBoostToggle)

        override fun bind(wrapperItem: FeaturedItemWrapper.Item, listener: Listener) {
            super.bind(wrapperItem, listener)
            val item = wrapperItem.item
            title.text = item.title
            subtitle.text = item.subtitle
            // The text is set first and the view is then hidden if the subtitle is null or empty,
            // so a blank subtitle takes no space.
            if (item.subtitle.isNullOrEmpty()) subtitle.gone() else subtitle.visible()
            // The icon shows only when the item has an icon URL, and loads with that URL's scaling
            // mode. Otherwise it is gone.
            item.iconUrl?.let { icon.visible(); icon.loadLogo(it.url, it.scalingMode) } ?: icon.gone()
            // A video background shows only its thumbnail as a still image, and no background
            // gives null.
            val backgroundImage = when (val itemBackground = item.background) {
                is FeedItemFeaturedBackground.AsImage -> itemBackground.image
                is FeedItemFeaturedBackground.AsVideo -> itemBackground.thumbnail
                null -> null
            }
            if (backgroundImage != null) {
                Glide.with(background).load(backgroundImage.url).into(background)
            } else {
                // Holders are recycled, so the image has to be cleared here. Without this, the
                // previous item's background would stay on a card that has none.
                background.setImageDrawable(null)
            }
            // The toggle has three states. It is hidden unless the item is cash back with
            // activation info. It shows as plain cash back once activated. Otherwise it shows as
            // boostable, with a callback that reports this item.
            val cashBack = item.details as? ContentFeedItemFeaturedDetails.CashBack
            val activation = cashBack?.activationInfo
            when {
                cashBack == null || activation == null -> boostToggle.gone()
                activation.isActivated -> {
                    boostToggle.visible()
                    boostToggle.bindAsCashBack(cashBack)
                }
                else -> {
                    boostToggle.visible()
                    boostToggle.bindAsBoostable(cashBack) { listener.onBoost(item) }
                }
            }
            // The click listener is set again on every bind, so it reports the item currently
            // bound rather than an earlier one.
            itemView.setOnClickListener { listener.onClicked(item.urlAction, item.analytics) }
        }

        companion object {
            /**
             * The layout is inflated without attaching it to the parent, because the RecyclerView
             * attaches item views itself.
             */
            fun create(layoutInflater: LayoutInflater, parent: ViewGroup): ItemViewHolder =
                ItemViewHolder(layoutInflater.inflate(R.layout.featured_item, parent, false))
        }
    }
}
