package com.solsaren.poweredby.ui.offers.nearby.categories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds

import dosh.core.ui.common.adapter.GenericViewHolder

import io.supercharge.shimmerlayout.ShimmerLayout

/**
 * Placeholder cell shown while items are loading.
 */
internal class OfferCategoriesLoadingViewHolder(itemView: View) :
    GenericViewHolder<OfferCategoriesWrapper.Loading, OfferCategoriesListener>(itemView) {

    companion object {
        fun create(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
        ): OfferCategoriesLoadingViewHolder {
            return OfferCategoriesLoadingViewHolder(
                layoutInflater.inflate(
                    LayoutIds.layoutCategoryLoading,
                    parent,
                    false
                )
            )
        }
    }

    private val layoutShimmer = itemView.findViewById<ShimmerLayout>(ResourceIds.layoutShimmer)

    /**
     * Stops the shimmer after the base cleanup.
     */
    override fun recycle() {
        super.recycle()
        layoutShimmer.stopShimmerAnimation()
    }

    override fun bind(
        wrapperItem: OfferCategoriesWrapper.Loading,
        listener: OfferCategoriesListener
    ) {
        super.bind(wrapperItem, listener)
        // Starts the shimmer again on every bind, so each reuse of the holder pairs a start with the stop from
        // recycle.
        layoutShimmer.startShimmerAnimation()
    }
}
