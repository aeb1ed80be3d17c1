package com.solsaren.poweredby.ui.offers.nearby

import android.view.LayoutInflater
import android.view.ViewGroup

import com.solsaren.poweredby.ui.common.BrandInfoViewHolderHelper

import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * ViewHolder that uses to bind data to offer view
 *
 * @param helper helper that inflates the item view and binds the brand info
 * */

class NearbyOffersOfferViewHolder(
    private val helper: BrandInfoViewHolderHelper
) : GenericViewHolder<NearbyOffersWrapper.NearbyOffer, NearbyOffersListener>(helper.itemView) {


    /**
     * Only the venue and the icon flag reach the helper. listIndexInformation and showDivider are
     * not used by this holder.
     */
    override fun bind(wrapperItem: NearbyOffersWrapper.NearbyOffer, listener: NearbyOffersListener) {
        super.bind(wrapperItem, listener)
        helper.bind(wrapperItem.venue, wrapperItem.instantOffersIconFeatureAllowed)
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): NearbyOffersOfferViewHolder {
            // The helper inflates the item view, so it is built first and its itemView is handed
            // to the base class.
            val helper = BrandInfoViewHolderHelper(layoutInflater, parent)
            return NearbyOffersOfferViewHolder(helper)
        }
    }
}
