/*
 * Binds an activation card inside a horizontal section, for both Activation and
 * ProductOfferActivation items. Both branches copy the activation details with the wrapper's
 * activated flag, so the card and its boost callback see the same state. They differ in the extra
 * fields passed and in the listener method the boost calls. A tap on the card reports the item's
 * URL action and analytics in both cases.
 */
package com.solsaren.poweredby.ui.feed.viewholders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.feed.FeedItemWrapper.SectionItem
import com.solsaren.poweredby.ui.feed.FeedListener
import com.solsaren.poweredby.ui.offers.ActivationCardView
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * An activation or product-offer activation in a horizontal section: the offer's activation card.
 * Its boost activates the offer (a product offer through its own activation); a tap on the card
 * follows the item's action.
 */
internal class SectionActivationViewHolder(private val card: ActivationCardView) :
    GenericViewHolder<SectionItem<*>, FeedListener>(card) {

    override fun bind(wrapperItem: SectionItem<*>, listener: FeedListener) {
        super.bind(wrapperItem, listener)
        // Any other SectionItem type leaves the card as it was.
        when (wrapperItem) {
            is SectionItem.Activation -> wrapperItem.item.run {
                // The wrapper's activated flag overrides the one stored in the item's details.
                val details = activationDetails.copy(isActivated = wrapperItem.activated)
                // The boost callback captures the same copied details, so onBoost receives the
                // activation state the card shows.
                card.bind(logoUrl, title, description, details, cashbackString, expiration, wrapperItem.locked, textItems) { listener.onBoost(details) }
                card.setOnClickListener { listener.onFeedItemActionClicked(urlAction, analytics) }
            }
            is SectionItem.ProductOfferActivation -> wrapperItem.item.run {
                val details = activationDetails.copy(isActivated = wrapperItem.activated)
                // Product offers pass no expiration and no text items, and their boost goes to
                // activateProductOffer instead of onBoost.
                card.bind(logoUrl, title, description, details, cashbackString, null, wrapperItem.locked, null) { listener.activateProductOffer(details) }
                card.setOnClickListener { listener.onFeedItemActionClicked(urlAction, analytics) }
            }
            else -> Unit
        }
    }

    companion object {
        fun create(parent: ViewGroup): SectionActivationViewHolder =
            SectionActivationViewHolder(ActivationCardView(parent.context).apply {
                // The fixed column width and the 12dp end margin space the cards evenly along the
                // horizontal list.
                layoutParams = RecyclerView.LayoutParams(ActivationCardView.COLUMN_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT).apply { marginEnd = 12.dp }
            })
    }
}
