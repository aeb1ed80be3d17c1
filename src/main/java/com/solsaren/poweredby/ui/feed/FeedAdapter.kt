package com.solsaren.poweredby.ui.feed

import android.content.Context
import android.view.ViewGroup
import com.solsaren.poweredby.ui.feed.viewholders.AccountSummaryViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.HeroOfferViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.HeroProductOfferActivationViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.MapItemViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.OfferShareViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.SearchItemViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.bonus.BonusViewHolder
import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * The feed's rows. Horizontal pagers in the rows (bonuses, featured items) keep their scroll
 * position per section in [scrollingPositionMap], which the fragment hands back to the view model
 * so it outlives the view.
 *
 * Rows of a type this SDK has no view holder for are left out of the list rather than failing the
 * whole feed.
 */
class FeedAdapter(
    context: Context,
    listener: FeedListener,
    var scrollingPositionMap: MutableMap<String, Any> = mutableMapOf()
) : GenericAdapter<FeedItemWrapper, FeedListener>(context, listener) {

    override val viewHolderCreators: Map<Class<out FeedItemWrapper>, (parent: ViewGroup) -> GenericViewHolder<out FeedItemWrapper, out FeedListener>> =
        HashMap<Class<out FeedItemWrapper>, (parent: ViewGroup) -> GenericViewHolder<out FeedItemWrapper, out FeedListener>>().apply {
            put(FeedItemWrapper.HeroOffer::class.java) { parent -> HeroOfferViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.HeroProductOfferActivation::class.java) { parent -> HeroProductOfferActivationViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.MapItem::class.java) { parent -> MapItemViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.OfferShare::class.java) { parent -> OfferShareViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.AccountSummaryCard::class.java) { parent -> AccountSummaryViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.BonusItem::class.java) { parent -> BonusViewHolder.create(layoutInflater, parent, this@FeedAdapter) }
            put(FeedItemWrapper.HeaderItem.SearchBarItem::class.java) { parent -> SearchItemViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.SectionMargin::class.java, blankSpaceViewHolderCreator)
            put(FeedItemWrapper.Separator::class.java, blankSpaceViewHolderCreator)
            put(FeedItemWrapper.Loading::class.java, blankSpaceViewHolderCreator)
        }

    override var items: List<FeedItemWrapper>
        get() = super.items
        set(value) {
            super.items = value.filter { viewHolderCreators.containsKey(it.javaClass) }
        }

    private val attachedHolders = mutableSetOf<GenericViewHolder<FeedItemWrapper, FeedListener>>()

    fun clear() {
        items = emptyList()
    }

    /**
     * Marks the search bar rows to animate out (search shown) or back in (search closed), and
     * rebinds them.
     */
    fun animateSearchFlow(exit: Boolean) {
        items.forEachIndexed { index, item ->
            if (item is FeedItemWrapper.HeaderItem.SearchBarItem) {
                item.animateExit = exit
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Rows that move by themselves run only while the screen is started: rebinding the attached
     * rows restarts them.
     */
    fun onStart() {
        attachedHolders.forEach { holder ->
            val position = holder.bindingAdapterPosition
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) notifyItemChanged(position)
        }
    }

    fun onStop() {
        attachedHolders.forEach { it.recycle() }
    }

    override fun onViewAttachedToWindow(holder: GenericViewHolder<FeedItemWrapper, FeedListener>) {
        super.onViewAttachedToWindow(holder)
        attachedHolders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: GenericViewHolder<FeedItemWrapper, FeedListener>) {
        super.onViewDetachedFromWindow(holder)
        attachedHolders.remove(holder)
    }
}
