/*
 * Feeds the inline header's RecyclerView: it maps four header item types (margin, search bar,
 * segment bar, filter bar) to their view holder factories and, after the base adapter binds a row,
 * strips that row's vertical padding and margins so the header rows stack tightly. Binding and
 * item storage are left to GenericAdapter.
 */
package com.solsaren.poweredby.ui.feed.inline

import android.content.Context
import android.view.ViewGroup

import com.solsaren.poweredby.ui.common.extensions.updateMargin
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.viewholders.FilterBarViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.InlineHeaderMarginViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.SearchItemViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.SegmentBarViewHolder

import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericViewHolder

internal class InlineHeaderFeedAdapter(context: Context, listener: FeedListener) :
    GenericAdapter<FeedItemWrapper, FeedListener>(context, listener) {

    /**
     * Only passes through to the base adapter's items.
     */
    override var items: List<FeedItemWrapper>
        get() = super.items
        set(value) {
            super.items = value
        }

    /**
     * This getter builds a new map on every read; each key is an item class and each value creates
     * that type's holder from the parent using the adapter's layoutInflater.
     */
    override val viewHolderCreators: Map<Class<out FeedItemWrapper>, (parent: ViewGroup) -> GenericViewHolder<out FeedItemWrapper, out FeedListener>> get() {
        return HashMap<Class<out FeedItemWrapper>, (parent: ViewGroup) -> GenericViewHolder<out FeedItemWrapper, out FeedListener>>().apply {
            put(FeedItemWrapper.HeaderItem.InlineHeaderMargin::class.java, { parent: ViewGroup -> InlineHeaderMarginViewHolder.create(layoutInflater, parent) })
            put(FeedItemWrapper.HeaderItem.SearchBarItem::class.java, { parent: ViewGroup -> SearchItemViewHolder.create(layoutInflater, parent) })
            put(FeedItemWrapper.HeaderItem.SegmentBarItem::class.java, { parent: ViewGroup -> SegmentBarViewHolder.create(layoutInflater, parent) })
            put(FeedItemWrapper.HeaderItem.FilterBarItem::class.java, { parent: ViewGroup -> FilterBarViewHolder.create(layoutInflater, parent) })
        }
    }

    override fun onBindViewHolder(holder: GenericViewHolder<FeedItemWrapper, FeedListener>, position: Int) {
        // The base bind runs first so anything it sets is then overridden here.
        super.onBindViewHolder(holder, position)
        with(holder.itemView) {
            // Only top and bottom padding are zeroed; left and right keep whatever the layout gave
            // them.
            setPadding(paddingLeft, 0, paddingRight, 0)
            updateMargin(top = 0, bottom = 0)
        }
    }
}
