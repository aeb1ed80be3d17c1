/*
 * Pager adapter for the modal's brand cards that also reports impression data for each page. Item
 * wrappers are matched to view holders by their class, and only WelcomeOfferItemWrapper.Item has a
 * creator. getTrackingInfo turns the wrapper at a position into at most one impression record for
 * the content feed item view event.
 */
package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer.modal

import android.content.Context
import android.view.ViewGroup
import com.solsaren.poweredby.ui.common.pager.LoopRecyclerViewPager
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import com.solsaren.poweredby.ui.tracking.viewtrackers.RecyclerViewImpressionExtractor
import dosh.cae.event.ImpressionMetadata
import dosh.core.ui.common.adapter.GenericListener
import dosh.core.ui.common.adapter.GenericViewHolder

class WelcomeOffersAdapter(context: Context, listener: Listener) : LoopRecyclerViewPager.PagerAdapter<WelcomeOfferItemWrapper,
        GenericListener<WelcomeOfferItemWrapper>>(context, listener), RecyclerViewImpressionExtractor {

    /**
     * The getter builds a new map on every access.
     */
    override val viewHolderCreators: Map<Class<out WelcomeOfferItemWrapper>, (ViewGroup) -> GenericViewHolder<out WelcomeOfferItemWrapper,
            out GenericListener<WelcomeOfferItemWrapper>>>
        get() = hashMapOf(
            WelcomeOfferItemWrapper.Item::class.java to { it: ViewGroup -> WelcomeOfferBrandViewHolder.create(layoutInflater, it) }
        )

    /**
     * Returns an empty list when the key is out of range, when the wrapper is not an Item, or when
     * it yields no item.
     */
    override fun getTrackingInfo(key: Int): List<ImpressionMetadata> {
        val list = mutableListOf<ImpressionMetadata>()
        (items.getOrNull(key) as? WelcomeOfferItemWrapper.Item)?.item?.let {
            list += ImpressionMetadata(
                it.id,
                ImpressionTrackingViewHolder.CONTENT_FEED_ITEM_VIEW_EVENT_NAME,
                null,
                it.analytics
            )
        }
        return list
    }

    /**
     * Item clicks default to a no-op, so implementers override only the callbacks they need.
     */
    interface Listener : GenericListener<WelcomeOfferItemWrapper> {
        override fun onItemClicked(wrapperItem: WelcomeOfferItemWrapper) {}
    }
}
