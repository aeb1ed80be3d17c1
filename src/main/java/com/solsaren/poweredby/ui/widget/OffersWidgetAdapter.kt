/*
 * Shows up to the style's maxItems offers in a RecyclerView, inflating a card or a list row
 * according to the widget style and binding each activation item into an
 * OfferItemActivationViewHolder that reports clicks to the shared listener. Callers push data
 * through update, which replaces the backing list and triggers a full rebind, and onBindViewHolder
 * then picks the binding by the item's subtype.
 */
package com.solsaren.poweredby.ui.widget

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ui.common.extensions.dp
import com.solsaren.poweredby.ui.widget.BaseWidgetItemViewHolder.OfferItemActivationViewHolder

import dosh.core.model.OffersWidgetItem

internal class OffersWidgetAdapter(
    private val widgetStyle: Style,
    private val offerWidgetListener: OfferWidgetListener
) : RecyclerView.Adapter<BaseWidgetItemViewHolder>() {

    init {
        setHasStableIds(false)
    }

    private val offers = mutableListOf<OffersWidgetItem>()

    /**
     * A null list is ignored and the current items stay; a non-null list replaces them, so with
     * maxItems 3 and five offers only the first three are kept, and an empty list clears the
     * widget.
     */
    fun update(offers: List<OffersWidgetItem>?) {
        offers?.let {
            this.offers.clear()

            this.offers.addAll(offers.take(widgetStyle.maxItems)) // Limit to the first maxItems offers

            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: BaseWidgetItemViewHolder, position: Int) {
        // Only the last row hides its divider: with three items that is position 2.
        val hideBottomDivider = position == itemCount - 1
        // Only the activation subtype is bound; any other item subtype leaves the holder's views
        // unchanged.
        when (val item = offers[position]) {
            is OffersWidgetItem.OffersWidgetItemActivation -> {
                bindOfferWidgetItemActivation(holder, item, hideBottomDivider)
            }
        }
    }

    /**
     * The layout is chosen by the widget style, not by viewType: horizontal cards get wrap-content
     * width and a 16dp end gap, grid cards get a 16dp top padding, and vertical lists use the
     * list-row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseWidgetItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (widgetStyle) {
            Style.HorizontalList -> {
                val itemView = inflater.inflate(LayoutIds.offersWidgetCardItem, parent, false)
                val layoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.apply {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                    marginEnd = 16.dp
                }
                itemView.layoutParams = layoutParams
                OfferItemActivationViewHolder(itemView, offerWidgetListener)
            }
            Style.Grid -> {
                val itemView = inflater.inflate(LayoutIds.offersWidgetCardItem, parent, false)
                itemView.setPadding(itemView.paddingLeft, 16.dp, itemView.paddingRight, itemView.paddingBottom)
                OfferItemActivationViewHolder(itemView, offerWidgetListener)
            }
            Style.VerticalList -> {
                val itemView = inflater.inflate(LayoutIds.offersWidgetListItem, parent, false)
                OfferItemActivationViewHolder(itemView, offerWidgetListener)
            }
        }
    }

    override fun getItemCount(): Int = offers.size

    override fun getItemViewType(position: Int): Int = offers[position].javaClass.hashCode()

    private fun bindOfferWidgetItemActivation(
        holder: BaseWidgetItemViewHolder,
        offersWidgetItem: OffersWidgetItem.OffersWidgetItemActivation,
        hideBottomDivider: Boolean
    ) {
        (holder as? OfferItemActivationViewHolder)?.bind(offersWidgetItem, hideBottomDivider)
    }
}
