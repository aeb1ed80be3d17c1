/*
 * Maps each row wrapper class to a factory for its view holder, and keeps in the list only rows
 * whose class has a factory. The featured and bonus holders are handed the adapter itself. The
 * adapter tracks which holders are attached to the window, so the fragment's start and stop reach
 * only the featured pagers on screen. Search bar rows are changed in place and rebound when search
 * opens or closes.
 */
package com.solsaren.poweredby.ui.feed

import android.content.Context
import android.view.ViewGroup
import com.solsaren.poweredby.ui.common.BouncingDotsView
import com.solsaren.poweredby.ui.feed.viewholders.AccountSummaryViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.CardRowViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.EducationCardViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.InlineOfferViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.RevealCardViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.TitleViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.HeroOfferViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.HorizontalSectionViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.HeroProductOfferActivationViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.MapItemViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.OfferShareViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.SearchItemViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.ActivationCardRowViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.AlertCardViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.BankOfferViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.BrandInfoViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.CalloutViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.CardTypeInfoViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.FavoritedItemViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.FullWidthCardViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.HTMLTextViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.SettingRowViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.VenuesViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.bonus.BonusViewHolder
import com.solsaren.poweredby.ui.feed.viewholders.featured.FeaturedItemsView
import androidx.recyclerview.widget.RecyclerView
import dosh.cae.event.ImpressionMetadata
import dosh.core.SectionContentItem
import dosh.core.model.UrlAction
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.ContentFeedItemFeaturedDetails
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

    /**
     * Keys are exact runtime classes, so a wrapper is shown only if its own class is a key; a
     * subclass is not matched by its parent's entry. Each call builds a new holder for the given
     * parent.
     */
    override val viewHolderCreators: Map<Class<out FeedItemWrapper>, (parent: ViewGroup) -> GenericViewHolder<out FeedItemWrapper, out FeedListener>> =
        HashMap<Class<out FeedItemWrapper>, (parent: ViewGroup) -> GenericViewHolder<out FeedItemWrapper, out FeedListener>>().apply {
            put(FeedItemWrapper.HeroOffer::class.java) { parent -> HeroOfferViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.HeroProductOfferActivation::class.java) { parent -> HeroProductOfferActivationViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.MapItem::class.java) { parent -> MapItemViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.OfferShare::class.java) { parent -> OfferShareViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.AccountSummaryCard::class.java) { parent -> AccountSummaryViewHolder.create(layoutInflater, parent) }
            // Bonus rows are built with this adapter as well as the inflater, as the two featured
            // entries below are.
            put(FeedItemWrapper.BonusItem::class.java) { parent -> BonusViewHolder.create(layoutInflater, parent, this@FeedAdapter) }
            put(FeedItemWrapper.HeaderItem.SearchBarItem::class.java) { parent -> SearchItemViewHolder.create(layoutInflater, parent) }
            // FeaturedItem and FeaturedItemShort share one holder type, built in code rather than
            // inflated.
            put(FeedItemWrapper.FeaturedItem::class.java) { parent -> FeaturedItemsViewHolder(FeaturedItemsView(parent.context), this@FeedAdapter) }
            put(FeedItemWrapper.FeaturedItemShort::class.java) { parent -> FeaturedItemsViewHolder(FeaturedItemsView(parent.context), this@FeedAdapter) }
            put(FeedItemWrapper.SectionMargin::class.java, blankSpaceViewHolderCreator)
            put(FeedItemWrapper.Separator::class.java, blankSpaceViewHolderCreator)
            put(FeedItemWrapper.Loading::class.java) { parent -> LoadingViewHolder(BouncingDotsView(parent.context)) }
            put(FeedItemWrapper.Title::class.java) { parent -> TitleViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.CardRow::class.java) { parent -> CardRowViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.HorizontalSectionContent::class.java) { parent -> HorizontalSectionViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.FavoritedItem::class.java) { parent -> FavoritedItemViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.BrandInfo::class.java) { parent -> BrandInfoViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.Venues::class.java) { parent -> VenuesViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.ActivationCardRow::class.java) { parent -> ActivationCardRowViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.BankOffer::class.java) { parent -> BankOfferViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.AlertCard::class.java) { parent -> AlertCardViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.Callout::class.java) { parent -> CalloutViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.HTMLText::class.java) { parent -> HTMLTextViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.FullWidthCard::class.java) { parent -> FullWidthCardViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.CardTypeInfo::class.java) { parent -> CardTypeInfoViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.SettingRow::class.java) { parent -> SettingRowViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.RevealCard::class.java) { parent -> RevealCardViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.EducationCard::class.java) { parent -> EducationCardViewHolder.create(layoutInflater, parent) }
            put(FeedItemWrapper.InlineOffer::class.java) { parent -> InlineOfferViewHolder.create(layoutInflater, parent) }
        }

    override var items: List<FeedItemWrapper>
        get() = super.items
        set(value) {
            // Rows without a factory are dropped before the base adapter sees them, so every index
            // into items refers to this filtered list. Example: [Title, X, CardRow] with X
            // unregistered is stored as [Title, CardRow], and CardRow is at index 1.
            super.items = value.filter { viewHolderCreators.containsKey(it.javaClass) }
        }

    /**
     * Holders whose views are on screen now. A holder is added on attach and removed on detach, so
     * recycled holders do not stay in the set.
     */
    private val attachedHolders = mutableSetOf<GenericViewHolder<FeedItemWrapper, FeedListener>>()

    fun clear() {
        // Goes through the filtering setter like any other list.
        items = emptyList()
    }

    /**
     * Marks the search bar rows to animate out (search shown) or back in (search closed), and
     * rebinds them.
     */
    fun animateSearchFlow(exit: Boolean) {
        // Each SearchBarItem is changed in place, so the change is announced by index rather than
        // by handing over a new list. Because items is the filtered list, the index matches the
        // adapter position.
        items.forEachIndexed { index, item ->
            if (item is FeedItemWrapper.HeaderItem.SearchBarItem) {
                item.animateExit = exit
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Rows that move by themselves (the featured pagers) run only while the screen is started.
     */
    fun onStart() {
        // Only featured pagers attached at this moment are started. A pager that attaches later is
        // not reached by this call.
        attachedHolders.filterIsInstance<FeaturedItemsViewHolder>().forEach { it.featuredItemsView.startAutoScroll() }
    }

    fun onStop() {
        // Stops the featured pagers attached at this moment, mirroring onStart.
        attachedHolders.filterIsInstance<FeaturedItemsViewHolder>().forEach { it.featuredItemsView.stopAutoScroll() }
    }

    override fun onViewAttachedToWindow(holder: GenericViewHolder<FeedItemWrapper, FeedListener>) {
        super.onViewAttachedToWindow(holder)
        // Added after the base class has handled the attach.
        attachedHolders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: GenericViewHolder<FeedItemWrapper, FeedListener>) {
        super.onViewDetachedFromWindow(holder)
        // Removed after the base class has handled the detach, so onStart and onStop never reach a
        // detached holder.
        attachedHolders.remove(holder)
    }

    /**
     * A featured section: its looping pager of featured items. A tap follows the item's action, a
     * boost activates the item's offer.
     */
    private class FeaturedItemsViewHolder(val featuredItemsView: FeaturedItemsView, private val feedAdapter: FeedAdapter) :
        GenericViewHolder<FeedItemWrapper.FeaturedItem, FeedListener>(featuredItemsView) {

        init {
            // The view is built in code and has no layout params. RecyclerView needs
            // RecyclerView.LayoutParams, here full width and as tall as its content.
            featuredItemsView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun bind(wrapperItem: FeedItemWrapper.FeaturedItem, listener: FeedListener) {
            super.bind(wrapperItem, listener)
            // The listener is replaced on each bind because a recycled holder may be bound with
            // another item and listener. Its callbacks forward to the listener passed to this
            // bind.
            featuredItemsView.listener = object : FeaturedItemsView.Listener {
                // Only CashBack details with non-null activation info reach onBoost; a boost on
                // any other featured item is ignored.
                override fun onBoost(item: SectionContentItem.ContentFeedItemFeatured) {
                    (item.details as? ContentFeedItemFeaturedDetails.CashBack)?.activationInfo?.let { listener.onBoost(it) }
                }

                override fun onClicked(action: UrlAction?, analytics: List<Analytic>?) {
                    listener.onFeedItemActionClicked(action, analytics)
                }

                override fun onVisibleContentChanged(impressions: List<ImpressionMetadata>) {
                    listener.onVisibleContentChanged(impressions)
                }
            }
            // The pager is bound with the section id, the items and this adapter first, and its
            // auto-scroll is set from the item afterwards.
            featuredItemsView.bind(wrapperItem.sectionId, wrapperItem.items, feedAdapter)
            featuredItemsView.autoScroll = wrapperItem.autoScroll
        }
    }

    /**
     * The row at the end of the list while the next page loads: bouncing dots.
     */
    private class LoadingViewHolder(private val dots: BouncingDotsView) :
        GenericViewHolder<FeedItemWrapper.Loading, FeedListener>(dots) {

        init {
            // Same full-width, content-height layout as the featured pager, for the same reason.
            dots.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun bind(wrapperItem: FeedItemWrapper.Loading, listener: FeedListener) {
            super.bind(wrapperItem, listener)
            // The dots are started on every bind, including when a recycled holder shows the
            // loading row again.
            dots.start()
        }
    }
}
