/*
 * Shows a placeholder row while wallet data loads. Its shimmer animation is started on every bind
 * and stopped on recycle, so the two calls pair across the holder's reuse.
 */
package com.solsaren.poweredby.ui.wallet.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.wallet.TransactionsListener

import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.common.adapter.GenericViewHolder

import io.supercharge.shimmerlayout.ShimmerLayout

class LoadingViewHolder(itemView: View) : GenericViewHolder<TransactionItemWrapper.Loading, TransactionsListener>(itemView) {
    companion object {
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): LoadingViewHolder =
            LoadingViewHolder(layoutInflater.inflate(R.layout.view_wallet_transaction_placeholder, parent, false))
    }

    private val shimmerLayout: ShimmerLayout? = itemView.findViewById(R.id.shimmer_layout)

    /**
     * Stopping here keeps a holder returned to the pool from animating while off screen.
     */
    override fun recycle() {
        super.recycle()
        shimmerLayout?.stopShimmerAnimation()
    }

    override fun bind(wrapperItem: TransactionItemWrapper.Loading, listener: TransactionsListener) {
        super.bind(wrapperItem, listener)
        // When the layout lacks the shimmer id, the row stays static.
        shimmerLayout?.startShimmerAnimation()
    }
}
