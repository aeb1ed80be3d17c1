/*
 * Fills one welcome-offer brand row with the brand's logo, title, the amplified cash-back text and
 * the regular cash-back text shown struck through. The view lookups run once, when the holder is
 * built, so each bind only updates text, image and paint flags.
 */
package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer.modal

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.DoshLogoImageView

import dosh.core.ui.common.adapter.GenericViewHolder

class WelcomeOfferBrandViewHolder(itemView: View) :
    GenericViewHolder<WelcomeOfferItemWrapper.Item, WelcomeOffersAdapter.Listener>(itemView) {

    private val logo = itemView.findViewById<DoshLogoImageView>(R.id.welcome_offer_brand_logo_dli)
    private val name = itemView.findViewById<TextView>(R.id.welcome_offer_brand_name_tv)
    private val cashBack = itemView.findViewById<TextView>(R.id.welcome_offer_brand_cashback_tv)
    private val strikeCashBack = itemView.findViewById<TextView>(R.id.welcome_offer_brand_cashback_strike_tv)

    override fun bind(wrapperItem: WelcomeOfferItemWrapper.Item, listener: WelcomeOffersAdapter.Listener) {
        super.bind(wrapperItem, listener)
        logo.loadLogo(wrapperItem.item.logo.url, wrapperItem.item.logo.scalingMode)
        name.text = wrapperItem.item.title

        // If any link in this chain is null, the text becomes null and the view shows nothing.
        cashBack.text = wrapperItem.item.cashBack?.amplified?.cashBack?.getDetailsDisplay()
        strikeCashBack.text = wrapperItem.item.cashBack?.getDetailsDisplay(false)
        // OR-ing keeps the existing paint flags, and rebinding a recycled row leaves the
        // strike-through set.
        strikeCashBack.paintFlags = strikeCashBack.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    companion object {

        /**
         * Passing false means the inflated row is not attached to parent here; parent only
         * supplies layout parameters.
         */
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): WelcomeOfferBrandViewHolder =
            WelcomeOfferBrandViewHolder(layoutInflater.inflate(R.layout.view_welcome_offer_brand, parent, false))
    }

}
