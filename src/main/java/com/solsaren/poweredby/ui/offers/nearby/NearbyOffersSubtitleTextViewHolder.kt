/*
 * Shows a NearbyOffersWrapper.SubtitleText row, whose text is an already resolved String, in the
 * shared nearby_offers_subtitle layout. create inflates the view, the constructor caches
 * headerText once, and bind copies the item's string into it.
 */
package com.solsaren.poweredby.ui.offers.nearby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solsaren.poweredby.R

import dosh.core.ui.common.adapter.GenericViewHolder

class NearbyOffersSubtitleTextViewHolder(itemView: View) : GenericViewHolder<NearbyOffersWrapper.SubtitleText, NearbyOffersListener>(itemView) {
    private val headerText: TextView = itemView.findViewById(R.id.headerText)


    override fun bind(wrapperItem: NearbyOffersWrapper.SubtitleText, listener: NearbyOffersListener) {
        super.bind(wrapperItem, listener)
        // Assigned on every bind, so a recycled holder never keeps showing the previous item's
        // text.
        headerText.text = wrapperItem.text
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): NearbyOffersSubtitleTextViewHolder {
            val view = layoutInflater.inflate(R.layout.nearby_offers_subtitle, parent, false)
            return NearbyOffersSubtitleTextViewHolder(view)
        }
    }
}
