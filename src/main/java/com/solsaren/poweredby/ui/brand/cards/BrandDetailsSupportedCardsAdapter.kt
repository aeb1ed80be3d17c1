/*
 * Adapts a fixed list of image-and-flag pairs to a RecyclerView. It inflates one card row per item
 * and hands the pair at each position to the holder's bind.
 */
package com.solsaren.poweredby.ui.brand.cards

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.R.layout

import dosh.core.model.Image

import kotlin.Pair

internal class BrandDetailsSupportedCardsAdapter(
    private val cardImages: List<Pair<Image, Boolean>>
) :
    RecyclerView.Adapter<BrandDetailsSupportedCardViewHolder>() {

    override fun onBindViewHolder(holder: BrandDetailsSupportedCardViewHolder, position: Int) {
        holder.bind(cardImages[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BrandDetailsSupportedCardViewHolder {
        return BrandDetailsSupportedCardViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(layout.fragment_brand_details_supported_card_item, parent, false)
        )
    }

    /**
     * The list is only read, so the count stays what the constructor received; an empty list shows
     * no rows.
     */
    override fun getItemCount() = cardImages.size
}
