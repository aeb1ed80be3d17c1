/*
 * Binds one offer category to a card showing its title and, when it has a banner, its logo. The
 * factory inflates the card layout without attaching it, the holder finds its three views once,
 * and bind sets them for each item it is given.
 */
package com.solsaren.poweredby.ui.offers.nearby.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.extensions.visible

import dosh.core.ui.common.adapter.GenericViewHolder

internal class OfferCategoriesCategoryViewHolder(itemView: View) :
    GenericViewHolder<OfferCategoriesWrapper.Category, OfferCategoriesListener>(itemView) {

    companion object {
        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): OfferCategoriesCategoryViewHolder {
            return OfferCategoriesCategoryViewHolder(
                layoutInflater.inflate(
                    LayoutIds.layoutOfferCategoryCard,
                    parent,
                    false
                )
            )
        }
    }

    private val cardView = itemView.findViewById<CardView>(ResourceIds.cardView)
    private val logoView = itemView.findViewById<DoshLogoImageView>(ResourceIds.logoView)
    private val categoryText = itemView.findViewById<TextView>(ResourceIds.categoryText)

    override fun bind(
        wrapperItem: OfferCategoriesWrapper.Category,
        listener: OfferCategoriesListener
    ) {
        super.bind(wrapperItem, listener)
        cardView.visible()
        val category = wrapperItem.category
        categoryText.text = category.title
        // The logo is loaded from the banner's URL with the banner's own scaling mode; with no
        // banner the call is skipped and logoView keeps whatever it showed before.
        category.banner?.let { logoView.loadLogo(it.url, it.scalingMode) }
    }
}
