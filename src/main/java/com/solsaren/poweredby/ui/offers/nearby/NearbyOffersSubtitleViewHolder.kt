/*
 * Shows a NearbyOffersWrapper.Subtitle row in the same nearby_offers_subtitle layout that the
 * SubtitleText holder uses. Here the item carries an Int string resource id rather than ready
 * text, and bind resolves it.
 */
package com.solsaren.poweredby.ui.offers.nearby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solsaren.poweredby.R

import dosh.core.ui.common.adapter.GenericViewHolder

class NearbyOffersSubtitleViewHolder(itemView: View) : GenericViewHolder<NearbyOffersWrapper.Subtitle, NearbyOffersListener>(itemView) {
    private val headerText: TextView = itemView.findViewById(R.id.headerText)


    override fun bind(wrapperItem: NearbyOffersWrapper.Subtitle, listener: NearbyOffersListener) {
        super.bind(wrapperItem, listener)
        // Resolved through the item view's context at bind time, so the text follows that
        // context's resources; an Int that is not a string resource id makes getString throw
        // Resources.NotFoundException.
        headerText.text = itemView.context.getString(wrapperItem.text)
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): NearbyOffersSubtitleViewHolder {
            val view = layoutInflater.inflate(R.layout.nearby_offers_subtitle, parent, false)
            return NearbyOffersSubtitleViewHolder(view)
        }
    }
}
