/*
 * Binds one bank offer to the activation view that is itself the row, and reports a single
 * impression for it.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ui.feed.FeedItemWrapper
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.feed.ImpressionTrackingViewHolder
import com.solsaren.poweredby.ui.offers.HorizontalActivationView
import dosh.cae.event.ImpressionMetadata

/**
 * A bank offer of a vertical section, drawn as the offers list's activation row. Boosting it
 * activates the offer; a tap on the row follows its action.
 */
class BankOfferViewHolder(private val activationView: HorizontalActivationView) :
    ImpressionTrackingViewHolder<FeedItemWrapper.BankOffer, FeedListener>(activationView) {

    override fun bind(wrapperItem: FeedItemWrapper.BankOffer, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        val item = wrapperItem.item
        // The locked flag goes to the view along with the offer; the boost callback hands the
        // offer's activation details to the listener.
        activationView.bind(item, wrapperItem.locked) { listener.onBoost(item.activationDetails) }
        // itemView is the activation view itself, so this click covers the whole row.
        itemView.setOnClickListener { listener.onFeedItemActionClicked(item.urlAction, item.analytics) }
    }

    override fun getVisibleImpressions(): List<ImpressionMetadata>? =
        lastWrapperItem?.item?.let { listOf(ImpressionMetadata(it.id, CONTENT_FEED_ITEM_VIEW_EVENT_NAME, null, it.analytics)) }

    companion object {
        /**
         * The root of the inflated layout must be a HorizontalActivationView, or the cast throws
         * ClassCastException.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): BankOfferViewHolder =
            BankOfferViewHolder(layoutInflater.inflate(LayoutIds.offersWidgetListItem, parent, false) as HorizontalActivationView)
    }
}
