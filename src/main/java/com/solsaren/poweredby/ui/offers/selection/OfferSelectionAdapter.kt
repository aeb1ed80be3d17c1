/*
 * Adapter for the offer selection list. It maps Offer wrappers to OfferSelectionOfferViewHolder
 * and Footer wrappers to FooterViewHolder, and both inflate through the adapter's layoutInflater.
 * Row events go to OfferSelectionListener.
 */
package com.solsaren.poweredby.ui.offers.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.R
import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * The offer selection sheet's list: one row per offer at the tapped place, then the footer.
 */
internal class OfferSelectionAdapter(context: Context, listener: OfferSelectionListener) :
    GenericAdapter<OfferSelectionWrapper, OfferSelectionListener>(context, listener) {

    /**
     * The wrapper's class picks its creator, so these two subtypes are the only ones given rows.
     */
    override val viewHolderCreators:
            Map<Class<out OfferSelectionWrapper>, (ViewGroup) -> GenericViewHolder<out OfferSelectionWrapper, out OfferSelectionListener>> =
        mapOf(
            OfferSelectionWrapper.Offer::class.java to { parent -> OfferSelectionOfferViewHolder.create(layoutInflater, parent) },
            OfferSelectionWrapper.Footer::class.java to { parent -> FooterViewHolder.create(layoutInflater, parent) }
        )

    /**
     * The footer row shows its text; tapping it closes the sheet.
     */
    class FooterViewHolder(itemView: View) : GenericViewHolder<OfferSelectionWrapper.Footer, OfferSelectionListener>(itemView) {
        private val footerText: TextView = itemView.findViewById(R.id.offerSelectionFooterText)

        override fun bind(wrapperItem: OfferSelectionWrapper.Footer, listener: OfferSelectionListener) {
            super.bind(wrapperItem, listener)
            // textId goes to the int overload of setText, so it is read as a string resource id
            // rather than as text.
            footerText.setText(wrapperItem.textId)
            // Set again on every bind, and it reports only the close, not which footer was tapped.
            itemView.setOnClickListener { listener.onCloseClicked() }
        }

        companion object {
            /**
             * Inflated without attaching, because the RecyclerView adds the row itself.
             */
            fun create(layoutInflater: LayoutInflater, parent: ViewGroup): FooterViewHolder =
                FooterViewHolder(layoutInflater.inflate(R.layout.offer_selection_footer, parent, false))
        }
    }
}
