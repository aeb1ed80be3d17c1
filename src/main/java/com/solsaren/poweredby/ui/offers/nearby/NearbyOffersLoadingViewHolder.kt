/*
 * Shows a placeholder row for a NearbyOffersWrapper.Loading item with a shimmer effect. create
 * inflates R.layout.loading_item, and the constructor looks up the ShimmerLayout once. bind starts
 * the animation and recycle stops it, so each bind is meant to be matched by a recycle before the
 * holder is reused.
 */
package com.solsaren.poweredby.ui.offers.nearby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solsaren.poweredby.R

import dosh.core.ui.common.adapter.GenericViewHolder

import io.supercharge.shimmerlayout.ShimmerLayout

class NearbyOffersLoadingViewHolder(itemView: View) : GenericViewHolder<NearbyOffersWrapper.Loading, NearbyOffersListener>(itemView) {
    private val shimmerLayout: ShimmerLayout = itemView.findViewById(R.id.shimmerLayout)

    override fun recycle() {
        // Runs before super.recycle(), pairing with the start made after every bind.
        shimmerLayout.stopShimmerAnimation()
        super.recycle()
    }

    override fun bind(wrapperItem: NearbyOffersWrapper.Loading, listener: NearbyOffersListener) {
        super.bind(wrapperItem, listener)
        // Started after super.bind has run; the showDivider flag carried by Loading is not read
        // anywhere in this holder.
        shimmerLayout.startShimmerAnimation()
    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): NearbyOffersLoadingViewHolder {
            // attachToRoot is false, so the view is not added to parent here; parent only supplies
            // the layout params.
            val view = layoutInflater.inflate(R.layout.loading_item, parent, false)
            return NearbyOffersLoadingViewHolder(view)
        }
    }
}
