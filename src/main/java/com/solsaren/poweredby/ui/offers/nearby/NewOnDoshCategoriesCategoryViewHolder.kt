/*
 * Shows one newly added offer as a list card: the companion factory inflates the card layout into
 * a holder, the holder looks up its image and two text views once, and bind fills them from the
 * offer inside a NewOffer wrapper. bind runs again each time the holder is reused for another
 * item, so every view it touches is set on each call, the image included.
 */
package com.solsaren.poweredby.ui.offers.nearby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.common.extensions.setScaleMode
import com.solsaren.poweredby.ui.offers.nearby.categories.OfferCategoriesListener
import com.solsaren.poweredby.ui.offers.nearby.categories.OfferCategoriesWrapper

import dosh.core.ui.common.adapter.GenericViewHolder

class NewOnDoshCategoriesCategoryViewHolder(itemView: View) :
    GenericViewHolder<OfferCategoriesWrapper.NewOffer, OfferCategoriesListener>(itemView) {

    companion object {
        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): NewOnDoshCategoriesCategoryViewHolder {
            // Inflated with attachToRoot false, so the parent only supplies layout params and the
            // list adds the view itself later.
            return NewOnDoshCategoriesCategoryViewHolder(
                layoutInflater.inflate(
                    LayoutIds.layoutNewOnDoshCard,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * These lookups run once per holder and are reused across binds, so binding never searches the
     * view tree again.
     */
    private val image = itemView.findViewById<ImageView>(ResourceIds.image)
    private val brandTitle = itemView.findViewById<TextView>(ResourceIds.brandTitle)
    private val cashBack = itemView.findViewById<TextView>(ResourceIds.cashBack)
    override fun bind(
        wrapperItem: OfferCategoriesWrapper.NewOffer,
        listener: OfferCategoriesListener,
    ) {
        super.bind(wrapperItem, listener)
        val offer = wrapperItem.newOnDoshOffer
        cashBack.text = itemView.context.getString(StringIds.cashBackDisplay, offer.cashBack.display)
        brandTitle.text = offer.brandName
        // For offers with no card the image load is skipped and any earlier image is cleared,
        // and the banner's own scaling mode sets how the image is scaled.
        offer.card?.let { banner ->
            Glide.with(itemView.context)
                .load(banner.url)
                .apply(RequestOptions().setScaleMode(banner.scalingMode))
                .into(image)
        } ?: run {
            Glide.with(itemView.context).clear(image)
            image.setImageDrawable(null)
        }

    }
}
