/*
 * Renders one offer row by handing both inflation and binding to a BrandInfoViewHolderHelper,
 * whose itemView becomes this holder's view; create builds that helper from the inflater and the
 * parent.
 */
package com.solsaren.poweredby.ui.offers.selection

import android.view.LayoutInflater
import android.view.ViewGroup
import com.solsaren.poweredby.ui.common.BrandInfoViewHolderHelper
import dosh.core.ui.common.adapter.GenericViewHolder

internal class OfferSelectionOfferViewHolder(
    private val helper: BrandInfoViewHolderHelper
) : GenericViewHolder<OfferSelectionWrapper.Offer, OfferSelectionListener>(helper.itemView) {

    /**
     * After the base bind, the helper receives the offer, the instant-offers icon flag and the
     * locked state.
     */
    override fun bind(wrapperItem: OfferSelectionWrapper.Offer, listener: OfferSelectionListener) {
        super.bind(wrapperItem, listener)
        helper.bind(wrapperItem.cardLinkedOffer, wrapperItem.instantOffersIconFeatureAllowed, wrapperItem.locked)
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): OfferSelectionOfferViewHolder {
            val helper = BrandInfoViewHolderHelper(layoutInflater, parent)
            return OfferSelectionOfferViewHolder(helper)
        }
    }
}
