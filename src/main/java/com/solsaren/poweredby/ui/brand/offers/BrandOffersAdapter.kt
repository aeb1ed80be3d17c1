/*
 * Backs a list of brand offers. Callers set a listener and a data list. Each row is inflated from
 * a shared layout and bound with its model, position and the listener.
 */
package com.solsaren.poweredby.ui.brand.offers

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.LayoutIds

internal class BrandOffersAdapter : RecyclerView.Adapter<BrandOffersViewHolder>() {

    var listener: BrandOffersListener? = null
    /**
     * Null until setData is called. While it is null, getItemCount returns zero, so no rows are
     * bound.
     */
    private var data: List<BrandOfferUiModel>? = null

    /**
     * Only stores the list and does not notify the adapter, so callers must request a refresh
     * themselves.
     */
    fun setData(data: List<BrandOfferUiModel>) {
        this.data = data
    }

    override fun onBindViewHolder(viewHolder: BrandOffersViewHolder, position: Int) {
        data?.get(position)?.let {
            viewHolder.bind(it, position, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandOffersViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.brandOffersCellItem, parent, false)
        return BrandOffersViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
}
